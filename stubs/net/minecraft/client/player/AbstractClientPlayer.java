// Stands in for Minecraft's AbstractClientPlayer.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public ResourceLocation skin = new ResourceLocation("textures/entity/player/wide/steve.png");
    public String model = "default";
    /**
     * The skin is a fixed default here.
     */
    public ResourceLocation m_108560_() { return skin; }
    public String m_108564_() { return model; }
}
