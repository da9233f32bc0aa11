// Stands in for Minecraft's ContainerEventHandler.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();
    GuiEventListener m_7222_();
    void m_7522_(GuiEventListener focused);
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : m_6702_()) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }
    /**
     * No dragging state is kept here, unlike the game, which clears it on release.
     */
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return m_6702_().stream().anyMatch(child -> child.m_5953_(mouseX, mouseY) && child.m_6348_(mouseX, mouseY, button));
    }
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return m_6702_().stream().anyMatch(child -> child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta));
    }
}
