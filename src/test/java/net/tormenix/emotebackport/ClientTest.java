/*
 * Drives the emote wheel from start to finish through host.Game, on its 480 by 270 window: a
 * datapack adds one emote, Y opens the wheel, and mouse moves, key presses and ticks act as the
 * player. The wheel tests join with that datapack first, then check what the server ends up
 * playing or what was saved. The last two tests check Text translation and Sprites drawing on
 * their own.
 */
package net.tormenix.emotebackport;

import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.tormenix.emotebackport.ported.emote.PlayerEmoteSlots;
import net.tormenix.emotebackport.ported.gui.screen.EmoteWheelScreen;
import net.tormenix.emotebackport.ported.gui.widgets.ModelPreviewer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class ClientTest {
    /**
     * CENTER_X is half of 480, TOP_SLOT_Y is the wheel centre 141 less the 55-pixel slot radius,
     * and BUTTON_Y is the middle of the 20-tall bottom button row that starts at 244.
     */
    static final int CENTER_X = 240, TOP_SLOT_Y = 86, BUTTON_Y = 254;
    @TempDir
    Path pack;

    ServerPlayer joinWithDatapack() throws Exception {
        // The datapack emote reuses the laugh animation; after the six built-ins it becomes list
        // entry 6.
        DatapackTest.emote(pack, "cheer", DatapackTest.LAUGH + "\"Cheer\"}");
        boot();
        startServer(pack);
        return host.Game.join();
    }

    void openWheel() {
        // Parks the mouse about 278 pixels from the wheel centre, off the ring, so nothing is
        // hovered when the wheel opens.
        moveMouse(0, 0);
        press("key.keyboard.y");
        // Pressing only fires the key mapping; the screen opens on the next client tick.
        tick(1);
        assertInstanceOf(EmoteWheelScreen.class, MC.f_91080_);
    }

    @Test
    void wheelKeyNeedsAnEpicFightPatch() throws Exception {
        ServerPlayer player = joinWithDatapack();
        // Without the local player's patch the key opens nothing; joining again makes a new patch.
        EpicFightCapabilities.PATCHES.remove(MC.f_91074_);
        press("key.keyboard.y");
        tick(1);
        release("key.keyboard.y");
        assertNull(MC.f_91080_);
        player = host.Game.join();
        openWheel();
        release("key.keyboard.y");
        tick(1);
        assertNull(MC.f_91080_, "released with nothing hovered, it just closes");
        assertNull(ServerTest.playing(player));
    }

    @Test
    void releasingTheKeyPlaysTheHoveredEmote() throws Exception {
        ServerPlayer player = joinWithDatapack();
        openWheel();
        int sounds = MC.m_91106_().played.size();
        // Both points lie in segment 1, at about -29.9 and -30.3 degrees, so only the first move
        // plays a sound; segment 1 holds the default hopak.
        moveMouse(CENTER_X + 47, TOP_SLOT_Y + 28);
        moveMouse(CENTER_X + 48, TOP_SLOT_Y + 27);
        assertEquals(sounds + 1, MC.m_91106_().played.size(), "one hover sound per newly hovered slot");
        // The preview is the screen's first child.
        var preview = (ModelPreviewer) MC.f_91080_.m_6702_().get(0);
        assertEquals("emote/hopak", preview.animations.get(0).registryName().m_135815_());
        tick(1);
        assertNull(ServerTest.playing(player), "nothing plays while the key is held");
        release("key.keyboard.y");
        tick(1);
        assertNull(MC.f_91080_);
        assertEquals("emote/hopak", ServerTest.playing(player));
    }

    @Test
    void clickingATabShowsItsEmotes() throws Exception {
        ServerPlayer player = joinWithDatapack();
        PlayerEmoteSlots slots = new PlayerEmoteSlots();
        slots.reset(2);
        slots.setEmote(0, 0, Emotes.reference(0));
        slots.setEmote(1, 0, Emotes.reference(5));
        Client.saveSlots(slots);
        openWheel();
        // Tab 1 covers x 164 to 184 and y 6 to 26.
        click(174, 16);
        click(CENTER_X, TOP_SLOT_Y);
        assertEquals("emote/wave_hand", ServerTest.playing(player));
    }

    @Test
    void editingPutsADatapackEmoteInANewTabAndSavesIt() throws Exception {
        ServerPlayer player = joinWithDatapack();
        openWheel();
        // The Edit button spans x 200 to 280.
        click(CENTER_X, BUTTON_Y);
        release("key.keyboard.y");
        tick(1);
        assertNotNull(MC.f_91080_, "editing stays open without the key");
        // 117 hits Add tab (78 to 156); then tab 1 is opened, its top slot is selected, and list
        // row 6 (y 162 to 182) holds the datapack emote; 363 hits Done (324 to 402).
        click(117, BUTTON_Y);
        click(174, 16);
        click(CENTER_X, TOP_SLOT_Y);
        click(410, 30 + 6 * 22 + 8);
        click(363, BUTTON_Y);
        assertNull(MC.f_91080_);
        // Type 9 is the NBT list type, so each saved tab is a list of emote ids.
        var tabs = player.getPersistentData().m_128469_(Backport.ID + "_slots").m_128437_("emotes", 9);
        assertEquals(2, tabs.size());
        assertEquals("pack:cheer", ((net.minecraft.nbt.ListTag) tabs.get(1)).m_128778_(0));
        assertEquals(2, Client.slots().tabs());
    }

    @Test
    void textReadsTheSelectedLanguageOverEnglish() {
        // MC is shared by every test in the process, so the language is set back at the end.
        MC.m_91102_().selected = "fr_fr";
        assertEquals("Rire", Text.tr("emote.epicfight.laugh").getString());
        assertEquals("Hopak", Text.tr("emote.epicfight.hopak").getString());
        // A key with no translation comes back with its key and arguments intact.
        var missing = Text.tr("missing.key", 3);
        assertEquals("missing.key", missing.key());
        assertArrayEquals(new Object[]{3}, missing.args());
        MC.m_91102_().selected = "en_us";
    }

    @Test
    void spritesDrawBundledImagesAndNothingForUnknownNames() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        // At scale 1 sprites draw at the given pixel size; a pixel of 0 is fully transparent, so
        // the unknown name drew nothing.
        GuiGraphics graphics = new GuiGraphics(image, 1);
        Sprites.blit(graphics, "numbered_tab_button", 0, 0, 10, 10);
        Sprites.blit(graphics, "missing", 10, 10, 10, 10);
        assertNotEquals(0, image.getRGB(5, 5));
        assertEquals(0, image.getRGB(15, 15));
    }
}
