// Stands in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String category;
    public final InputConstants.Key key;
    public boolean down;
    public int clicks;
    /**
     * Turns the code into a key name from its lowercase character, where the game looks the code
     * up as a keyboard key code.
     */
    public KeyMapping(String name, int keyCode, String category) { this(name, "key.keyboard." + Character.toLowerCase((char) keyCode), category); }
    public KeyMapping(String name, String keyName, String category) {
        this.key = InputConstants.m_84851_(keyName);
        this.category = category;
    }
    public boolean m_90857_() { return down; }
    public boolean m_90859_() {
        if (clicks == 0) { return false; }
        clicks--;
        return true;
    }
    public String m_90865_() { return key.m_84874_(); }
}
