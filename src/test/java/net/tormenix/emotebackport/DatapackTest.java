package net.tormenix.emotebackport;

import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatapackTest {
    /**
     * A JSON prefix left open after "title":, so callers append the title value and the closing
     * brace.
     */
    static final String LAUGH = "{\"animation\": \"epicfight_emote_backport:emote/laugh\", \"title\": ";
    @TempDir
    Path pack;

    static void emote(Path pack, String id, String json) throws Exception {
        Path file = pack.resolve("data/pack/epicfight/emote/" + id + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    @Test
    void datapackEmotesFollowTheBuiltInsWithTheirFields() throws Exception {
        emote(pack, "cheer", LAUGH + "\"Cheer\", \"snapshot_time_stamp\": 0.5, \"preview_camera_transform\": {\"zoom\": -2}}");
        // Only cheer is well formed, with a title and an animation that resolves; the others lack
        // a title, break the JSON, are not an object, carry an 8192-character title, or name an
        // animation that does not exist.
        emote(pack, "untitled", "{\"animation\": \"epicfight_emote_backport:emote/laugh\"}");
        emote(pack, "broken", "{\"animation\": ");
        emote(pack, "array", "[1]");
        emote(pack, "long", LAUGH + "\"" + "x".repeat(8192) + "\"}");
        emote(pack, "ghost", "{\"animation\": \"pack:none\", \"title\": \"Ghost\"}");
        boot();
        startServer(pack);
        var all = EmoteCatalog.all();
        // Seven is the six built-ins plus cheer, which sorts after them at index 6.
        assertEquals(7, all.size(), "the ghost's animation does not resolve");
        var cheer = all.get(6).value();
        assertEquals("Cheer", cheer.title());
        assertEquals(0.5F, cheer.snapshotTimeStamp());
        assertEquals(-2.0, cheer.previewCameraTransform().zoom());
        // Only zoom was given, so yRot -200 comes from a default.
        assertEquals(-200.0F, cheer.previewCameraTransform().yRot());
        assertNull(EmoteCatalog.find("pack:untitled"));
        assertNull(EmoteCatalog.find("pack:long"));

        ServerPlayer player = join();
        // The server answers the ghost request with a chat message, and Client.play reports the
        // missing animation on the client.
        Backport.CHANNEL.sendToServer(new Backport.Request("pack:ghost"));
        assertEquals("Emote animation is unavailable.", player.chat.get(0).getString());
        Client.play(EmoteCatalog.find("pack:ghost"));
        assertTrue(MC.f_91074_.chat.get(0).getString().startsWith("Missing emote animations"));
        // Waits past the play cooldown; ServerTest shows that seven ticks are too few.
        tick(8);
        Client.play(EmoteCatalog.find("pack:cheer"));
        assertEquals("emote/laugh", ServerTest.playing(player));
    }

    @Test
    void onlyTheFirst512SortedDefinitionsLoad() throws Exception {
        for (int i = 0; i < 513; i++) {
            // Zero padding makes name order match number order, so e000 to e511 are the first 512
            // and e512 is the one dropped.
            emote(pack, String.format("e%03d", i), LAUGH + "\"E\"}");
        }
        boot();
        startServer(pack);
        assertNotNull(EmoteCatalog.find("pack:e511"));
        assertNull(EmoteCatalog.find("pack:e512"));
    }
}
