// Stands in for Epic Fight's SPAnimatorControl packet.
package yesman.epicfight.network.server;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.network.common.AnimatorControlPacket;

public record SPAnimatorControl(AnimatorControlPacket.Action action, AssetAccessor<? extends StaticAnimation> animation,
        int entityId, float transitionTime, boolean pause) implements AnimatorControlPacket {
}
