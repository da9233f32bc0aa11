// Stands in for Minecraft's ScreenRectangle.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int x, int y, int f_263770_, int f_263800_) {
    public int m_274563_() { return x; }
    public int m_274445_() { return x + f_263770_; }
    public int m_274449_() { return y; }
    public int m_274349_() { return y + f_263800_; }
}
