/*
 * Bundles six emotes. loadAssets reads each emote's animation JSON and metadata JSON from the
 * classpath into two maps. register then creates one ImportedAnimation accessor per id in the same
 * order, and reference(int) joins an accessor with its metadata into an EmoteRef keyed
 * "epicfight:<id>". IDS, NAMES and ANIMATIONS are aligned by index. loadAnimation reads the
 * animation map, so loadAssets must run before clips load, or each emote gets an empty clip.
 */
package net.tormenix.emotebackport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.tormenix.emotebackport.ported.animation.EmoteAnimation;
import net.tormenix.emotebackport.ported.cosmetics.Emote;

import yesman.epicfight.api.animation.AnimationClip;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.JsonAssetLoader;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;

/** Six bundled Epic Fight emote animations with their metadata. */
public final class Emotes {
    /**
     * Order matters, because ImportedAnimation picks transition time, looping and head locking by
     * position; for example, index 1 (hopak) loops with 0.2, so reordering changes those settings.
     */
    public static final String[] IDS = {"frustrated", "hopak", "laugh", "salute", "slit_throat", "wave_hand"};
    public static final String[] NAMES = {"Frustrated", "Hopak", "Laugh", "Salute", "Slit Throat", "Wave"};
    /**
     * Filled by register and empty until then, which makes reference(int) return null for every
     * index.
     */
    public static final List<AnimationManager.AnimationAccessor<ImportedAnimation>> ANIMATIONS = new ArrayList<>();
    /**
     * Animation JSON and metadata JSON, each keyed by the bare id, such as "wave_hand".
     */
    private static final Map<String, JsonObject> JSON = new HashMap<>();
    private static final Map<String, JsonObject> DATA = new HashMap<>();

    public static void loadAssets() {
        // Clearing first makes a repeated call replace the earlier data rather than merge with it.
        JSON.clear(); DATA.clear();
        for (var id : IDS) {
            JSON.put(id, readAsset("animations/" + id + ".json"));
            DATA.put(id, readAsset("metadata/" + id + ".json"));
        }
        // Reached only when every read succeeded, since readAsset throws on a missing or
        // unreadable file.
        Backport.LOG.info("Loaded {}/6 bundled Epic Fight emote animations", JSON.size());
    }

