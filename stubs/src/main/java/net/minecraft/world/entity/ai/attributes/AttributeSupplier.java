// Stand-in for Minecraft's AttributeSupplier (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> bases;

    private AttributeSupplier(Map<Attribute, Double> bases) {
        this.bases = bases;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Attribute attribute) {
        return bases.containsKey(attribute);
    }

    public Instances createInstances() {
        Instances out = new Instances();
        bases.forEach((a, v) -> out.map.put(a, new AttributeInstance(a, v)));
        return out;
    }

    /** An entity's live attributes. */
    public static class Instances {
        private final Map<Attribute, AttributeInstance> map = new LinkedHashMap<>();

        public AttributeInstance get(Attribute attribute) {
            return map.get(attribute);
        }

        public void forEach(java.util.function.Consumer<AttributeInstance> action) {
            map.values().forEach(action);
        }
    }

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder add(Attribute attribute) {
            return add(attribute, attribute.getDefaultValue());
        }

        public Builder add(Attribute attribute, double base) {
            bases.put(attribute, base);
            return this;
        }

        /**
         * The built supplier gets a copy of the map, so calling add after this is allowed and does
         * not change it, whereas Minecraft's builder throws UnsupportedOperationException once
         * built.
         */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(new LinkedHashMap<>(bases));
        }
    }
}
