// Stands in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public boolean spectator;
    public final List<Component> chat = new ArrayList<>();
    public boolean m_5833_() { return spectator; }
    /**
     * Chat and action-bar messages both just go into the list.
     */
    public void m_5661_(Component message, boolean actionBar) { chat.add(message); }
}
