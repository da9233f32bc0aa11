// Stands in for Minecraft's PreparableReloadListener.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener { void reload(ResourceManager resources); }
