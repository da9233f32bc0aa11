/*
 * Contract for lists whose bounds are set from four edges, given top and bottom first.
 */
package net.tormenix.emotebackport.ported.gui.widgets.common;

public interface AnchoredList {
    void setBounds(int top, int bottom, int left, int right);
}
