/*
 * Resolves GeckoLib assets for MjolnirArmorItem2: its own spartan_iv geometry and black texture,
 * but the same animation file as MjolnirArmorModel.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem2;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirArmorModel2 extends GeoModel<MjolnirArmorItem2> {
    @Override
    public ResourceLocation getModelResource(MjolnirArmorItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_armor_spartan_iv.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirArmorItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_armor_black.png");
    }

    /**
     * Because several armor models return mjolnir_armor.animation.json, any edit to that file also
     * affects the other armor models.
     */
    @Override
    public ResourceLocation getAnimationResource(MjolnirArmorItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_armor.animation.json");
    }
}
