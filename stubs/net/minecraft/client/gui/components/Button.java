// Stands in for Minecraft's Button and its builder.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;
    Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void m_5716_(double mouseX, double mouseY) { onPress.m_93750_(this); }
    /**
     * Draws a flat rectangle and a centred label, where the game draws the button's textured
     * sprite.
     */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, f_93622_ ? 0xFF8080A0 : 0xFF505060);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
    protected void m_168797_(NarrationElementOutput output) {}
    public interface OnPress { void m_93750_(Button button); }
    public static final class Builder {
        private final Button button;
        Builder(Component message, OnPress onPress) { button = new Button(0, 0, 150, 20, message, onPress); }
        public Builder m_252987_(int x, int y, int width, int height) {
            button.m_252865_(x);
            button.m_253211_(y);
            button.f_93618_ = width;
            button.f_93619_ = height;
            return this;
        }
        /**
         * Returns the one button the builder made, where the game makes a new button on each call.
         */
        public Button m_253136_() { return button; }
    }
}
