// Stand-in for Pehkui's ScaleType (host API, not the real one), written from the mod's calls.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public class ScaleType {
    private final Map<Entity, ScaleData> data = new WeakHashMap<>();

    /** The entity's data of this type, made on first use at scale 1. */
    public ScaleData getScaleData(Entity entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData());
    }

    /** Ticks the entity's data of this type, when it has any. */
    public void tick(Entity entity) {
        ScaleData d = data.get(entity);
        if (d != null) d.tick();
    }
}
