// Stands in for Epic Fight's AssetAccessor: a named asset.
package yesman.epicfight.api.asset;

import net.minecraft.resources.ResourceLocation;

public interface AssetAccessor<O> {
    O get();
    ResourceLocation registryName();
    boolean inRegistry();
    /** An asset the stand-in ships with. */
    record Fixed<O>(ResourceLocation registryName, O get) implements AssetAccessor<O> {
        public boolean inRegistry() { return true; }
    }
}
