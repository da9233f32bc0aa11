/*
 * Holds JSON emote definitions by resource id and turns them into EmoteRef values on demand. A
 * reload listener fills them on the server; deserialize fills them on clients. find builds a lazy
 * animation accessor and a preview camera from one definition, and all lists the built-in emotes
 * followed by usable catalog ones. Every method that reads or writes DEFINITIONS locks on
 * EmoteCatalog.class, the same monitor as the reload block, so a reload never interleaves with a
 * lookup or a sync.
 */
package net.tormenix.emotebackport;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.tormenix.emotebackport.ported.cosmetics.Emote;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

/**
 * Emote definitions loaded from datapacks ({@code data/<ns>/epicfight/emote/<id>.json}) for
 * animations already present in Epic Fight, and synced to clients as NBT.
 */
public final class EmoteCatalog {
	/**
	 * Insertion order follows the sorted keys of the last load, which fixes the order of serialize
	 * and of the extras in all.
	 */
	private static final Map<String, JsonObject> DEFINITIONS = new LinkedHashMap<>();

	public static void addListener(AddReloadListenerEvent event) {
		event.addListener(new SimpleJsonResourceReloadListener(new Gson(), "epicfight/emote") {
			@Override
			protected void m_5787_(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
				synchronized (EmoteCatalog.class) {
					DEFINITIONS.clear();
					// Sorting by id before the 512 cap keeps the same subset on every load. A
					// definition without animation or title, or 8192 characters or longer as text,
					// is skipped silently; a non-object throws and is logged.
					map.entrySet().stream().sorted(Map.Entry.comparingByKey()).limit(512).forEach(entry -> {
						try {
							JsonObject json = entry.getValue().getAsJsonObject();
							if (json.has("animation") && json.has("title") && json.toString().length() < 8192) {
								DEFINITIONS.put(entry.getKey().toString(), json.deepCopy());
							}
						} catch (Exception ex) {
							Backport.LOG.warn("Invalid emote definition {}", entry.getKey(), ex);
						}
					});
				}
			}
		});
	}

	public static synchronized EmoteRef find(String id) {
		JsonObject json = DEFINITIONS.get(id);
		if (json == null) {
			return null;
		}
		try {
			// An invalid resource id or a missing field throws and reaches the catch, which
			// returns null.
			ResourceLocation animation = new ResourceLocation(json.get("animation").getAsString());
			// The animation is looked up anew on each get, so an EmoteRef made before animations
			// load returns null until they appear.
			var accessor = new AssetAccessor<StaticAnimation>() {
				public StaticAnimation get() {
					var value = AnimationManager.byKey(animation);
					return value == null ? null : value.get();
				}

				public ResourceLocation registryName() {
					return animation;
				}

				public boolean inRegistry() {
					return get() != null;
				}
			};
			// Missing camera values fall back to zoom -3, y rotation -200 and zero for the rest.
			JsonObject camera = json.has("preview_camera_transform") ? json.getAsJsonObject("preview_camera_transform") : new JsonObject();
			Emote.PreviewCameraTransform transform = new Emote.PreviewCameraTransform(
					number(camera, "zoom", -3.0F),
					number(camera, "x_rotation", 0.0F),
					number(camera, "y_rotation", -200.0F),
					number(camera, "x_translation", 0.0F),
					number(camera, "y_translation", 0.0F));
			return new EmoteRef(id, new Emote(accessor, json.get("title").getAsString(),
					number(json, "snapshot_time_stamp", 0.0F), transform));
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * A value that is present but not numeric throws here; find's catch handles it.
	 */
	private static float number(JsonObject json, String name, float fallback) {
		return json.has(name) ? json.get(name).getAsFloat() : fallback;
	}

	public static synchronized List<EmoteRef> all() {
		List<EmoteRef> result = new ArrayList<>();
		for (int i = 0; i < Emotes.IDS.length; i++) {
			result.add(Emotes.reference(i));
		}
		// Skips catalog ids that match a built-in emote, and leaves out any whose animation does
		// not resolve yet.
		for (String id : DEFINITIONS.keySet()) {
			if (result.stream().noneMatch(e -> e.id().equals(id))) {
				EmoteRef emote = find(id);
				if (emote != null && emote.value().animation().get() != null) {
					result.add(emote);
				}
			}
		}
		return result;
	}

	public static synchronized CompoundTag serialize() {
		CompoundTag tag = new CompoundTag();
		DEFINITIONS.forEach((id, json) -> tag.m_128359_(id, json.toString()));
		return tag;
	}

	/**
	 * Replaces the client copy with the server's. The same 512 and 8192 limits apply, and a bad
	 * entry is logged and dropped.
	 */
	public static synchronized void deserialize(CompoundTag tag) {
		DEFINITIONS.clear();
		tag.m_128431_().stream().sorted().limit(512).forEach(id -> {
			try {
				String raw = tag.m_128461_(id);
				if (raw.length() < 8192) {
					DEFINITIONS.put(id, JsonParser.parseString(raw).getAsJsonObject());
				}
			} catch (Exception ex) {
				Backport.LOG.warn("Invalid synced emote {}", id);
			}
		});
	}
}
