/*
 * Captures a client player's skin texture and arm model; the model is SLIM only when the player's
 * model string equals "slim", and WIDE otherwise.
 */
package net.tormenix.emotebackport;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/** Skin texture and arm model of a player. */
public record PlayerSkin(ResourceLocation texture, Model model) {
    public enum Model { SLIM, WIDE }
    public static PlayerSkin of(AbstractClientPlayer player) {
        return new PlayerSkin(player.m_108560_(), "slim".equals(player.m_108564_()) ? Model.SLIM : Model.WIDE);
    }
}
