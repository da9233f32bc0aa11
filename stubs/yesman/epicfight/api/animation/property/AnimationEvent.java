// Stands in for Epic Fight's AnimationEvent.
package yesman.epicfight.api.animation.property;

public final class AnimationEvent {
    public enum Side { CLIENT }
    public record SimpleEvent<T>(T source, Side side) {
        public static <T> SimpleEvent<T> create(T source, Side side) { return new SimpleEvent<>(source, side); }
    }
}
