/*
 * Lays out one full-width button per emote in a scrolling column and passes the chosen emote to
 * the caller's callback. The constructor leaves every size at zero, so setBounds has to run before
 * the list is shown; it calls scrollBy, which places, sizes and shows or hides every button.
 * m_6702_ returns the entry list itself, so the buttons receive clicks directly.
 */
package net.tormenix.emotebackport.ported.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.tormenix.emotebackport.EmoteRef;
import net.tormenix.emotebackport.Text;
import net.tormenix.emotebackport.ported.gui.widgets.common.AnchoredList;
import net.tormenix.emotebackport.ported.gui.widgets.common.ContainerWidget;

/**
 * One button per emote, with its title, in a column that scrolls when longer than its room.
 */
public final class EmoteList extends ContainerWidget implements AnchoredList {
    /**
     * Row pitch; the visibility check treats each button as 20 tall, leaving a 2-pixel gap.
     */
    private static final int ROW = 22;
    private final List<Button> entries = new ArrayList<>();
    /**
     * Pixels scrolled past the top, kept between 0 and the amount by which the rows overflow the
     * height.
     */
    private int scroll;

    public EmoteList(List<EmoteRef> emotes, Consumer<EmoteRef> onChoose) {
        super(0, 0, 0, 0, Component.m_237119_());

        for (EmoteRef emote : emotes) {
            this.entries.add(Button.m_253074_(Text.tr(emote.value().title()), button -> onChoose.accept(emote)).m_253136_());
        }
    }

    @Override
    public void setBounds(int top, int bottom, int left, int right) {
        // The parameters come as top, bottom, left, right, not as x and y first.
        this.m_264152_(left, top);
        this.setSize(right - left, bottom - top);
        // scrollBy(0) re-clamps the scroll to the new height and lays out every entry.
        this.scrollBy(0);
    }

    // Entries outside the room are hidden, so they neither draw nor take clicks.
    private void scrollBy(int amount) {
        // Example: 7 entries in a 210-pixel height need 154 pixels, so the upper bound is negative
        // and max makes the scroll 0; with 20 entries the bound is 440 - 210 = 230.
        this.scroll = Math.max(0, Math.min(this.scroll + amount, this.entries.size() * ROW - this.f_93619_));

        for (int i = 0; i < this.entries.size(); i++) {
            Button entry = this.entries.get(i);
            int y = this.m_252907_() + i * ROW - this.scroll;
            entry.m_252865_(this.m_252754_());
            entry.m_253211_(y);
            entry.m_93674_(this.f_93618_);
            // An entry shows only when its whole 20-pixel button fits: at top 30 and height 210,
            // row 8 (206 to 226) shows and row 9 (228 to 248) does not.
            entry.f_93624_ = y >= this.m_252907_() && y + 20 <= this.m_252907_() + this.f_93619_;
        }
    }

    @Override
    public List<Button> m_6702_() {
        return this.entries;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // One notch moves one row, and a positive delta scrolls toward the top; the result is
        // always true, so every scroll the list gets counts as used.
        this.scrollBy((int) (-delta * ROW));
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A half-transparent black backing (alpha 0x80) over the list's rectangle.
        graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x80000000);

        for (Button entry : this.entries) {
            entry.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
