/*
 * Checks the server side of emotes: registration at mod load, slots sent and kept across respawn,
 * the cooldown and end tick of a play, the conditions that refuse or cancel a play, and syncing a
 * running emote to a new watcher. Before each test the host is booted (once per process), a server
 * is restarted with no datapack and a fresh player joins. Emotes are then played through
 * Client.play and read back from the server patch with playing.
 */
package net.tormenix.emotebackport;

import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.tormenix.emotebackport.ported.emote.PlayerEmoteSlots;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.network.server.SPAnimatorControl;

class ServerTest {
    ServerPlayer player;

    @BeforeEach
    void join() throws Exception {
        boot();
        startServer(null);
        player = host.Game.join();
    }

    /**
     * The path of the animation the server patch is playing, such as emote/laugh, or null when
     * none is playing.
     */
    static String playing(ServerPlayer player) {
        var animation = patch(player).playing;
        return animation == null ? null : animation.registryName().m_135815_();
    }

    @Test
    void modLoadRegistersSoundKeyAndAnimations() {
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(Backport.HOVER_SOUND.id()));
        assertTrue(MC.f_91066_.f_92059_.contains(Client.WHEEL));
        assertEquals("key.epicfight.gui", Client.WHEEL.category);
        for (int i = 0; i < 6; i++) {
            var animation = Emotes.ANIMATIONS.get(i).get();
            assertEquals("emote/" + Emotes.IDS[i], Emotes.ANIMATIONS.get(i).registryName().m_135815_());
            // Only index 1, the hopak, loops; its convert time is 0.2, indexes 0 and 2 have 0.1
            // and the rest 0.15; fixed head rotation is set to true only on 0 and 4 and is absent
            // elsewhere.
            assertEquals(i == 1, animation.isRepeat());
            assertEquals(i == 1 ? 0.2F : i == 0 || i == 2 ? 0.1F : 0.15F, animation.convertTime);
            assertEquals(i == 0 || i == 4 ? Boolean.TRUE : null, animation.getProperty(StaticAnimationProperty.FIXED_HEAD_ROTATION));
            assertEquals(Layer.Priority.HIGHEST, animation.getProperty(ClientAnimationProperties.PRIORITY));
        }
        assertEquals(2.4F, Emotes.ANIMATIONS.get(0).get().getTotalTime());
    }

    @Test
    void respawnSendsTheDefaultSlots() {
        // The three client tabs are replaced by the single default tab sent on respawn, in which
        // slot i holds the built-in named IDS[i].
        Client.slots().reset(3);
        player = respawn(player);
        assertEquals(1, Client.slots().tabs());
        Client.slots().listEmotes((page, index, emote) -> assertEquals("epicfight:" + Emotes.IDS[index], emote.id()));
    }

    @Test
    void playKeepsTheCooldownAndEndsAtItsEndTick() {
        // Timeline by the player's tick counter: the laugh (reference 2) starts at 100, and the
        // unknown id sent just before it sets no cooldown. Reference 0 at 107 is refused, so the
        // laugh keeps playing. The message's formula puts the end at 100 + 40 + 6 = 146, so 38
        // ticks reach 145 with the laugh still playing, and one more tick ends it.
        player.f_19797_ = 100;
        Backport.CHANNEL.sendToServer(new Backport.Request("epicfight:unknown"));
        Client.play(Emotes.reference(2));
        player.f_19797_ = 107;
        Client.play(Emotes.reference(0));
        assertEquals("emote/laugh", playing(player), "unknown ids pass the cooldown by; 7 ticks is too soon");
        tick(38);
        assertEquals("emote/laugh", playing(player));
        tick(1);
        assertNull(playing(player), "ends at now + ceil(2.0 x 20) + 6");
        // Starting the hopak at 146 is allowed, and because it loops it is still playing after 600
        // ticks.
        Client.play(Emotes.reference(1));
        tick(600);
        assertEquals("emote/hopak", playing(player), "looping emotes never end by time");
        player.f_19797_ = 50;
        Client.play(Emotes.reference(3));
        assertEquals("emote/salute", playing(player), "a counter below the stored tick passes");
    }

    @Test
    void refusesSilentlyWhenThePlayerCannotEmote() {
        // Each of the six conditions is set on its own fresh player before the play, so one
        // condition cannot hide another's effect.
        for (Consumer<ServerPlayer> condition : List.<Consumer<ServerPlayer>>of(p -> p.onGround = false, p -> p.passenger = true,
                p -> p.swimming = true, p -> p.usingItem = true, p -> p.spectator = true, p -> patch(p).stunned = true)) {
            player = host.Game.join();
            condition.accept(player);
            Client.play(Emotes.reference(0));
            assertNull(playing(player));
            assertTrue(player.chat.isEmpty());
        }
    }

    @Test
    void movementKeysSendAStop() {
        for (String key : List.of("w", "a", "s", "d", "space", "left.shift", "mouse.left", "mouse.right")) {
            // Eight ticks get past the cooldown left by the previous round's salute; seven would
            // be too soon.
            tick(8);
            Client.play(Emotes.reference(3));
            // With no screen open, pressing also fires the key mapping, and one client tick sends
            // the stop.
            press("key." + (key.startsWith("mouse") ? key : "keyboard." + key));
            tick(1);
            release("key." + (key.startsWith("mouse") ? key : "keyboard." + key));
            assertNull(playing(player), key);
        }
    }

    @Test
    void ticksHurtAttackAndLogoutCancel() {
        for (Consumer<ServerPlayer> cancel : List.<Consumer<ServerPlayer>>of(p -> p.position = new Vec3(0.1, 64, 0),
                p -> p.onGround = false, p -> p.passenger = true, p -> p.usingItem = true, p -> p.shiftKeyDown = true,
                p -> patch(p).stunned = true, p -> MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(p)),
                p -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p)), host.Game::logout)) {
            player = host.Game.join();
            // Each player starts at x 0.04 and keeps the hopak through the first tick; the first
            // condition then moves it to x 0.1.
            player.position = new Vec3(0.04, 64, 0);
            // The looping hopak is used so that only the condition, never the end tick, can stop
            // it.
            Client.play(Emotes.reference(1));
            tick(1);
            assertEquals("emote/hopak", playing(player), "0.04 blocks is not over 0.05");
            cancel.accept(player);
            tick(1);
            assertNull(playing(player));
        }
        // After the last round's logout, the client is reconnected to that player, and an
        // immediate replay shows the logout also cleared the cooldown.
        MC.connection = new net.minecraft.client.multiplayer.ClientPacketListener(player);
        Client.play(Emotes.reference(1));
        assertEquals("emote/hopak", playing(player), "logout cleared the cooldown");
    }

    @Test
    void watcherGetsTheAnimationOffsetByTimePlayed() {
        Client.play(Emotes.reference(1));
        // 70 ticks are 3.5 seconds at 20 ticks a second; the expected offset is minus (3.5 mod
        // 1.6), about -0.3.
        tick(70);
        ServerPlayer watcher = addPlayer();
        // Starting to track sends the watcher an animator control packet for the emoting player's
        // entity.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(watcher, player));
        SPAnimatorControl sent = (SPAnimatorControl) watcher.received.get(0);
        assertEquals(player.m_19879_(), sent.entityId());
        assertEquals(-(3.5F % 1.6F), sent.transitionTime(), 1e-5);
    }

    @Test
    void savedSlotsSurviveDeathAndRespawn() {
        PlayerEmoteSlots slots = new PlayerEmoteSlots();
        slots.reset(2);
        // Tab 0 stays empty and only slot 5 of tab 1 is filled.
        slots.setEmote(1, 5, Emotes.reference(4));
        Client.saveSlots(slots);
        player = respawn(player);
        assertEquals(1, player.getPersistentData().m_128469_(Backport.ID + "_slots").m_128437_("emotes", 9).size());
        assertEquals(1, Client.slots().tabs(), "the empty first tab is dropped");
        // listEmotes reports empty slots as null, so only slot 5 comes back filled.
        Client.slots().listEmotes((page, index, emote) -> assertEquals(index == 5, emote != null));
    }

    @Test
    void slotsClampTabsAndDropUnresolvableOnes() {
        PlayerEmoteSlots slots = new PlayerEmoteSlots();
        // reset clamps the count to between 1 and 9.
        slots.reset(0);
        assertEquals(1, slots.tabs());
        slots.reset(20);
        assertEquals(9, slots.tabs());
        ListTag tabs = new ListTag();
        // Eleven saved tabs, the second naming an id that does not resolve: only the first nine
        // are read, and dropping the bad one leaves eight.
        for (int i = 0; i < 11; i++) {
            ListTag tab = new ListTag();
            tab.add(StringTag.m_129297_(i == 1 ? "nope" : "epicfight:salute"));
            tabs.add(tab);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("emotes", tabs);
        slots.deserialize(tag);
        assertEquals(8, slots.tabs(), "tabs past nine are ignored and the unresolvable one is dropped");
    }
}
