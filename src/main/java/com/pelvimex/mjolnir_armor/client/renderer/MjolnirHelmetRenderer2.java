/*
 * Renders the worn MjolnirHelmetItem2 with a texture chosen by the stack's armor variant, under
 * the key "helmet", or "helmet_broken" when the stack is broken.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirHelmetModel2;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MjolnirHelmetRenderer2 extends MjolnirGeoArmorRenderer<MjolnirHelmetItem2> {

    public MjolnirHelmetRenderer2() {
        super(new MjolnirHelmetModel2());
    }

    @Override
        public ResourceLocation getTextureLocation(MjolnirHelmetItem2 animatable) {
        ItemStack stack = getCurrentStack();
        // A null stack counts as intact, and the null is still passed on to ArmorVariant.of.
        boolean broken = stack != null && MjolnirHelmetItem.isBroken(stack);
        return ArmorVariant.of(stack).texture(broken ? "helmet_broken" : "helmet");
    }
}
