// Stands in for Minecraft's ComponentPath.
package net.minecraft.client.gui;

public interface ComponentPath {}
