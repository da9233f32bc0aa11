// Stands in for Epic Fight's ModelPreviewer; with no renderer, it draws a frame.
package yesman.epicfight.client.gui.datapack.widgets;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;

public class ModelPreviewer extends AbstractWidget {
    private final int x1, y1;
    private int x2, y2;
    public final AssetAccessor<? extends SkinnedMesh> mesh;
    public final List<AssetAccessor<? extends StaticAnimation>> animations = new ArrayList<>();
    public ResourceLocation texture;
    public float[] camera;
    public boolean cameraControl = true;
    public int ticks;
    /**
     * The sizing and armature arguments are ignored.
     */
    public ModelPreviewer(int x1, int x2, int y1, int y2, Object horizontalSizing, Object verticalSizing,
            AssetAccessor<? extends Armature> armature, AssetAccessor<? extends SkinnedMesh> mesh) {
        super(x1, y1, x2, y2, Component.m_237119_());
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        this.mesh = mesh;
    }
    public int getX1() { return x1; }
    public int getX2() { return x2; }
    public int getY1() { return y1; }
    public int getY2() { return y2; }
    public void setX2(int x2) { this.x2 = x2; }
    public void setY2(int y2) { this.y2 = y2; }
    public void enableCameraControll(boolean enable) { cameraControl = enable; }
    public void setTexture(ResourceLocation texture) { this.texture = texture; }
    public void setCamera(double zoom, float xRot, float yRot, float xMove, float yMove) {
        camera = new float[]{(float) zoom, xRot, yRot, xMove, yMove};
    }
    public void addAnimationToPlay(AssetAccessor<? extends StaticAnimation> animation) { animations.add(animation); }
    public void clearAnimations() { animations.clear(); }
    public void _tick() { ticks++; }
    /**
     * Ignores the rectangle, so the widget keeps its bounds.
     */
    public void resize(ScreenRectangle rectangle) {}
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only a translucent dark rectangle over the widget's bounds is drawn, so the mesh,
        // texture, camera and animations never show.
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x60000000);
    }
    protected void m_168797_(NarrationElementOutput output) {}
}
