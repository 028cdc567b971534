// Stand-in for Minecraft's AttributeInstance (host API, not the real one), written from the mod's
// calls: a base value and its permanent and transient modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Map<UUID, AttributeModifier> permanent = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    /**
     * This setter only stores the new base, while Minecraft's setBaseValue also marks the
     * attribute dirty through a callback so the owning map learns of the change.
     */
    public void setBaseValue(double value) { this.baseValue = value; }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public boolean hasModifier(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.getId());
    }

    private void add(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22118_(AttributeModifier modifier) {
        add(modifier);
    }

    public void m_22125_(AttributeModifier modifier) {
        add(modifier);
        permanent.put(modifier.getId(), modifier);
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
        permanent.remove(id);
    }

    /** The saved part: permanent modifiers only. */
    public Map<UUID, AttributeModifier> getPermanentModifiers() {
        return permanent;
    }

    /** (base + additions) x (1 + sum of base multipliers) x each (1 + total multiplier), within the attribute's range. */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.m_22218_();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.m_22218_();
        }
        return attribute.sanitizeValue(result);
    }
}
