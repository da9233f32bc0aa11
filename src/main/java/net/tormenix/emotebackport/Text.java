/*
 * Resolves translation keys against bundled JSON language files. The cached map is rebuilt
 * whenever the game's selected language changes: English is read first, then the selected
 * language's entries replace any matching keys, so untranslated keys keep their English text.
 */
package net.tormenix.emotebackport;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Bundled translation lookup; entries of the selected language override the English ones. */
public final class Text {
    private static final Map<String, String> WORDS = new HashMap<>();
    private static String language = "";

    public static Component tr(String key, Object... args) {
        var selected = Minecraft.m_91087_().m_91102_().m_264236_();
        if (!language.equals(selected)) {
            language = selected;
            WORDS.clear();
            read("en_us");
            if (!"en_us".equals(selected)) read(selected);
        }
        var value = WORDS.get(key);
        // An unknown key falls back to a component built from the key and its arguments.
        if (value == null) return Component.m_237110_(key, args);
        try {
            return Component.m_237113_(args.length == 0 ? value : String.format(value, args));
        } catch (Exception ignored) {
            return Component.m_237113_(value);
        }
    }

    private static void read(String language) {
        var path = "/assets/epicfight_emote_backport/emotes/lang/" + language + ".json";
        try (var input = Text.class.getResourceAsStream(path)) {
            // A missing language file is skipped silently, leaving the English entries in place.
            if (input == null) return;
            try (var reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
                for (var entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                    WORDS.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception exception) {
            // Entries read before a parse error stay in the map.
            Backport.LOG.warn("Cannot read bundled emote translations", exception);
        }
    }
}
