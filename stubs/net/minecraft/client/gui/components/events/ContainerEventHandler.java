// Stands in for Minecraft's ContainerEventHandler: hands input to its children.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();
    GuiEventListener m_7222_();
    void m_7522_(GuiEventListener focused);
    boolean m_7282_();
    void m_7897_(boolean dragging);
    default Optional<GuiEventListener> m_94729_(double mouseX, double mouseY) {
        return m_6702_().stream().filter(child -> child.m_5953_(mouseX, mouseY)).map(GuiEventListener.class::cast).findFirst();
    }
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : m_6702_()) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                m_7897_(button == 0);
                return true;
            }
        }
        return false;
    }
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        m_7897_(false);
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6348_(mouseX, mouseY, button)).isPresent();
    }
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return m_94729_(mouseX, mouseY).filter(child -> child.m_6050_(mouseX, mouseY, delta)).isPresent();
    }
    default boolean m_7933_(int key, int scanCode, int modifiers) { return m_7222_() != null && m_7222_().m_7933_(key, scanCode, modifiers); }
    default boolean m_7920_(int key, int scanCode, int modifiers) { return m_7222_() != null && m_7222_().m_7920_(key, scanCode, modifiers); }
}
