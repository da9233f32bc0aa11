// Stands in for Minecraft's Font.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public final class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    /**
     * Widths come from an AWT font, not from the game's glyph widths.
     */
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
    public int m_92895_(String text) { return metrics.stringWidth(text); }
}
