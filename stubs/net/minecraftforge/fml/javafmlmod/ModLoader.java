// Stands in for Forge's mod loader, scanning the class path for mods and subscribers.
package net.minecraftforge.fml.javafmlmod;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {
    /** Constructs each mod with its own bus, then registers its subscribers for this Dist; returns the buses by mod id. */
    public static Map<String, IEventBus> load() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : java.util.Collections.list(loader.getResources(""))) {
            // Only directories on the class path are walked, so classes packed in jars are never
            // found, whereas Forge loads mods from jars.
            if (!url.getProtocol().equals("file")) continue;
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                    } catch (LinkageError | ClassNotFoundException ignored) {
                        // Classes that cannot load here hold no mod.
                    }
                }
            }
        }
        Map<String, IEventBus> buses = new HashMap<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                IEventBus bus = IEventBus.create();
                buses.put(type.getAnnotation(Mod.class).value(), bus);
                FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(bus);
                type.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(DistExecutor.DIST)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? buses.get(subscriber.modid()) : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        return buses;
    }
}
