// Stands in for Minecraft's ListTag (type 9).
package net.minecraft.nbt;

import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    /** The type of the elements, 0 while empty. */
    public byte m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
    public String m_128778_(int index) { return index >= 0 && index < size() && get(index) instanceof StringTag s ? s.m_7916_() : ""; }
}
