// Stands in for Minecraft's SimpleJsonResourceReloadListener: data/<ns>/<directory>/<path>.json read as ResourceLocation(ns, path).
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;
    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }
    public void reload(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        Path data = resources.pack() == null ? Path.of("") : resources.pack().resolve("data");
        try (Stream<Path> namespaces = Files.isDirectory(data) ? Files.list(data) : Stream.empty()) {
            for (Path namespace : namespaces.toList()) {
                Path folder = namespace.resolve(directory);
                if (!Files.isDirectory(folder)) continue;
                try (Stream<Path> files = Files.walk(folder)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String path = folder.relativize(file).toString().replace('\\', '/');
                        try (Reader reader = Files.newBufferedReader(file)) {
                            map.put(new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5)), gson.fromJson(reader, JsonElement.class));
                        } catch (Exception e) {
                            LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class).error("Couldn't parse data file {}", file, e);
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        m_5787_(map, resources, null);
    }
    protected abstract void m_5787_(Object prepared, ResourceManager resources, ProfilerFiller profiler);
    protected abstract void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resources, ProfilerFiller profiler);
}
