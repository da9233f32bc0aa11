/*
 * Per-slot callback for PlayerEmoteSlots.listEmotes; emoteRef is null for an empty slot.
 */
package net.tormenix.emotebackport.ported.emote;

import net.tormenix.emotebackport.EmoteRef;

@FunctionalInterface
public interface EmoteIterator {
    void doWork(int page, int emoteIndexInPage, EmoteRef emoteRef);
}
