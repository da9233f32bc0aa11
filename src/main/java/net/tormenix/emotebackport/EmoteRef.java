/*
 * Pairs an emote id with its resolved Emote value.
 */
package net.tormenix.emotebackport;

import net.tormenix.emotebackport.ported.cosmetics.Emote;

public record EmoteRef(String id, Emote value) {}
