/*
 * Resolves GeckoLib assets for MjolnirHelmetItem2: spartan_iv helmet geometry and the black helmet
 * texture.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MjolnirHelmetModel2 extends GeoModel<MjolnirHelmetItem2> {
    @Override
    public ResourceLocation getModelResource(MjolnirHelmetItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "geo/mjolnir_helmet_spartan_iv.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MjolnirHelmetItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/armor/mjolnir_helmet_black.png");
    }

    /**
     * Shares mjolnir_helmet.animation.json with the other helmet models, so a change there reaches
     * all of them; the argument is unused and each call allocates a new ResourceLocation.
     */
    @Override
    public ResourceLocation getAnimationResource(MjolnirHelmetItem2 animatable) {
        return new ResourceLocation("mjolnir_armor", "animations/mjolnir_helmet.animation.json");
    }
}
