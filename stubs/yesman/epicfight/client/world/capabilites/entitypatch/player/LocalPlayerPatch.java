// Stands in for Epic Fight's LocalPlayerPatch.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.LocalPlayer;

public record LocalPlayerPatch(LocalPlayer getOriginal) {}
