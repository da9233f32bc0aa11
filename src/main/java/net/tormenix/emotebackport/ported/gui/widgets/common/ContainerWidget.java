/*
 * Base for widgets that hold child listeners. It stores the focused child and a drag flag itself,
 * and routes input through ContainerEventHandler's default methods. Setting focus clears the focus
 * flag on the previous child before raising it on the new one, so this path marks at most one
 * child as focused. Mouse clicks are passed on only while two widget flags are both set.
 */
package net.tormenix.emotebackport.ported.gui.widgets.common;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.network.chat.Component;

public abstract class ContainerWidget extends AbstractWidget implements ContainerEventHandler, SizedWidget {
    private GuiEventListener focused;

    private boolean dragging;

    public ContainerWidget(int x, int y, int w, int h, Component component) {
        super(x, y, w, h, component);
    }

    @Override
    public void setHeight(int height) {
        this.f_93619_ = height;
    }

    public void setSize(int width, int height) {
        this.f_93618_ = width;
        this.f_93619_ = height;
    }

    public void m_264152_(int x, int y) {
        this.m_252865_(x);
        this.m_253211_(y);
    }

    public GuiEventListener m_7222_() {
        return this.focused;
    }

    /**
     * A null argument just clears the current focus.
     */
    public void m_7522_(GuiEventListener focused) {
        if (this.focused != null) {
            this.focused.m_93692_(false);
        }

        this.focused = focused;
        if (this.focused != null) {
            this.focused.m_93692_(true);
        }

    }

    public boolean m_7282_() {
        return this.dragging;
    }

    public void m_7897_(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Short-circuits: when f_93623_ or f_93624_ is false, the click never reaches the children
        // and false is returned.
        return this.f_93623_ && this.f_93624_ && ContainerEventHandler.super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Without these overrides, AbstractWidget's own versions would win over the interface
     * defaults, since Java prefers a superclass method. Each override below therefore forces the
     * container's child routing.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return ContainerEventHandler.super.m_6348_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return ContainerEventHandler.super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return ContainerEventHandler.super.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return ContainerEventHandler.super.m_7920_(keyCode, scanCode, modifiers);
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return ContainerEventHandler.super.m_6050_(mouseX, mouseY, delta);
    }

    public ComponentPath m_264064_(FocusNavigationEvent event) {
        return ContainerEventHandler.super.m_264064_(event);
    }
}
