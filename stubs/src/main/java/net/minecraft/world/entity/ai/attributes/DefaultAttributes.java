// Stand-in for Minecraft's DefaultAttributes (host API, not the real one): each entity type's
// attributes, as EntityAttributeCreationEvent put them; living entities of other types get the
// plain living set.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {}

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        if (type == EntityType.PLAYER) {
            return LivingEntity.m_21183_().add(Attributes.f_22281_, 1.0).add(Attributes.f_22279_, 0.1)
                    .add(Attributes.f_22283_).m_22265_();
        }
        return LivingEntity.m_21183_().m_22265_();
    }
}
