/*
 * Runs the client side of emotes. It keeps the local slot layout, sends play, stop and slot-save
 * packets, and opens the emote wheel from a key mapping. The requested flag links play and the
 * tick handler: play sets it, and while it is set, any of eight watched mappings sends an empty
 * Request that stops the emote.
 */
package net.tormenix.emotebackport;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.tormenix.emotebackport.ported.emote.PlayerEmoteSlots;
import net.tormenix.emotebackport.ported.gui.screen.EmoteWheelScreen;

import org.lwjgl.glfw.GLFW;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public final class Client {
    public static final KeyMapping WHEEL = new KeyMapping("key.epicfight_emote_backport.wheel",
            GLFW.GLFW_KEY_Y, "key.epicfight.gui");
    /**
     * Created lazily by slots(); server replies and local saves both write into this one instance.
     */
    private static PlayerEmoteSlots slots;
    /**
     * True from a sent play request until stop runs or f_91074_ or m_91403_() is null.
     */
    private static boolean requested;

    public static PlayerEmoteSlots slots() {
        if (slots == null) {
            slots = new PlayerEmoteSlots();
        }
        return slots;
    }

    public static void receiveSlots(CompoundTag tag) {
        slots().deserialize(tag);
    }

    /**
     * Updates the local copy first, then sends the layout. The server stores it and replies with
     * catalog and slots, which receiveSlots applies over the local copy.
     */
    public static void saveSlots(PlayerEmoteSlots incoming) {
        slots().copyFrom(incoming);
        Backport.CHANNEL.sendToServer(new Backport.Slots(incoming.getSerialized()));
    }

    public static void play(EmoteRef emote) {
        if (emote == null) {
            return;
        }
        // Checks the assets locally, so a missing animation is reported without a server round
        // trip.
        if (!Emotes.available(emote)) {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_(
                    "Missing emote animations: put Epic Fight 21.17.3.1 in config/epicfight-emote-backport/ and restart."), false);
            return;
        }
        Backport.CHANNEL.sendToServer(new Backport.Request(emote.id()));
        requested = true;
    }

    /**
     * The server treats an empty id as stop.
     */
    private static void stop() {
        Backport.CHANNEL.sendToServer(new Backport.Request(""));
        requested = false;
    }

    /**
     * Reads GLFW directly rather than the mapping's state. Mouse bindings query the button, other
     * bindings query the key, and a negative code counts as not held.
     */
    public static boolean isWheelHeld() {
        InputConstants.Key key = InputConstants.m_84851_(WHEEL.m_90865_());
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return key.m_84868_() == InputConstants.Type.MOUSE
                ? GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS
                : key.m_84873_() >= 0 && InputConstants.m_84830_(window, key.m_84873_());
    }

    @Mod.EventBusSubscriber(modid = Backport.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Keys {
        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            event.register(Client.WHEEL);
        }
    }

    @Mod.EventBusSubscriber(modid = Backport.ID, value = Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            Minecraft mc = Minecraft.m_91087_();
            // Resets the flag so a stale request cannot trigger a stop later.
            if (mc.f_91074_ == null || mc.m_91403_() == null) {
                requested = false;
                return;
            }
            // Only while an emote was requested: if any of these eight mappings reports m_90857_,
            // a stop is sent.
            if (requested && (mc.f_91066_.f_92085_.m_90857_() || mc.f_91066_.f_92087_.m_90857_()
                    || mc.f_91066_.f_92086_.m_90857_() || mc.f_91066_.f_92088_.m_90857_()
                    || mc.f_91066_.f_92089_.m_90857_() || mc.f_91066_.f_92090_.m_90857_()
                    || mc.f_91066_.f_92096_.m_90857_() || mc.f_91066_.f_92095_.m_90857_())) {
                stop();
            }
            // Loops until m_90859_ reports false. The wheel opens only when no screen is shown and
            // the player has an Epic Fight patch.
            while (WHEEL.m_90859_()) {
                if (mc.f_91080_ == null) {
                    LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(mc.f_91074_, LocalPlayerPatch.class);
                    if (patch != null) {
                        mc.m_91152_(new Screen(Component.m_237119_()) {
                        });
                        mc.m_91152_(new EmoteWheelScreen(patch));
                    }
                }
            }
        }
    }
}
