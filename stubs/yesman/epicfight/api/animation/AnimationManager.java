// Stands in for Epic Fight's AnimationManager: the animation registry, its registry event and builders.
package yesman.epicfight.api.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public final class AnimationManager {
    private static final Map<ResourceLocation, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();
    public static AnimationAccessor<? extends StaticAnimation> byKey(ResourceLocation id) { return ANIMATIONS.get(id); }
    /** Loads every registered animation's clip, as a resource reload does. */
    public static void loadAnimations() { ANIMATIONS.values().forEach(accessor -> accessor.get().loadAnimation()); }
    public interface AnimationAccessor<A extends StaticAnimation> extends AssetAccessor<A> {}
    private static final class Accessor<A extends StaticAnimation> implements AnimationAccessor<A> {
        private final ResourceLocation id;
        private A animation;
        private Accessor(ResourceLocation id) { this.id = id; }
        public A get() { return animation; }
        public ResourceLocation registryName() { return id; }
        public boolean inRegistry() { return ANIMATIONS.get(id) == this; }
    }
    public static final class AnimationRegistryEvent extends Event {
        public void newBuilder(String modid, Consumer<AnimationBuilder> task) { task.accept(new AnimationBuilder(modid)); }
    }
    public record AnimationBuilder(String modid) {
        /** Registers modid:path and builds its animation. */
        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
            Accessor<A> accessor = new Accessor<>(new ResourceLocation(modid, path));
            ANIMATIONS.put(accessor.id, accessor);
            accessor.animation = factory.apply(accessor);
            return accessor;
        }
    }
}
