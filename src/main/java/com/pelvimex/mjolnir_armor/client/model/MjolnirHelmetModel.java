/*
 * Resolves GeckoLib assets for MjolnirHelmetItem: helmet geometry, texture and animation files in
 * the mjolnir_armor namespace.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirHelmetModel extends GeoModel<MjolnirHelmetItem> {
    @Override
    public ResourceLocation getModelResource(MjolnirHelmetItem animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_helmet.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirHelmetItem animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_helmet.png");
    }

    /**
     * Returns the helmet animation file rather than the armor one, and the other two helmet models
     * return it too; every path ignores the animatable argument.
     */
    @Override
    public ResourceLocation getAnimationResource(MjolnirHelmetItem animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_helmet.animation.json");
    }
}
