// Stands in for the game itself: boots the mods, runs a server with a joined client, and drives keys, mouse and ticks.
package host;

import com.mojang.blaze3d.platform.InputConstants;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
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
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public final class Game {
    public static final Minecraft MC = Minecraft.m_91087_();
    public static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    private static Collection<IEventBus> modBuses;
    private static int mouseX, mouseY;
    /** Loads the mods, then posts the registration events and loads the animations; once a process. */
    public static void boot() throws Exception {
        if (modBuses != null) { return; }
        modBuses = ModLoader.load().values();
        post(new RegisterEvent(), new RegisterKeyMappingsEvent(MC.f_91066_), new AnimationManager.AnimationRegistryEvent());
        AnimationManager.loadAnimations();
    }
    private static void post(Event... events) {
        for (Event event : events) { modBuses.forEach(bus -> bus.post(event)); }
    }
    /** Stops the running server, if any, and starts one whose datapack folder may be null. */
    public static void startServer(Path datapack) {
        stopServer();
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        event.listeners.forEach(listener -> listener.reload(new ResourceManager(datapack)));
    }
    public static void stopServer() {
        List.copyOf(PLAYERS).forEach(Game::logout);
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
    /** The client's player joins: its server player, both Epic Fight patches and the connection, then the login. */
    public static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer();
        MC.f_91074_ = new LocalPlayer();
        EpicFightCapabilities.PATCHES.put(MC.f_91074_, new LocalPlayerPatch(MC.f_91074_));
        MC.connection = new ClientPacketListener(player);
        return login(player);
    }
    /** Another player, with no client in this process. */
    public static ServerPlayer addPlayer() { return login(new ServerPlayer()); }
    private static ServerPlayer login(ServerPlayer player) {
        EpicFightCapabilities.PATCHES.put(player, new ServerPlayerPatch(player));
        PLAYERS.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public static void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        PLAYERS.remove(player);
        if (MC.connection != null && MC.connection.player() == player) {
            MC.connection = null;
            MC.f_91074_ = null;
            MC.m_91152_(null);
        }
    }
    /** After death: a new entity with the same UUID is cloned from the old one, then respawns. */
    public static ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer();
        player.uuid = old.uuid;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        EpicFightCapabilities.PATCHES.put(player, new ServerPlayerPatch(player));
        PLAYERS.set(PLAYERS.indexOf(old), player);
        if (MC.connection != null && MC.connection.player() == old) { MC.connection = new ClientPacketListener(player); }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
    public static ServerPlayerPatch patch(ServerPlayer player) { return EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class); }
    /** One game tick: each server player's, then the client's with the open screen's, then a frame. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (ServerPlayer player : List.copyOf(PLAYERS)) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.f_19797_++;
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (MC.f_91080_ != null) { MC.f_91080_.m_86600_(); }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            render();
        }
    }
    /** Keys go to the open screen; with none open, to the key mappings bound to them. */
    public static void press(String keyName) {
        InputConstants.Key key = InputConstants.m_84851_(keyName);
        InputConstants.HELD.add(key.m_84873_());
        if (MC.f_91080_ != null) {
            MC.f_91080_.m_7933_(key.m_84873_(), 0, 0);
            return;
        }
        for (KeyMapping mapping : MC.f_91066_.f_92059_) {
            if (mapping.key.equals(key)) {
                mapping.down = true;
                mapping.clicks++;
            }
        }
    }
    public static void release(String keyName) {
        InputConstants.Key key = InputConstants.m_84851_(keyName);
        InputConstants.HELD.remove(key.m_84873_());
        MC.f_91066_.f_92059_.stream().filter(mapping -> mapping.key.equals(key)).forEach(mapping -> mapping.down = false);
    }
    public static void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
        render();
    }
    public static void click(int x, int y) {
        moveMouse(x, y);
        var screen = MC.f_91080_;
        if (screen != null) {
            screen.m_6375_(x, y, 0);
            screen.m_6348_(x, y, 0);
        }
    }
    public static void scroll(double delta) {
        if (MC.f_91080_ != null) { MC.f_91080_.m_6050_(mouseX, mouseY, delta); }
    }
    /** Draws the open screen at twice the GUI size. */
    public static BufferedImage render() {
        BufferedImage image = new BufferedImage(MC.m_91268_().width * 2, MC.m_91268_().height * 2, BufferedImage.TYPE_INT_ARGB);
        if (MC.f_91080_ != null) { MC.f_91080_.m_88315_(new GuiGraphics(image, 2), mouseX, mouseY, 0.0F); }
        return image;
    }
    public static void screenshot(Path file) throws IOException { ImageIO.write(render(), "png", file.toFile()); }
    /** The example: opens the wheel with Y, hovers the top slot, releases Y and ticks until the emote ends. */
    public static void main(String[] args) throws Exception {
        boot();
        startServer(args.length > 0 ? Path.of(args[0]) : null);
        ServerPlayer player = join();
        System.out.println("Joined; the client has " + MC.connection + " and slots from the server");
        tick(1);
        press("key.keyboard.y");
        tick(1);
        System.out.println("Pressed Y; open screen: " + (MC.f_91080_ == null ? "none" : MC.f_91080_.getClass().getSimpleName()));
        moveMouse(MC.m_91268_().width / 2, MC.m_91268_().height / 2 - 50);
        Path png = Path.of("target", "emote-wheel.png");
        screenshot(png);
        System.out.println("Hovered the top slot (hover sounds: " + MC.m_91106_().played.size() + "); wrote " + png.toAbsolutePath());
        release("key.keyboard.y");
        tick(1);
        ServerPlayerPatch patch = patch(player);
        System.out.println("Released Y; screen: " + MC.f_91080_ + "; the server plays " + (patch.playing == null ? "nothing" : patch.playing.registryName()));
        int ticks = 0;
        while (patch.playing != null && ticks < 1000) {
            tick(1);
            ticks++;
        }
        System.out.println("The emote ended after " + ticks + " ticks");
        stopServer();
    }
}
