/*
 * Renders the worn MjolnirHelmetItem through the shared armor renderer, switching to a fixed
 * broken-helmet texture when the current stack is broken.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirHelmetModel;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MjolnirHelmetRenderer extends MjolnirGeoArmorRenderer<MjolnirHelmetItem> {

    public MjolnirHelmetRenderer() {
        super(new MjolnirHelmetModel());
    }

    @Override
    public ResourceLocation getTextureLocation(MjolnirHelmetItem animatable) {
        ItemStack stack = getCurrentStack();
        // A null stack or an intact helmet falls back to the model's default texture.
        if (stack != null && MjolnirHelmetItem.isBroken(stack)) {
            return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_helmet_broken.png");
        }
        return super.getTextureLocation(animatable);
    }
}
