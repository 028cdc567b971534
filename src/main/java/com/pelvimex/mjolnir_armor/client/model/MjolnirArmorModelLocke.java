/*
 * Resolves GeckoLib assets for MjolnirArmorItemLocke from locke geometry and texture files in the
 * mjolnir_armor namespace.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItemLocke;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirArmorModelLocke  extends GeoModel<MjolnirArmorItemLocke> {
    /**
     * The animatable argument is never read, so all instances share one geometry path.
     */
    @Override
    public ResourceLocation getModelResource(MjolnirArmorItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_armor_locke.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirArmorItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_armor_locke.png");
    }

    /**
     * Shares mjolnir_armor.animation.json with MjolnirArmorModel and MjolnirArmorModel2, so an
     * edit to that file changes all three.
     */
    @Override
    public ResourceLocation getAnimationResource(MjolnirArmorItemLocke animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_armor.animation.json");
    }
}
