// Stands in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InputConstants {
    /** Key codes the window holds down; the host presses and releases them. */
    public static final Set<Integer> HELD = new HashSet<>();
    private static final Map<String, Integer> NAMED = Map.of("left", 0, "right", 1, "space", 32, "left.shift", 340);
    public enum Type { KEYSYM, MOUSE }
    public record Key(String m_84874_, Type m_84868_, int m_84873_) {}
    /** Names read key.keyboard.<letter, digit or name> or key.mouse.<left or right>. */
    public static Key m_84851_(String name) {
        Type type = name.startsWith("key.mouse.") ? Type.MOUSE : Type.KEYSYM;
        String rest = name.substring(name.indexOf('.', 4) + 1);
        int code = NAMED.getOrDefault(rest, rest.length() == 1 ? Character.toUpperCase(rest.charAt(0)) : -1);
        return new Key(name, type, code);
    }
    public static boolean m_84830_(long window, int key) { return HELD.contains(key); }
}
