/*
 * Runs the server side of emote playback and slot storage, plus client handlers for two reply
 * packets. A Request starts or stops an emote: the server checks it, stores an Active entry by
 * player UUID in ACTIVE, and plays the animation through the player's patch. The tick, hurt,
 * attack and logout handlers call stop, which removes the entry and halts the animation.
 * StartTracking replays a running emote to a new watcher at its current offset. Slot layouts live
 * in persistent data under SLOTS_KEY and are sent back with the catalog on login, respawn or a
 * change.
 */
package net.tormenix.emotebackport;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.tormenix.emotebackport.ported.emote.PlayerEmoteSlots;

import org.slf4j.Logger;

import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.network.common.AnimatorControlPacket;
import yesman.epicfight.network.server.SPAnimatorControl;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

@Mod(Backport.ID)
public final class Backport {
    public static final String ID = "epicfight_emote_backport";
    public static final Logger LOG = LogUtils.getLogger();
    /**
     * The accept predicates refuse any version string other than "3", so client and server must
     * change it together.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ID, "main"), () -> "3", "3"::equals, "3"::equals);
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ID);
    public static final RegistryObject<SoundEvent> HOVER_SOUND =
            SOUNDS.register("ui.hover", () -> SoundEvent.m_262824_(new ResourceLocation(ID, "ui.hover")));
    /**
     * Key for the slot layout in each player's persistent data; clonePlayer copies it to the new
     * entity.
     */
    private static final String SLOTS_KEY = ID + "_slots";
    /**
     * Running emotes by player UUID; an entry exists from an accepted Request until stop removes
     * it.
     */
    private static final Map<UUID, Active> ACTIVE = new HashMap<>();
    /**
     * The f_19797_ value of each player's last request that passed the cooldown check.
     */
    private static final Map<UUID, Integer> LAST_REQUEST = new HashMap<>();

