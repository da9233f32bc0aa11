/*
 * Lets layout code set a widget's height through one shared method.
 */
package net.tormenix.emotebackport.ported.gui.widgets.common;

public interface SizedWidget {
    void setHeight(int height);
}
