// Stands in for Epic Fight's Armatures.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public final class Armatures {
    public static final AssetAccessor<Armature> BIPED = new AssetAccessor.Fixed<>(new ResourceLocation("epicfight", "entity/biped"), new Armature());
}
