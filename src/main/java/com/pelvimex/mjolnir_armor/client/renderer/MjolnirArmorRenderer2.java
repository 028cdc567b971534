/*
 * Renders MjolnirArmorItem2 through the shared armor renderer, choosing the texture from the armor
 * variant stored on the stack being worn.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirArmorModel2;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem2;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;

import net.minecraft.resources.ResourceLocation;

public class MjolnirArmorRenderer2 extends MjolnirGeoArmorRenderer<MjolnirArmorItem2> {

    public MjolnirArmorRenderer2() {
        super(new MjolnirArmorModel2());
    }

    @Override
        public ResourceLocation getTextureLocation(MjolnirArmorItem2 animatable) {
        // The variant is read from the current stack on each call, so two worn stacks can show
        // different textures through one renderer.
        return ArmorVariant.of(getCurrentStack()).texture("armor");
    }
}
