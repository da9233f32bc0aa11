/*
 * Keeps a player's emote wheel as one to nine pages of six slots each, where null marks an empty
 * slot. The constructor and resetDefault fill page 0 with Emotes.reference(0) to
 * Emotes.reference(5). setEmote ignores out-of-range coordinates, and listEmotes visits every slot
 * page by page. serialize writes each page as a list of emote ids under "emotes". deserialize
 * rebuilds pages from that list, drops pages with no resolvable emote, and falls back to the
 * default layout when nothing is left.
 */
package net.tormenix.emotebackport.ported.emote;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.tormenix.emotebackport.EmoteRef;
import net.tormenix.emotebackport.Emotes;

public final class PlayerEmoteSlots {
    /**
     * Every array has length 6, and the list size is the tab count that tabs() reports.
     */
    private final List<EmoteRef[]> pages = new ArrayList<>();

    public PlayerEmoteSlots() {
        resetDefault();
    }

    public void resetDefault() {
        reset(1);

        for (int i = 0; i < 6; i++) {
            this.pages.get(0)[i] = Emotes.reference(i);
        }
    }

    public int tabs() {
        return this.pages.size();
    }

    public void reset(int tabCount) {
        this.pages.clear();

        // The count is clamped to 1..9, so 0 or -3 gives one page and 12 gives nine.
        for (int i = 0; i < Math.max(1, Math.min(9, tabCount)); i++) {
            this.pages.add(new EmoteRef[6]);
        }
    }

    public void setEmote(int page, int index, EmoteRef emote) {
        if (page >= 0 && page < this.pages.size() && index >= 0 && index < 6) {
            this.pages.get(page)[index] = emote;
        }
    }

    public void listEmotes(EmoteIterator emoteIterator) {
        for (int page = 0; page < this.pages.size(); page++) {
            for (int slot = 0; slot < 6; slot++) {
                emoteIterator.doWork(page, slot, this.pages.get(page)[slot]);
            }
        }
    }

    public CompoundTag getSerialized() {
        CompoundTag nbt = new CompoundTag();
        serialize(nbt);
        return nbt;
    }

    public void serialize(CompoundTag nbt) {
        ListTag listTag = new ListTag();

        for (EmoteRef[] emotes : this.pages) {
            ListTag emoteNames = new ListTag();

            for (EmoteRef emote : emotes) {
                // Empty slots are stored as an empty string.
                emoteNames.add(StringTag.m_129297_(emote == null ? "" : emote.id()));
            }

            listTag.add(emoteNames);
        }

        nbt.m_128365_("emotes", listTag);
    }

    public void deserialize(CompoundTag nbt) {
        if (!nbt.m_128425_("emotes", 9)) {
            resetDefault();
            return;
        }

        ListTag listTag = nbt.m_128437_("emotes", 9);

        // The old pages are discarded before rebuilding, so if every stored page is dropped, the
        // defaults replace the previous layout.
        this.pages.clear();

        // Stored pages beyond the ninth are ignored, as are ids beyond the sixth in a page;
        // shorter pages leave their trailing slots null.
        for (int j = 0; j < Math.min(listTag.size(), 9); j++) {
            ListTag emoteNames = (ListTag) listTag.get(j);
            EmoteRef[] page = new EmoteRef[6];

            boolean tabNonEmpty = false;

            for (int i = 0; i < Math.min(emoteNames.size(), 6); i++) {
                // A null result leaves the slot empty and does not count toward keeping the page.
                page[i] = Emotes.reference(emoteNames.m_128778_(i));
                tabNonEmpty |= page[i] != null;
            }

            // Tabs without any resolvable emote are dropped.
            if (tabNonEmpty) {
                this.pages.add(page);
            }
        }

        if (this.pages.isEmpty()) {
            resetDefault();
        }
    }

    public void copyFrom(PlayerEmoteSlots other) {
        // The tag round trip gives this instance its own arrays, and it applies deserialize's page
        // dropping and fallback.
        deserialize(other.getSerialized());
    }
}
