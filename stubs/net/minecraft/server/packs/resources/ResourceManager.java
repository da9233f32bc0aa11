// Stands in for Minecraft's server ResourceManager over one datapack folder.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;

public record ResourceManager(Path pack) {}
