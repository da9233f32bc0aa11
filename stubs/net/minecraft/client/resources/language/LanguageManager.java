// Stands in for Minecraft's LanguageManager.
package net.minecraft.client.resources.language;

public final class LanguageManager {
    public String selected = "en_us";
    public String m_264236_() { return selected; }
}
