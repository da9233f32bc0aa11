// Stands in for Epic Fight's AnimationClip.
package yesman.epicfight.api.animation;

public class AnimationClip {
    private float clipTime;
    public void setClipTime(float clipTime) { this.clipTime = clipTime; }
    public float getClipTime() { return clipTime; }
    public void bakeKeyframes() {}
}
