/*
 * Places and sizes an Epic Fight model preview inside a parent rectangle, using one horizontal and
 * one vertical anchor type. The constructor keeps x1, x2, y1 and y2 as anchor parameters. relocate
 * turns them into a position and a size, writes those to the widget, then passes the rectangle to
 * the base class's resize. tick only forwards to the base _tick.
 */
package net.tormenix.emotebackport.ported.gui.widgets;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.tormenix.emotebackport.ported.gui.widgets.common.AnchoredWidget;
import net.tormenix.emotebackport.ported.gui.widgets.common.SizedWidget;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;

public final class ModelPreviewer extends yesman.epicfight.client.gui.datapack.widgets.ModelPreviewer implements SizedWidget {
    private final AnchoredWidget.HorizontalAnchorType horizontal;
    private final AnchoredWidget.VerticalAnchorType vertical;

    public ModelPreviewer(Font font, int x1, int x2, int y1, int y2, AnchoredWidget.HorizontalAnchorType horizontal, AnchoredWidget.VerticalAnchorType vertical, AssetAccessor<? extends Armature> armature, AssetAccessor<? extends SkinnedMesh> mesh) {
        // x2 and y2 are raised to at least 1 before reaching super, so zero or negative values
        // never get to the base constructor.
        super(x1, Math.max(1, x2), y1, Math.max(1, y2), null, null, armature, mesh);

        // The raw x2 and y2 are restored after super, so values below 1 that were clamped for the
        // base constructor still reach relocate, where they act as widths or margins.
        this.setX2(x2);
        this.setY2(y2);

        this.horizontal = horizontal;
        this.vertical = vertical;

        this.enableCameraControll(false);
    }

    @Override
    public void setHeight(int height) {
        this.f_93619_ = height;
    }

    public void tick() {
        this._tick();
    }

    public void relocate(ScreenRectangle rectangle) {
        // x1 is an offset from the edge the anchor names. For CENTER_WIDTH, a rectangle starting
        // at 10 with span 200, x1 = 0 and x2 = 50 give 10 + 100 + 0 - 25 = 85, which centres the
        // 50-wide widget.
        final int x = switch (this.horizontal) {
            case LEFT_WIDTH, LEFT_RIGHT -> rectangle.m_274563_() + this.getX1();
            case RIGHT_WIDTH -> rectangle.m_274445_() - this.getX1() - this.getX2();
            case CENTER_WIDTH ->
                    rectangle.m_274563_() + (rectangle.f_263770_() / 2) + this.getX1() - this.getX2() / 2;
        };

        final int y = switch (this.vertical) {
            case TOP_HEIGHT, TOP_BOTTOM -> rectangle.m_274449_() + this.getY1();
            case BOTTOM_HEGIHT -> rectangle.m_274349_() - this.getY1() - this.getY2();
            case CENTER_HEIGHT ->
                    rectangle.m_274449_() + (rectangle.f_263800_() / 2) + this.getY1() - this.getY2() / 2;
        };

        this.m_252865_(x);
        this.m_253211_(y);

        // Under LEFT_RIGHT, x2 is a margin from the far edge instead of a width: far edge 300, x2
        // = 20 and x = 40 give a width of 240. TOP_BOTTOM treats y2 the same way below.
        this.m_93674_(this.horizontal == AnchoredWidget.HorizontalAnchorType.LEFT_RIGHT ?
                (rectangle.m_274445_() - this.getX2() - x) :
                this.getX2());

        this.setHeight(this.vertical == AnchoredWidget.VerticalAnchorType.TOP_BOTTOM ?
                (rectangle.m_274349_() - this.getY2() - y) :
                this.getY2()
        );

        // Runs last, once the new position and size are already set on the widget.
        super.resize(rectangle);
    }
}
