/*
 * Defines a crafting recipe that gives one SPARTAN_IV set armor piece a new variant by combining
 * it with exactly one dye. Both matches and assemble rerun the same grid scan in find, so they
 * agree on which inputs are valid, and the m_5818_ and m_5874_ overrides simply forward to them.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class ArmorVariantRecipe extends CustomRecipe {
    public ArmorVariantRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Scans every slot and returns {armor stack, variant}, or null on a second armor piece, a
     * second dye, a dye with no variant, any other item, or a missing input; e.g. armor plus one
     * dye yields the pair, while armor plus two dyes returns null at the second dye.
     */
    private static Object[] find(CraftingContainer grid) {
        ItemStack armor = ItemStack.f_41583_;
        ArmorVariant variant = null;
        for (int i = 0; i < grid.m_6643_(); ++i) {
            ItemStack s = grid.m_8020_(i);
            if (s.m_41619_()) continue;
            if (ArmorUtils.setOf(s) == ArmorUtils.MjolnirSet.SPARTAN_IV) {
                if (!armor.m_41619_()) return null;
                armor = s;
            } else if (s.m_41720_() instanceof DyeItem dye) {
                if (variant != null) return null;
                variant = ArmorVariant.byDye(dye.m_41089_());
                if (variant == null) return null;
            } else {
                return null;
            }
        }
        if (armor.m_41619_() || variant == null) return null;
        // Rejects a dye that maps to the armor's current variant, so the recipe never offers an
        // unchanged copy.
        if (ArmorVariant.of(armor) == variant) return null;
        return new Object[]{armor, variant};
    }

    public boolean matches(CraftingContainer grid, Level level) {
        return find(grid) != null;
    }

    public ItemStack assemble(CraftingContainer grid, RegistryAccess access) {
        Object[] found = find(grid);
        if (found == null) return ItemStack.f_41583_;
        // The variant is applied to the m_255036_(1) result, not to the stack still sitting in the
        // grid.
        ItemStack result = ((ItemStack) found[0]).m_255036_(1);
        ((ArmorVariant) found[1]).applyTo(result);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Armor and dye need two cells, so a 1x1 grid (1) is rejected and a 1x2 grid (2) passes.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MjolnirArmor.ARMOR_VARIANT_RECIPE.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
