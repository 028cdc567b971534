// Stand-in for Forge's MissingMappingsEvent (host API, not the real one), written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Ids a save names that no registry holds any more, for mods to remap. */
public class MissingMappingsEvent extends Event {
    public enum Action { DEFAULT, IGNORE, WARN, FAIL, REMAP }

    private final ResourceKey<? extends Registry<?>> registryKey;
    private final List<Mapping<?>> mappings = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MissingMappingsEvent(ResourceKey<? extends Registry<?>> registryKey, List<ResourceLocation> missing) {
        this.registryKey = registryKey;
        for (ResourceLocation id : missing) mappings.add(new Mapping(registryKey, id));
    }

    public ResourceKey<? extends Registry<?>> getKey() {
        return registryKey;
    }

    /** The missing ids of that registry within the namespace. */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> key, String namespace) {
        List<Mapping<T>> out = new ArrayList<>();
        if (!registryKey.equals(key)) return out;
        for (Mapping<?> m : mappings) {
            if (m.getKey().m_135827_().equals(namespace)) out.add((Mapping<T>) m);
        }
        return out;
    }

    public List<Mapping<?>> getAllMappings() {
        return mappings;
    }

    /**
     * Forge's Mapping also has ignore, warn and fail to set the other actions; here only remap
     * moves a mapping off DEFAULT.
     */
    public static class Mapping<T> {
        private final ResourceKey<? extends Registry<T>> registry;
        private final ResourceLocation key;
        private Action action = Action.DEFAULT;
        private T target;

        Mapping(ResourceKey<? extends Registry<T>> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        /**
         * Forge rejects a null target; this stub stores it and still sets REMAP.
         */
        public void remap(T target) {
            this.action = Action.REMAP;
            this.target = target;
        }

        public Action getAction() {
            return action;
        }

        public T getTarget() {
            return target;
        }
    }
}
