/*
 * Shared fixtures for the tests: entity types standing in for a zombie and an arrow, the four
 * pieces of three armor sets in head-to-feet order, and helpers to put on a set and wrap an item
 * in a stack. Mob keeps its equipment in an array indexed by EquipmentSlot ordinal. Thing carries
 * no extra state.
 */
package com.pelvimex.mjolnir_armor;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

/** Test worlds' inhabitants: plain mobs and projectiles, and dressing players. */
public final class Fixtures {
    private Fixtures() {}

    public static final EntityType<Mob> ZOMBIE = new EntityType<>(Mob::new, MobCategory.MONSTER, new EntityDimensions(0.6F, 1.95F), "minecraft:zombie", false);
    public static final EntityType<Thing> ARROW = new EntityType<>(Thing::new, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), "minecraft:arrow", false);

    /**
     * Each set lists helmet, chestplate, leggings and boots, matching SLOTS index for index; wear
     * relies on that order.
     */
    public static final Supplier<?>[] MARK_VI = {MjolnirArmor.MJOLNIR_HELMET_117, MjolnirArmor.MJOLNIR_CHESTPLATE_117,
            MjolnirArmor.MJOLNIR_LEGGINGS_117, MjolnirArmor.MJOLNIR_BOOTS_117};
    public static final Supplier<?>[] SPARTAN_IV = {MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV, MjolnirArmor.MJOLNIR_CHESTPLATE_SPARTAN_IV,
            MjolnirArmor.MJOLNIR_LEGGINGS_SPARTAN_IV, MjolnirArmor.MJOLNIR_BOOTS_SPARTAN_IV};
    public static final Supplier<?>[] LOCKE = {MjolnirArmor.MJOLNIR_HELMET_LOCKE, MjolnirArmor.MJOLNIR_CHESTPLATE_LOCKE,
            MjolnirArmor.MJOLNIR_LEGGINGS_LOCKE, MjolnirArmor.MJOLNIR_BOOTS_LOCKE};
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /** Puts the pieces of a set on, head to feet. */
    public static void wear(LivingEntity entity, Supplier<?>[] set) {
        // Needs at least four entries and casts each supplier's value to Item, so a supplier of
        // anything else throws ClassCastException.
        for (int i = 0; i < 4; i++) entity.m_8061_(SLOTS[i], new ItemStack((Item) set[i].get()));
    }

    public static ItemStack stack(RegistryObject<Item> item) {
        return new ItemStack(item.get());
    }

    /** A plain mob. */
    public static class Mob extends LivingEntity {
        /**
         * Six slots indexed by EquipmentSlot ordinal: by that enum's declaration order, 0 and 1
         * are the hands and 2 to 5 are feet, legs, chest and head. Each starts as
         * ItemStack.f_41583_.
         */
        private final ItemStack[] slots = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};

        public Mob(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }

        /**
         * Returns the four armor entries, indices 2 to 5, as a fresh list.
         */
        @Override public Iterable<ItemStack> m_6168_() { return java.util.List.of(slots[2], slots[3], slots[4], slots[5]); }
        @Override public Iterable<ItemStack> m_6167_() { return java.util.List.of(slots[0], slots[1]); }
        @Override public ItemStack m_6844_(EquipmentSlot slot) { return slots[slot.ordinal()]; }
        /**
         * Stores the given stack in place, replacing whatever the slot held.
         */
        @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots[slot.ordinal()] = stack; }
        @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    }

    /** A plain non-living entity, such as an arrow. */
    public static class Thing extends Entity {
        public Thing(EntityType<? extends Thing> type, Level level) {
            super(type, level);
        }

        /**
         * The three required overrides are empty, so Thing keeps and saves no data of its own.
         */
        @Override protected void m_8097_() {}
        @Override protected void m_7378_(CompoundTag tag) {}
        @Override protected void m_7380_(CompoundTag tag) {}
    }
}