    /**
     * Discriminators 0 to 3 identify each packet on the wire, so renumbering must happen on both
     * sides at once.
     */
    public Backport() {
        Emotes.loadAssets();
        SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(Emotes::register);
        // The encoder and the decoder both pass 128 as the bound on the id string.
        CHANNEL.registerMessage(0, Request.class, (p, b) -> b.m_130072_(p.id(), 128),
                b -> new Request(b.m_130136_(128)), Backport::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, Slots.class, (p, b) -> b.m_130079_(p.tag()),
                b -> new Slots(b.m_130260_()), Backport::handleSlots, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(2, SlotsReply.class, (p, b) -> b.m_130079_(p.tag()),
                b -> new SlotsReply(b.m_130260_()), Backport::handleSlotsReply,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(3, CatalogReply.class, (p, b) -> b.m_130079_(p.tag()),
                b -> new CatalogReply(b.m_130260_()), Backport::handleCatalogReply,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        MinecraftForge.EVENT_BUS.addListener(EmoteCatalog::addListener);
        MinecraftForge.EVENT_BUS.addListener(Backport::login);
        MinecraftForge.EVENT_BUS.addListener(Backport::clonePlayer);
        MinecraftForge.EVENT_BUS.addListener(Backport::respawn);
        MinecraftForge.EVENT_BUS.addListener(Backport::tick);
        MinecraftForge.EVENT_BUS.addListener(Backport::hurt);
        MinecraftForge.EVENT_BUS.addListener(Backport::attack);
        MinecraftForge.EVENT_BUS.addListener(Backport::logout);
        MinecraftForge.EVENT_BUS.addListener(Backport::tracking);
        MinecraftForge.EVENT_BUS.addListener(Backport::serverStopped);
    }

    /**
     * DistExecutor runs the catalog load only on a client, on the main thread; a null tag is
     * ignored.
     */
    public static void handleCatalogReply(CatalogReply message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            if (message.tag() != null) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> EmoteCatalog.deserialize(message.tag()));
            }
        });
        ctx.setPacketHandled(true);
    }

    /**
     * The tag is passed through a fresh PlayerEmoteSlots and re-serialized, so persistent data
     * holds what PlayerEmoteSlots produces, not the raw client tag. The stored layout is then
     * echoed back.
     */
    public static void handleSlots(Slots message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null || message.tag() == null) {
                return;
            }
            PlayerEmoteSlots incoming = new PlayerEmoteSlots();
            incoming.deserialize(message.tag());
            sender.getPersistentData().m_128365_(SLOTS_KEY, incoming.getSerialized());
            sendSlots(sender);
        });
        ctx.setPacketHandled(true);
    }

    public static void handleSlotsReply(SlotsReply message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            if (message.tag() != null) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Client.receiveSlots(message.tag()));
            }
        });
        ctx.setPacketHandled(true);
    }

    /**
     * The catalog always goes out before the slots. With no stored key, an empty PlayerEmoteSlots
     * is serialized, so the client still gets a reply.
     */
    private static void sendSlots(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CatalogReply(EmoteCatalog.serialize()));
        PlayerEmoteSlots slots = new PlayerEmoteSlots();
        if (player.getPersistentData().m_128441_(SLOTS_KEY)) {
            slots.deserialize(player.getPersistentData().m_128469_(SLOTS_KEY));
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SlotsReply(slots.getSerialized()));
    }

    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sendSlots(player);
        }
    }

    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sendSlots(player);
        }
    }

    /**
     * Passes the old entity's slot tag through m_6426_ and stores it on the new one; without this,
     * respawn would send an empty layout.
     */
    public static void clonePlayer(PlayerEvent.Clone event) {
        if (event.getOriginal().getPersistentData().m_128441_(SLOTS_KEY)) {
            event.getEntity().getPersistentData().m_128365_(SLOTS_KEY,
                    event.getOriginal().getPersistentData().m_128469_(SLOTS_KEY).m_6426_());
        }
    }

    /**
     * An empty id means stop; an id that Emotes.reference does not resolve is dropped.
     */
    public static void handle(Request message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) {
                return;
            }
            String id = message.id();
            if (id.isEmpty()) {
                stop(player);
                return;
            }
            EmoteRef emote = Emotes.reference(id);
            if (emote == null) {
                return;
            }
            // A request less than 8 after the last accepted one is dropped: last 100, now 105
            // gives 5 and is ignored, while now 108 passes. If now falls below last, the request
            // passes at once.
            int now = player.f_19797_;
            Integer last = LAST_REQUEST.get(player.m_20148_());
            if (last != null && now >= last && now - last < 8) {
                return;
            }
            // The time is stored before the availability and state checks, so a refused request
            // still restarts the cooldown.
            LAST_REQUEST.put(player.m_20148_(), now);
            if (!Emotes.available(emote)) {
                player.m_5661_(Component.m_237113_("Emote animation is unavailable."), false);
                return;
            }
            ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
            // If any player or patch state check fails, the request is refused and no message is
            // sent.
            if (patch == null || !player.m_6084_() || player.m_5833_() || !player.m_20096_()
                    || player.m_20159_() || player.m_6069_() || player.m_6117_()
                    || patch.isHoldingAny() || patch.getEntityState().inaction()
                    || patch.getEntityState().attacking() || patch.isStunned()) {
                return;
            }
            stop(player);
            var animation = emote.value().animation();
            // A repeating animation never ends by time, only by the tick checks. Otherwise ends is
            // totalTime times 20, rounded up, plus 6: a total of 1.5 gives now + 36.
            int ends = animation.get().isRepeat() ? Integer.MAX_VALUE
                    : now + (int) Math.ceil(animation.get().getTotalTime() * 20.0f) + 6;
            // The current position becomes start, so tick can stop the emote once the player moves
            // away from it.
            ACTIVE.put(player.m_20148_(), new Active(id, player.m_20182_(), now, ends));
            patch.playAnimationSynchronized(animation, 0.0f);
        });
        ctx.setPacketHandled(true);
    }

    /**
     * The entry is removed first, so a repeated call does nothing. The animation stops only if
     * both the patch and the emote id still resolve, but the entry is gone either way.
     */
    private static void stop(ServerPlayer player) {
        Active active = ACTIVE.remove(player.m_20148_());
        if (active == null) {
            return;
        }
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        EmoteRef emote = Emotes.reference(active.id);
        if (patch != null && emote != null) {
            patch.stopPlaying(emote.value().animation());
        }
    }

    /**
     * Runs only in the END phase, for server players with an Active entry. Stop is called when any
     * condition fails, when distance from start exceeds 0.0025, or when ends is reached.
     */
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        Active active = ACTIVE.get(player.m_20148_());
        if (active == null) {
            return;
        }
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (!player.m_6084_() || !player.m_20096_() || player.m_20159_() || player.m_6117_()
                || player.m_6144_() || player.m_20182_().m_82557_(active.start) > 0.0025
                || player.f_19797_ >= active.ends || patch == null
                || patch.getEntityState().inaction() || patch.getEntityState().attacking()
                || patch.isHoldingAny() || patch.isStunned()) {
            stop(player);
        }
    }

    public static void hurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            stop(player);
        }
    }

    public static void attack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            stop(player);
        }
    }

    /**
     * Sends the watcher a PLAY packet with the elapsed time negated. Example: 50 after begun gives
     * 2.5; for a repeating animation of total 2.0 the modulo gives 0.5, which is sent as -0.5.
     */
    public static void tracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }
        Active active = ACTIVE.get(target.m_20148_());
        if (active == null) {
            return;
        }
        EmoteRef emote = Emotes.reference(active.id);
        if (emote == null) {
            return;
        }
        var animation = emote.value().animation();
        float elapsed = (target.f_19797_ - active.begun) / 20.0f;
        if (animation.get().isRepeat()) {
            elapsed %= animation.get().getTotalTime();
        }
        EpicFightNetworkManager.sendToPlayer(new SPAnimatorControl(AnimatorControlPacket.Action.PLAY, animation,
                target.m_19879_(), -elapsed, false), player);
    }

    /**
     * Drops both the emote and the cooldown entry, so neither map keeps a player who has left.
     */
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            stop(player);
            LAST_REQUEST.remove(player.m_20148_());
        }
    }

    /**
     * Clears both maps so nothing carries over to a later server in the same process.
     */
    public static void serverStopped(ServerStoppedEvent event) {
        ACTIVE.clear();
        LAST_REQUEST.clear();
    }

    private record Active(String id, Vec3 start, int begun, int ends) {
    }

    public record Request(String id) {
    }

    public record Slots(CompoundTag tag) {
    }

    public record SlotsReply(CompoundTag tag) {
    }

    public record CatalogReply(CompoundTag tag) {
    }
}
