// Stands in for Minecraft's ServerPlayer; records the Epic Fight packets it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player { public final List<Object> received = new ArrayList<>(); }
