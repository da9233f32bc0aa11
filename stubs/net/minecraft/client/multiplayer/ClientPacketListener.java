// Stands in for Minecraft's client connection, joined in-process to its server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public record ClientPacketListener(ServerPlayer player) {}
