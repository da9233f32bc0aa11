package net.tormenix.emotebackport.ported.gui.widgets.common;

/**
 * How a widget's two numbers on each axis place it in its parent rectangle: an offset from one
 * edge with a size, offsets from both edges, or an offset from the centre with a size.
 */
public interface AnchoredWidget {
    enum HorizontalAnchorType { LEFT_WIDTH, LEFT_RIGHT, RIGHT_WIDTH, CENTER_WIDTH }

    enum VerticalAnchorType { TOP_HEIGHT, TOP_BOTTOM, BOTTOM_HEGIHT, CENTER_HEIGHT }
}
