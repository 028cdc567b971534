package com.pelvimex.mjolnir_armor.util;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Colour variant of a Mjolnir armor piece, stored in the stack's NBT and selected
 * by dye.
 */
public enum ArmorVariant {
    // Black is the default: stacks without the tag read as black.
    BLACK("black", DyeColor.BLACK),
    WHITE("white", DyeColor.WHITE),
    /**
     * BLUE and GREEN each accept two dyes. Each dye appears under only one variant, so the order
     * in byDye does not matter.
     */
    BLUE("blue", DyeColor.BLUE, DyeColor.LIGHT_BLUE),
    GREEN("green", DyeColor.GREEN, DyeColor.LIME);

    /**
     * This is the NBT key; changing it makes existing tagged stacks read as BLACK.
     */
    public static final String TAG = "MjolnirVariant";

    /** Texture name fragment -- mjolnir_{kind}_{id}.png */
    public final String id;
    /** Dyes that select this variant. */
    private final DyeColor[] dyes;

    ArmorVariant(String id, DyeColor... dyes) {
        this.id = id;
        this.dyes = dyes;
    }

    /** The stack's variant, or {@link #BLACK} for untagged or unknown values. */
    public static ArmorVariant of(ItemStack stack) {
        if (stack == null || !stack.m_41782_()) return BLACK;

        // A stored "black" also resolves to BLACK through the loop.
        String id = stack.m_41783_().m_128461_(TAG);
        for (ArmorVariant v : values()) {
            if (v.id.equals(id)) return v;
        }
        return BLACK;
    }

    /** Tags the stack with this variant; black removes the tag instead. */
    public void applyTo(ItemStack stack) {
        if (this == BLACK) {
            // An emptied tag is cleared as well.
            if (stack.m_41782_()) {
                stack.m_41783_().m_128473_(TAG);
                // Setting the tag to null leaves the stack untagged, just like a black stack that
                // was never dyed.
                if (stack.m_41783_().m_128456_()) stack.m_41751_(null);
            }
            return;
        }
        // Overwrites any earlier variant and keeps the other tag entries.
        stack.m_41784_().m_128359_(TAG, id);
    }

    /** The variant the given dye selects, or {@code null} if none. */
    @Nullable
    public static ArmorVariant byDye(DyeColor dye) {
        // Black dye maps to BLACK, which resets a piece rather than tagging it.
        for (ArmorVariant v : values()) {
            for (DyeColor d : v.dyes) {
                if (d == dye) return v;
            }
        }
        return null;
    }

    /** The texture of the given kind for this variant. */
    public ResourceLocation texture(String kind) {
        // For example, BLUE.texture("helmet") gives
        // mjolnir_armor:textures/armor/mjolnir_helmet_blue.png.
        return new ResourceLocation("mjolnir_armor",
                "textures/armor/mjolnir_" + kind + "_" + this.id + ".png");
    }

    /** Spartan-IV pieces only: adds the variant name and a hint line. */
    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        // Green and Locke pieces get no variant lines, even if they are tagged.
        if (ArmorUtils.setOf(stack) != ArmorUtils.MjolnirSet.SPARTAN_IV) return;

        tooltip.add(Component.m_237110_("tooltip.mjolnir_armor.variant",
                Component.m_237115_("tooltip.mjolnir_armor.variant." + of(stack).id))
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.mjolnir_armor.variant.hint")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

}
