// Stands in for the game: boots the mods, runs a server and a client, and drives ticks, keys and mouse.
package host;

import com.mojang.blaze3d.platform.InputConstants;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.RegisterEvent;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static yesman.epicfight.world.capabilities.EpicFightCapabilities.PATCHES;

public final class Game {
    public static final Minecraft MC = Minecraft.m_91087_();
    public static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    private static Collection<IEventBus> modBuses;
    private static int mouseX, mouseY;
    /** Once a process: loads the mods, posts the registration events, loads the animations. */
    public static void boot() throws Exception {
        if (modBuses != null) return;
        modBuses = ModLoader.load().values();
        for (Event event : List.of(new RegisterEvent(), new RegisterKeyMappingsEvent(MC.f_91066_), new AnimationManager.AnimationRegistryEvent())) {
            modBuses.forEach(bus -> bus.post(event));
        }
        AnimationManager.loadAnimations();
    }
    /** Stops the running server and starts one over a datapack folder, or none. */
    public static void startServer(Path datapack) {
        List.copyOf(PLAYERS).forEach(Game::logout);
        EVENT_BUS.post(new ServerStoppedEvent());
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        EVENT_BUS.post(event);
        event.listeners.forEach(listener -> listener.reload(new ResourceManager(datapack)));
    }
    /** The client's player joins; it replaces any earlier one. */
    public static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer();
        MC.f_91074_ = new LocalPlayer();
        PATCHES.put(MC.f_91074_, new LocalPlayerPatch(MC.f_91074_));
        MC.connection = new ClientPacketListener(player);
        MC.m_91152_(null);
        return login(player);
    }
    /** A player with no client in this process. */
    public static ServerPlayer addPlayer() { return login(new ServerPlayer()); }
    private static ServerPlayer login(ServerPlayer player) {
        PATCHES.put(player, new ServerPlayerPatch(player));
        PLAYERS.add(player);
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public static void logout(ServerPlayer player) {
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        PLAYERS.remove(player);
    }
    /** After death: a new entity with the same UUID is cloned from the old one, then respawns. */
    public static ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer();
        player.uuid = old.uuid;
        EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        PATCHES.put(player, new ServerPlayerPatch(player));
        PLAYERS.set(PLAYERS.indexOf(old), player);
        if (MC.connection.player() == old) MC.connection = new ClientPacketListener(player);
        EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
    public static ServerPlayerPatch patch(ServerPlayer player) { return (ServerPlayerPatch) PATCHES.get(player); }
    /** Server players' ticks, the client's with its screen's, then a frame. */
    public static void tick(int ticks) {
        // All players' server ticks, then the client tick with the screen's, then one frame run in
        // order on one thread, with exactly one frame per tick; the real game runs its server
        // separately and draws frames independently of ticks.
        for (int i = 0; i < ticks; i++) {
            for (ServerPlayer player : List.copyOf(PLAYERS)) {
                EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.f_19797_++;
                EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (MC.f_91080_ != null) MC.f_91080_.m_86600_();
            EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            if (MC.f_91080_ != null) render();
        }
    }
    /** With no screen open, the key mappings bound to the key are pressed too. */
    public static void press(String name) {
        InputConstants.Key key = InputConstants.m_84851_(name);
        InputConstants.HELD.add(key.m_84873_());
        MC.f_91066_.f_92059_.stream().filter(mapping -> MC.f_91080_ == null && mapping.key.equals(key)).forEach(mapping -> {
            mapping.down = true;
            mapping.clicks++;
        });
    }
    public static void release(String name) {
        InputConstants.Key key = InputConstants.m_84851_(name);
        InputConstants.HELD.remove(key.m_84873_());
        MC.f_91066_.f_92059_.stream().filter(mapping -> mapping.key.equals(key)).forEach(mapping -> mapping.down = false);
    }
    public static void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
        // Every move draws a frame at once, so EmoteWheelScreen's hover logic runs on each move;
        // in the real game, moving the mouse does not itself render a frame.
        render();
    }
    public static void click(int x, int y) {
        moveMouse(x, y);
        var screen = MC.f_91080_;
        if (screen != null) {
            // Press and release reach the screen together with no tick between them, unlike real
            // input.
            screen.m_6375_(x, y, 0);
            screen.m_6348_(x, y, 0);
        }
    }
    /** The open screen at twice the GUI size. */
    public static BufferedImage render() {
        BufferedImage image = new BufferedImage(MC.m_91268_().width * 2, MC.m_91268_().height * 2, BufferedImage.TYPE_INT_ARGB);
        if (MC.f_91080_ != null) MC.f_91080_.m_88315_(new GuiGraphics(image, 2), mouseX, mouseY, 0.0F);
        return image;
    }
    /** The example: Y opens the wheel, the top slot is hovered and Y released; then ticks until the emote ends. */
    public static void main(String[] args) throws Exception {
        boot();
        startServer(args.length > 0 ? Path.of(args[0]) : null);
        ServerPlayer player = join();
        press("key.keyboard.y");
        tick(1);
        moveMouse(240, 85);
        ImageIO.write(render(), "png", Path.of("target", "emote-wheel.png").toFile());
        System.out.println("Y opened " + MC.f_91080_.getClass().getSimpleName() + "; hovering its top slot played " + MC.m_91106_().played.size() + " sound; wrote target/emote-wheel.png");
        release("key.keyboard.y");
        tick(1);
        System.out.println("Releasing Y closed it (screen " + MC.f_91080_ + ") and the server plays " + patch(player).playing.registryName());
        int ticks = 0;
        for (; patch(player).playing != null; ticks++) tick(1);
        System.out.println("The emote ended after " + ticks + " ticks");
    }
}
