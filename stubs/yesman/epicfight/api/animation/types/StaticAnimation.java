// Stands in for Epic Fight's StaticAnimation.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import yesman.epicfight.api.animation.AnimationClip;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class StaticAnimation {
    protected AnimationClip animationClip;
    public final float convertTime;
    private final boolean repeat;
    public final AssetAccessor<? extends Armature> armature;
    private final Map<StaticAnimationProperty<?>, Object> properties = new HashMap<>();
    public StaticAnimation(boolean repeat, AnimationManager.AnimationAccessor<?> accessor, AssetAccessor<? extends Armature> armature) {
        this(0.15F, repeat, accessor, armature);
    }
    public StaticAnimation(float convertTime, boolean repeat, AnimationManager.AnimationAccessor<?> accessor, AssetAccessor<? extends Armature> armature) {
        this.convertTime = convertTime;
        this.repeat = repeat;
        this.armature = armature;
    }
    public StaticAnimation(float convertTime, boolean repeat, String path, AssetAccessor<? extends Armature> armature) {
        this(convertTime, repeat, (AnimationManager.AnimationAccessor<?>) null, armature);
    }
    public <V> void addProperty(StaticAnimationProperty<V> property, V value) { properties.put(property, value); }
    public <V> V getProperty(StaticAnimationProperty<V> property) { return (V) properties.get(property); }
    public void addEvents(StaticAnimationProperty<List<AnimationEvent.SimpleEvent<?>>> property, AnimationEvent.SimpleEvent<?>... events) {
        properties.put(property, List.of(events));
    }
    /**
     * Empty in this stub, so animationClip stays null unless a subclass sets it; Epic Fight's
     * loads the clip from its resource.
     */
    public void loadAnimation() {}
    public boolean isRepeat() { return repeat; }
    public float getTotalTime() { return animationClip.getClipTime(); }
}
