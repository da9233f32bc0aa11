// Stands in for Minecraft's SimpleJsonResourceReloadListener.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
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
    /** Reads data/<ns>/<directory>/<path>.json as ResourceLocation(ns, path). */
    public void reload(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> map = new HashMap<>();
        Path data = resources.pack() == null ? Path.of("-") : resources.pack().resolve("data");
        try (Stream<Path> files = Files.isDirectory(data) ? Files.walk(data) : Stream.empty()) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                String path = data.relativize(file).toString().replace('\\', '/'), namespace = path.substring(0, Math.max(0, path.indexOf('/')));
                if (!path.startsWith(namespace + "/" + directory + "/")) continue;
                try (Reader reader = Files.newBufferedReader(file)) {
                    map.put(new ResourceLocation(namespace, path.substring(namespace.length() + directory.length() + 2, path.length() - 5)), gson.fromJson(reader, JsonElement.class));
                } catch (Exception e) {
                    LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class).error("Couldn't parse data file {}", file, e);
                }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // Passes no profiler and runs on the caller's thread, where the game prepares the files
        // off-thread.
        m_5787_(map, resources, null);
    }
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> map, ResourceManager resources, ProfilerFiller profiler);
}
