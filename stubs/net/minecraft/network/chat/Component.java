// Stands in for Minecraft's Component.
package net.minecraft.network.chat;

public record Component(String getString, String key, Object... args) {
    public static Component m_237113_(String text) { return new Component(text, null); }
    /**
     * The key itself is the text here, with no translation.
     */
    public static Component m_237110_(String key, Object... args) { return new Component(key, key, args); }
    public static Component m_237119_() { return m_237113_(""); }
}
