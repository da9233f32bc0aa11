// Stands in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;

public final class FriendlyByteBuf {
    /**
     * Holds the written objects in order instead of encoded bytes; each read takes the next one
     * back.
     */
    private final List<Object> values = new ArrayList<>();
    private int read;
    public FriendlyByteBuf m_130072_(String value, int max) {
        if (value.length() > max) { throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + max + ")"); }
        values.add(value);
        return this;
    }
    public String m_130136_(int max) {
        String value = (String) values.get(read++);
        if (value.length() > max) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + max + ")");
        }
        return value;
    }
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        values.add(tag == null ? null : tag.m_6426_());
        return this;
    }
    public CompoundTag m_130260_() { return (CompoundTag) values.get(read++); }
}
