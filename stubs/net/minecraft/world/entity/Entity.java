// Stands in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int lastId;
    public int f_19797_;
    public UUID uuid = UUID.randomUUID();
    /**
     * A plain counter, not atomic as in Minecraft.
     */
    private final int id = ++lastId;
    /**
     * Starts at y 64 and on the ground, whereas Minecraft's entities start at the origin.
     */
    public Vec3 position = new Vec3(0, 64, 0);
    public boolean alive = true, onGround = true, passenger, swimming, shiftKeyDown;
    private final CompoundTag persistentData = new CompoundTag();
    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public Vec3 m_20182_() { return position; }
    public boolean m_6084_() { return alive; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20159_() { return passenger; }
    public boolean m_6069_() { return swimming; }
    public boolean m_6144_() { return shiftKeyDown; }
    /** Forge's persistent data. */
    public CompoundTag getPersistentData() { return persistentData; }
}
