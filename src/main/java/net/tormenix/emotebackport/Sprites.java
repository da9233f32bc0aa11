/*
 * Loads seven bundled GUI sprite PNGs once and registers each as a dynamic texture under
 * epicfight_emote_backport:emote_ui/<name>. It also records each sprite's pixel size, so blit can
 * draw any of them by name alone.
 */
package net.tormenix.emotebackport;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/** Bundled emote UI sprites, registered as dynamic textures on first use. */
public final class Sprites {
    private record Image(ResourceLocation texture, int width, int height) {}
    private static final Map<String, Image> IMAGES = new HashMap<>();
    private static boolean loaded;

    static void load() {
        if (loaded) return;
        // Set before loading, so a failure is logged once and never retried.
        loaded = true;
        try {
            var names = new String[]{"emote_wheel_up", "emote_wheel_down", "emote_wheel_up_highlighted", "emote_wheel_down_highlighted", "numbered_tab_button", "numbered_tab_button_disabled", "numbered_tab_button_highlighted"};
            for (var name : names) {
                var path = "/assets/epicfight_emote_backport/textures/gui/sprites/widget/" + name + ".png";
                try (var input = Sprites.class.getResourceAsStream(path)) {
                    if (input == null) throw new IllegalStateException("Missing bundled emote sprite: " + name);
                    var image = NativeImage.m_85058_(input);
                    int width = image.m_84982_(), height = image.m_85084_();
                    var location = new ResourceLocation("epicfight_emote_backport", "emote_ui/" + name);
                    Minecraft.m_91087_().m_91097_().m_118495_(location, new DynamicTexture(image));
                    IMAGES.put(name, new Image(location, width, height));
                }
            }
        } catch (Exception exception) {
            // A failure ends the loop; sprites registered before it stay usable, and later ones
            // are absent.
            Backport.LOG.error("Cannot load emote UI sprites", exception);
        }
    }

    public static void blit(GuiGraphics graphics, String name, int x, int y, int w, int h) {
        load();
        // Loads on the first draw; a name that is unknown or failed to load draws nothing.
        var image = IMAGES.get(name);
        // Passes offset 0,0 and the image's own width and height as both the region size and the
        // texture size, so the whole sprite fills the w by h box.
        if (image != null) graphics.m_280411_(image.texture, x, y, w, h, 0.0F, 0.0F, image.width, image.height, image.width, image.height);
    }
}
