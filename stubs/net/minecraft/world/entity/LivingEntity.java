// Stands in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public boolean usingItem;
    public boolean m_6117_() { return usingItem; }
}
