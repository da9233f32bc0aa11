// Stands in for a Forge registry: values by name.
package net.minecraftforge.registries;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> extends HashMap<ResourceLocation, V> {}
