// Stands in for Forge's NetworkRegistry; the only peer is this process's other side.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        String peer = version.get();
        // Tests its own version now; Forge tests the peer's at connection.
        if (!clientAccepted.test(peer) || !serverAccepted.test(peer)) throw new IllegalStateException("Channel " + name + " refuses version " + peer);
        return new SimpleChannel();
    }
}
