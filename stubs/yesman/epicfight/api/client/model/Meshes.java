// Stands in for Epic Fight's Meshes.
package yesman.epicfight.api.client.model;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.asset.AssetAccessor;

public final class Meshes {
    public static final AssetAccessor<SkinnedMesh> BIPED = new AssetAccessor.Fixed<>(new ResourceLocation("epicfight", "entity/biped"), new SkinnedMesh());
    public static final AssetAccessor<SkinnedMesh> ALEX = new AssetAccessor.Fixed<>(new ResourceLocation("epicfight", "entity/biped_slim_arm"), new SkinnedMesh());
}
