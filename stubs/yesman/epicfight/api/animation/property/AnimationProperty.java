// Stands in for Epic Fight's AnimationProperty keys.
package yesman.epicfight.api.animation.property;

import java.util.List;

public final class AnimationProperty {
    public static final class StaticAnimationProperty<T> {
        public static final StaticAnimationProperty<List<AnimationEvent.SimpleEvent<?>>> ON_BEGIN_EVENTS = new StaticAnimationProperty<>();
        public static final StaticAnimationProperty<List<AnimationEvent.SimpleEvent<?>>> ON_END_EVENTS = new StaticAnimationProperty<>();
        public static final StaticAnimationProperty<Boolean> FIXED_HEAD_ROTATION = new StaticAnimationProperty<>();
    }
}
