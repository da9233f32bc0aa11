// Stands in for Minecraft's GuiEventListener.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    default boolean m_7933_(int key, int scanCode, int modifiers) { return false; }
    default boolean m_7920_(int key, int scanCode, int modifiers) { return false; }
    default boolean m_5953_(double mouseX, double mouseY) { return false; }
    default ComponentPath m_264064_(FocusNavigationEvent event) { return null; }
    /**
     * The game also declares isFocused here; this stub has only the setter.
     */
    void m_93692_(boolean focused);
}
