// Stands in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public final class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();
    /**
     * Records the sound instead of playing it.
     */
    public void m_120367_(SimpleSoundInstance sound) { played.add(sound); }
}
