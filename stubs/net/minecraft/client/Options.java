// Stands in for Minecraft's Options: the movement and action key mappings, and all registered ones.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public final class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", "key.keyboard.w", "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", "key.keyboard.a", "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", "key.keyboard.s", "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", "key.keyboard.d", "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", "key.keyboard.space", "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", "key.keyboard.left.shift", "key.categories.movement");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", "key.mouse.right", "key.categories.gameplay");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", "key.mouse.left", "key.categories.gameplay");
    public final List<KeyMapping> f_92059_ = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_, f_92095_, f_92096_));
}
