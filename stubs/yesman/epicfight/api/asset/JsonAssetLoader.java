// Stands in for Epic Fight's JsonAssetLoader.
package yesman.epicfight.api.asset;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationClip;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class JsonAssetLoader {
    private final JsonObject root;
    private final ResourceLocation location;
    public JsonAssetLoader(JsonObject root, ResourceLocation location) {
        this.root = root;
        this.location = location;
    }
    public AnimationClip loadAllJointsClipForAnimation(StaticAnimation animation) {
        if (!root.has("animation")) { throw new IllegalStateException("No animation in " + location); }
        AnimationClip clip = new AnimationClip();
        for (JsonElement joint : root.getAsJsonArray("animation")) {
            JsonArray times = joint.getAsJsonObject().getAsJsonArray("time");
            // Only the clip length is read, as the greatest last keyframe time over all joints,
            // with no transforms.
            clip.setClipTime(Math.max(clip.getClipTime(), times.get(times.size() - 1).getAsFloat()));
        }
        return clip;
    }
}
