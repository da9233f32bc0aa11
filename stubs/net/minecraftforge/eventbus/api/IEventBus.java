// Stands in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);
    void register(Object target);
    void post(Event event);
    static IEventBus create() { return new Bus(); }
    final class Bus implements IEventBus {
        private record Listener(Class<?> type, Consumer<Event> consumer) {}
        private final List<Listener> listeners = new ArrayList<>();
        public <T extends Event> void addListener(Consumer<T> listener) {
            Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
            // An unresolved event type listens to every event in this stub, whereas Forge's bus
            // throws.
            listeners.add(new Listener(type == TypeResolver.Unknown.class ? Event.class : type, (Consumer<Event>) listener));
        }
        /** A class registers its static @SubscribeEvent methods. */
        public void register(Object target) {
            // Only a Class is accepted here, while Forge also registers an instance's non-static
            // handlers.
            for (Method method : ((Class<?>) target).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause()); }
                    }));
                }
            }
        }
        public void post(Event event) {
            for (Listener listener : List.copyOf(listeners)) {
                if (listener.type.isInstance(event)) { listener.consumer.accept(event); }
            }
        }
    }
}
