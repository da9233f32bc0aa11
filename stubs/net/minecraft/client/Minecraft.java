// Stands in for the Minecraft client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientPacketListener connection;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final LanguageManager languages = new LanguageManager();
    private final TextureManager textures = new TextureManager();
    private final SoundManager sounds = new SoundManager();
    public static Minecraft m_91087_() { return INSTANCE; }
    public ClientPacketListener m_91403_() { return connection; }
    public Window m_91268_() { return window; }
    public LanguageManager m_91102_() { return languages; }
    public TextureManager m_91097_() { return textures; }
    public SoundManager m_91106_() { return sounds; }
    /** The new screen is initialised with the window's size. */
    public void m_91152_(Screen screen) {
        // The old screen is overwritten without a call to its removed hook, and init gets the
        // fixed 480 by 270 size, whereas Minecraft calls removed and passes the GUI-scaled size.
        f_91080_ = screen;
        if (screen != null) { screen.m_6575_(this, window.width, window.height); }
    }
}
