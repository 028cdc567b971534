// Stand-in for Pehkui's ScaleRegistries (host API, not the real one), written from the mod's calls.
package virtuoel.pehkui.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ScaleRegistries {
    public static final Map<ResourceLocation, ScaleType> SCALE_TYPES = new LinkedHashMap<>();

    static {
        register(SCALE_TYPES, new ResourceLocation("pehkui", "base"), ScaleTypes.BASE);
    }

    private ScaleRegistries() {}

    public static <T> T getEntry(Map<ResourceLocation, T> registry, ResourceLocation id) {
        return registry.get(id);
    }

    public static <T> T register(Map<ResourceLocation, T> registry, ResourceLocation id, T entry) {
        registry.put(id, entry);
        return entry;
    }
}
