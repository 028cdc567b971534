/*
 * Resolves GeckoLib assets for MjolnirHelmetItemLocke from locke-specific helmet geometry and
 * texture files.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItemLocke;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirHelmetModelLocke extends GeoModel<MjolnirHelmetItemLocke> {
    /**
     * Paths are constant and the argument is ignored, so each item instance gets the same files.
     */
    @Override
    public ResourceLocation getModelResource(MjolnirHelmetItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_helmet_locke.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirHelmetItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_helmet_locke.png");
    }

    /**
     * Reuses the shared helmet animation file rather than a locke-specific one.
     */
    @Override
    public ResourceLocation getAnimationResource(MjolnirHelmetItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_helmet.animation.json");
    }
}
