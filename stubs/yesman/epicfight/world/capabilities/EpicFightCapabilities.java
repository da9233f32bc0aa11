// Stands in for Epic Fight's capabilities.
package yesman.epicfight.world.capabilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public final class EpicFightCapabilities {
    public static final Map<Entity, Object> PATCHES = new HashMap<>();
    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        Object patch = PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }
}