    private static JsonObject readAsset(String path) {
        var resourcePath = "/assets/epicfight_emote_backport/emotes/" + path;
        try (InputStream input = Emotes.class.getResourceAsStream(resourcePath)) {
            if (input == null) throw new IllegalStateException("Missing bundled emote asset: " + resourcePath);
            try (var reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot load bundled emote asset: " + resourcePath, exception);
        }
    }

    public static EmoteRef reference(String id) {
        // Bundled ids are matched with the "epicfight:" prefix; for example, "epicfight:salute"
        // yields index 3, while any other id goes to EmoteCatalog.find.
        for (var i = 0; i < IDS.length; i++) if (id.equals("epicfight:" + IDS[i])) return reference(i);
        return EmoteCatalog.find(id);
    }

    public static int index(EmoteRef ref) {
        if (ref == null) return -1;
        // Returns -1 for null or non-bundled references, which available(EmoteRef) uses to choose
        // its branch.
        for (var i = 0; i < IDS.length; i++) if (ref.id().equals("epicfight:" + IDS[i])) return i;
        return -1;
    }

    public static EmoteRef reference(int i) {
        // The bound is ANIMATIONS, not IDS, so this returns null before register runs.
        if (i < 0 || i >= ANIMATIONS.size()) return null;
        var id = IDS[i];
        var metadata = DATA.get(id);
        // Without metadata, the title falls back to a key such as "emote.epicfight.hopak", and the
        // snapshot defaults to 0.
        var title = metadata == null ? "emote.epicfight." + id : metadata.get("title").getAsString();
        var snapshot = metadata != null && metadata.has("snapshot_time_stamp") ? metadata.get("snapshot_time_stamp").getAsFloat() : 0.0F;
        // An empty object makes each number call below use its fallback: zoom -3, y rotation -200
        // and zero for the rest.
        var camera = metadata == null ? new JsonObject() : metadata.getAsJsonObject("preview_camera_transform");
        var preview = new Emote.PreviewCameraTransform(
                number(camera, "zoom", -3.0F),
                number(camera, "x_rotation", 0.0F),
                number(camera, "y_rotation", -200.0F),
                number(camera, "x_translation", 0.0F),
                number(camera, "y_translation", 0.0F));
        return new EmoteRef("epicfight:" + id, new Emote(ANIMATIONS.get(i), title, snapshot, preview));
    }

    private static float number(JsonObject object, String key, float fallback) {
        return object.has(key) ? object.get(key).getAsFloat() : fallback;
    }

    public static boolean available(EmoteRef ref) {
        var index = index(ref);
        // A bundled emote counts once its animation JSON is loaded; any other reference counts
        // only when it is non-null and its accessor's get() is non-null.
        return index >= 0 ? available(index) : ref != null && ref.value().animation().get() != null;
    }
    /**
     * Checks the loaded JSON map, not ANIMATIONS, so this can be true before register has run.
     */
    public static boolean available(int i) { return i >= 0 && i < IDS.length && JSON.containsKey(IDS[i]); }

    public static void register(AnimationManager.AnimationRegistryEvent event) {
        event.newBuilder("epicfight_emote_backport", builder -> {
            // Cleared inside the builder so that registering again replaces the set; the add order
            // keeps ANIMATIONS index i matched to IDS[i].
            ANIMATIONS.clear();
            for (var i = 0; i < IDS.length; i++) {
                final var index = i;
                ANIMATIONS.add(builder.nextAccessor("emote/" + IDS[i], accessor -> new ImportedAnimation(index, accessor)));
            }
        });
    }

    public static final class ImportedAnimation extends EmoteAnimation {
        private final int index;

        public ImportedAnimation(int index, AnimationManager.AnimationAccessor<ImportedAnimation> accessor) {
            // Transition time by index is 0.2 for hopak (1), 0.1 for frustrated (0) and laugh (2),
            // and 0.15 otherwise; only hopak repeats.
            super(index == 1 ? 0.2F : index == 0 || index == 2 ? 0.1F : 0.15F, index == 1, accessor, Armatures.BIPED);
            this.index = index;
            this.addEvents(AnimationProperty.StaticAnimationProperty.ON_BEGIN_EVENTS, AnimationEvent.SimpleEvent.create(Animations.ReusableSources.SET_TOOLS_BACK, AnimationEvent.Side.CLIENT));
            this.addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.SimpleEvent.create(Animations.ReusableSources.REVERT_TO_HANDS, AnimationEvent.Side.CLIENT));
            this.addProperty(ClientAnimationProperties.LAYER_TYPE, Layer.LayerType.BASE_LAYER);
            this.addProperty(ClientAnimationProperties.PRIORITY, Layer.Priority.HIGHEST);
            // Frustrated (0) and slit throat (4) keep the head rotation fixed.
            if (index == 0 || index == 4) this.addProperty(AnimationProperty.StaticAnimationProperty.FIXED_HEAD_ROTATION, true);
        }

        @Override public void loadAnimation() {
            var json = JSON.get(IDS[this.index]);
            // Without loaded JSON, an empty clip with clip time 0.1 is used, so the animation
            // still has a nonzero length.
            if (json == null) { this.animationClip = new AnimationClip(); this.animationClip.setClipTime(0.1F); return; }
            var location = new ResourceLocation("epicfight_emote_backport", "emote/" + IDS[this.index]);
            // All joints' keyframes come from the preloaded JSON and are then baked; the location
            // only names the asset.
            this.animationClip = new JsonAssetLoader(json, location).loadAllJointsClipForAnimation(this);
            this.animationClip.bakeKeyframes();
        }

        public String getFileHash() { return "epicfight-emote-backport-v1-" + IDS[this.index]; }
    }
}
