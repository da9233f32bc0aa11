// Stands in for Epic Fight's ServerPlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class ServerPlayerPatch {
    public record EntityState(boolean inaction, boolean attacking) {}
    public final ServerPlayer original;
    public boolean holdingAny, stunned;
    public EntityState state = new EntityState(false, false);
    public AssetAccessor<? extends StaticAnimation> playing;
    public ServerPlayerPatch(ServerPlayer original) { this.original = original; }
    public boolean isHoldingAny() { return holdingAny; }
    public boolean isStunned() { return stunned; }
    public EntityState getEntityState() { return state; }
    /**
     * Only records the animation; nothing plays and no packet is sent, unlike Epic Fight's.
     */
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTime) { playing = animation; }
    public void stopPlaying(AssetAccessor<? extends StaticAnimation> animation) {
        if (playing != null && playing.registryName().equals(animation.registryName())) { playing = null; }
    }
}
