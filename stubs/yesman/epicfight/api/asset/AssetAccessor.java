// Stands in for Epic Fight's AssetAccessor.
package yesman.epicfight.api.asset;

import net.minecraft.resources.ResourceLocation;

public interface AssetAccessor<O> {
    O get();
    ResourceLocation registryName();
    /** An asset the stand-in ships with. */
    record Fixed<O>(ResourceLocation registryName, O get) implements AssetAccessor<O> {}
}
