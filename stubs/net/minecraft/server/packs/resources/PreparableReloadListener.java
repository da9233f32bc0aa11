// Stands in for Minecraft's PreparableReloadListener, run by the host on a datapack reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener { void reload(ResourceManager resources); }
