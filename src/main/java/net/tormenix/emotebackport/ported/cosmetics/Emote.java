/*
 * Holds an emote's animation, display title, preview snapshot time, and the camera zoom, rotation
 * and offset for its preview.
 */
package net.tormenix.emotebackport.ported.cosmetics;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public record Emote(AssetAccessor<? extends StaticAnimation> animation, String title, float snapshotTimeStamp, PreviewCameraTransform previewCameraTransform) {
    public record PreviewCameraTransform(double zoom, float xRot, float yRot, float xMove, float yMove) {}
}
