/*
 * Defines two armor materials as enum constants that return their stored values through the
 * ArmorMaterial methods. Per-slot durability and protection are looked up by the armor type's
 * ordinal, so each array lists four values in the type's declaration order. The equip sound and
 * the repair ingredient are held as suppliers because they point at registered objects that may
 * not exist yet when the enum is initialised. The Lazy ingredient is built on first use and then
 * reused.
 */
package com.pelvimex.mjolnir_armor;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.util.Lazy;

public enum ModArmorMaterials implements ArmorMaterial {

    TITANIUM("titanium",
            50,                // durability multiplier
            new int[]{4, 10, 8, 4}, // protection: helmet, chestplate, leggings, boots (sums to 26)
            25,                // enchantability
            () -> ModSounds.ARMOR_EQUIP.get(),
            2.5f,              // toughness
            2.0f,              // knockback resistance
            Lazy.of(() -> Ingredient.m_43929_(MjolnirArmor.TITANIUM_INGOT.get()))
    ),

    /** Lower protection and toughness than TITANIUM; same repair ingredient. */
    SPARTAN_IV("spartan_iv",
            50,
            new int[]{3, 8, 6, 3}, // protection: helmet, chestplate, leggings, boots (sums to 20)
            25,
            () -> ModSounds.ARMOR_EQUIP.get(),
            2.0f,              // toughness
            2.0f,              // knockback resistance
            Lazy.of(() -> Ingredient.m_43929_(MjolnirArmor.TITANIUM_INGOT.get()))
    );

    // Base durability per slot, multiplied by durabilityMultiplier: 11, 16, 15, 13
    private static final int[] DURABILITY_PER_SLOT = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * The passed array is kept as it is and indexed by ordinal, so it needs an entry for every
     * armor type.
     */
    private final int[] slotProtections;
    private final int enchantability;
    private final Supplier<SoundEvent> equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Lazy<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections,
                      int enchantability, Supplier<SoundEvent> equipSound, float toughness,
                      float knockbackResistance, Lazy<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    /**
     * SPARTAN_IV uses the same multiplier of 50, so its durability per slot matches TITANIUM's.
     */
    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For TITANIUM: helmet 11*50 = 550, chestplate 800, leggings 750, boots 650.
        return DURABILITY_PER_SLOT[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // For TITANIUM a chestplate gives 10 points and boots give 4.
        return slotProtections[type.ordinal()];
    }

    @Override public int m_6646_() { return enchantability; }
    /**
     * The supplier is called each time, so ModSounds.ARMOR_EQUIP is read only when the sound is
     * actually requested.
     */
    @Override public SoundEvent m_7344_() { return equipSound.get(); }
    @Override public Ingredient m_6230_() { return repairIngredient.get(); }

    /** Material name, namespaced to the mod. */
    @Override
    public String m_6082_() {
        return "mjolnir_armor:" + name;
    }

    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
