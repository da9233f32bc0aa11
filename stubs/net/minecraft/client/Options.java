// Stands in for Minecraft's Options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    /**
     * Only eight default mappings exist here, and all mappings sit in a growable list where the
     * game keeps an array.
     */
    public final KeyMapping f_92085_ = key("forward", "keyboard.w"), f_92086_ = key("left", "keyboard.a"), f_92087_ = key("back", "keyboard.s"),
            f_92088_ = key("right", "keyboard.d"), f_92089_ = key("jump", "keyboard.space"), f_92090_ = key("sneak", "keyboard.left.shift"),
            f_92095_ = key("use", "mouse.right"), f_92096_ = key("attack", "mouse.left");
    /** Every key mapping of the game, the registered ones included. */
    public final List<KeyMapping> f_92059_ = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_, f_92095_, f_92096_));
    private static KeyMapping key(String name, String key) { return new KeyMapping("key." + name, "key." + key, "key.categories.gameplay"); }
}
