// Stands in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries { public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>(); }
