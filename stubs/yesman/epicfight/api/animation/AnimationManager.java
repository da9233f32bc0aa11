// Stands in for Epic Fight's AnimationManager.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
    private record Accessor<A extends StaticAnimation>(ResourceLocation registryName, List<A> built) implements AnimationAccessor<A> {
        public A get() { return built.get(0); }
    }
    public static final class AnimationRegistryEvent extends Event {
        public void newBuilder(String modid, Consumer<AnimationBuilder> task) { task.accept(new AnimationBuilder(modid)); }
    }
    public record AnimationBuilder(String modid) {
        /** Registers modid:path and builds its animation. */
        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
            Accessor<A> accessor = new Accessor<>(new ResourceLocation(modid, path), new ArrayList<>());
            ANIMATIONS.put(accessor.registryName, accessor);
            accessor.built.add(factory.apply(accessor));
            return accessor;
        }
    }
}
