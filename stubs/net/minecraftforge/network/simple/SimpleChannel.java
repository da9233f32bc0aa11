// Stands in for Forge's SimpleChannel, over an in-process connection.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The id is ignored; messages are keyed by class, so registering a class again replaces
        // the earlier entry.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }
    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().m_91403_().player()); }
    /** Only the player joined to this process's client has a client to deliver to. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection != null && connection.player() == target.player()) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null || registered.direction.filter(d -> d != direction).isPresent()) throw new IllegalArgumentException("No " + direction + " message " + message.getClass().getName());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the sending thread, not on Forge's network thread.
        registered.handler.accept(registered.decoder.apply(buffer), () -> context);
    }
}
