/*
 * Points GeckoLib at the mjolnir_armor geometry, texture and animation files for MjolnirArmorItem.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirArmorModel extends GeoModel<MjolnirArmorItem> {
    /**
     * None of the three methods reads the animatable argument, so every item instance resolves to
     * the same assets, and each call builds a new ResourceLocation.
     */
    @Override
    public ResourceLocation getModelResource(MjolnirArmorItem animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirArmorItem animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MjolnirArmorItem animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_armor.animation.json");
    }
}
