// Stands in for Forge's FMLJavaModLoadingContext: the bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public record FMLJavaModLoadingContext(IEventBus getModEventBus) {
    static FMLJavaModLoadingContext current;
    public static FMLJavaModLoadingContext get() { return current; }
}
