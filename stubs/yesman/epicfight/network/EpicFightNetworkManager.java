// Stands in for Epic Fight's network manager.
package yesman.epicfight.network;

import net.minecraft.server.level.ServerPlayer;

public final class EpicFightNetworkManager {
    public static void sendToPlayer(Object message, ServerPlayer player) { player.received.add(message); }
}
