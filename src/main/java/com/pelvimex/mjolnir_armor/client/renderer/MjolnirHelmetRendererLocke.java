/*
 * Renders the worn MjolnirHelmetItemLocke, swapping in a fixed broken-helmet texture for this
 * model when the current stack is broken and otherwise keeping the model's default.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirHelmetModelLocke;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItemLocke;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MjolnirHelmetRendererLocke extends MjolnirGeoArmorRenderer<MjolnirHelmetItemLocke> {

    public MjolnirHelmetRendererLocke() {
        super(new MjolnirHelmetModelLocke());
    }

    @Override
    public ResourceLocation getTextureLocation(MjolnirHelmetItemLocke animatable) {
        ItemStack stack = getCurrentStack();
        // The broken check is the shared MjolnirHelmetItem.isBroken, applied to this item's stack
        // as well.
        if (stack != null && MjolnirHelmetItem.isBroken(stack)) {
            return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_helmet_broken_locke.png");
        }
        return super.getTextureLocation(animatable);
    }
}
