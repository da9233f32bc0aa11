// Stands in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;

/**
 * Records sent messages in a list that Minecraft's class lacks.
 */
public class ServerPlayer extends Player { public final List<Object> received = new ArrayList<>(); }
