// Stands in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;

public final class TextureManager extends HashMap<ResourceLocation, DynamicTexture> {
    /**
     * Only stores the texture, whereas Minecraft also closes any texture it replaces.
     */
    public void m_118495_(ResourceLocation location, DynamicTexture texture) { put(location, texture); }
}
