/*
 * Covers the recipe that recolors Spartan IV pieces with dye, the tooltip and item property that
 * show the variant, and the creative tab listing. craft lays the given stacks on every other slot
 * of a 3x3 grid. It returns the assembled result when the recipe matches and null when it does
 * not, so refusals are checked with assertNull.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.stack;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.items.ArmorVariantRecipe;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ArmorVariantTest {
    /**
     * The recipe instance is looked up by its id from the loaded mod.
     */
    private final ArmorVariantRecipe recipe =
            (ArmorVariantRecipe) ModLoader.get().getRecipe(new ResourceLocation(MjolnirArmor.MODID, "armor_variant"));
    private final ServerLevel level = new ServerLevel();

    private static ItemStack dye(DyeColor color) {
        return new ItemStack(new DyeItem(color, new Item.Properties()));
    }

    private TransientCraftingContainer grid(ItemStack... stacks) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        // Stacks go on slots 0, 2, 4, 6 and 8 in turn, so at most five fit and no two ingredients
        // sit side by side.
        for (int i = 0; i < stacks.length; i++) grid.setItem(i * 2, stacks[i]);
        return grid;
    }

    private ItemStack craft(ItemStack... stacks) {
        TransientCraftingContainer grid = grid(stacks);
        // Null marks a grid the recipe refuses, and the result is assembled only after matches has
        // passed.
        return recipe.m_5818_(grid, level) ? recipe.m_5874_(grid, RegistryAccess.INSTANCE) : null;
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void dyeRecolorsASpartanIVPiece() {
        assertSame(MjolnirArmor.ARMOR_VARIANT_RECIPE.get(), recipe.m_7707_());
        ItemStack helmet = stack(MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV);
        // This custom tag entry must survive recoloring and is checked after the second craft.
        helmet.m_41784_().m_128405_("Kept", 7);
        ItemStack blue = craft(helmet, dye(DyeColor.LIGHT_BLUE));
        assertEquals(ArmorVariant.BLUE, ArmorVariant.of(blue));
        // The variant item property reads 2.0 for the BLUE result.
        assertEquals(2.0f, ItemProperties.getProperty(blue.m_41720_(), new ResourceLocation(MjolnirArmor.MODID, "variant"))
                .unclampedCall(blue, null, null, 0));
        List<Component> lines = tooltip(blue);
        assertEquals("tooltip.mjolnir_armor.variant(tooltip.mjolnir_armor.variant.blue)", lines.get(0).getString());
        assertEquals(ChatFormatting.GRAY, ((MutableComponent) lines.get(0)).getStyle());
        assertEquals(ChatFormatting.DARK_GRAY, ((MutableComponent) lines.get(1)).getStyle());

        // Black dye removes the variant tag completely while keeping other entries, such as Kept =
        // 7.
        ItemStack black = craft(blue, dye(DyeColor.BLACK));
        assertFalse(black.m_41783_().m_128441_(ArmorVariant.TAG));
        assertEquals(7, black.m_41783_().m_128451_("Kept"));
    }

    @Test
    void refusesWhatNamesNoNewVariant() {
        ItemStack helmet = stack(MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV);
        ItemStack blue = craft(helmet, dye(DyeColor.BLUE));
        assertNull(craft(blue, dye(DyeColor.BLUE)));
        assertNull(craft(helmet, dye(DyeColor.RED)));
        assertNull(craft(helmet, dye(DyeColor.BLUE), dye(DyeColor.BLUE)));
        assertNull(craft(helmet, helmet.m_41777_(), dye(DyeColor.WHITE)));
        assertNull(craft(helmet, dye(DyeColor.WHITE), stack(MjolnirArmor.TITANIUM_INGOT)));
        assertNull(craft(stack(MjolnirArmor.MJOLNIR_HELMET_117), dye(DyeColor.BLUE)));
        assertNull(craft(stack(MjolnirArmor.MJOLNIR_BOOTS_LOCKE), dye(DyeColor.BLUE)));
        // The recipe needs at least two grid slots, so a 1x1 grid is refused and a 1x2 grid fits.
        assertFalse(recipe.m_8004_(1, 1));
        assertTrue(recipe.m_8004_(1, 2));
    }

    @Test
    void onlySpartanIVPiecesShowVariantsAndTheTabHoldsAllFour() {
        // Only Spartan IV pieces get variant tooltip lines, two of them, while other lines show
        // nothing.
        assertTrue(tooltip(stack(MjolnirArmor.MJOLNIR_CHESTPLATE_117)).isEmpty());
        assertTrue(tooltip(stack(MjolnirArmor.MJOLNIR_HELMET_LOCKE)).isEmpty());
        assertEquals(2, tooltip(stack(MjolnirArmor.MJOLNIR_BOOTS_SPARTAN_IV)).size());
        List<ItemStack> tab = MjolnirArmor.MJOLNIR_TAB.get().getDisplayItems();
        // From tab index 6 on, the variants run in order, four items each. Index 6 + i holds
        // values()[i / 4], so for example i = 5 gives index 11 and the second variant.
        for (int i = 0; i < 16; i++) assertEquals(ArmorVariant.values()[i / 4], ArmorVariant.of(tab.get(6 + i)));
    }
}
