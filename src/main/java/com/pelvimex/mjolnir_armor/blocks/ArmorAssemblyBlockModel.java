/*
 * Resolves GeckoLib resources for a station from its block state: model and animation paths embed
 * the variant name from variantOf, so a block that isn't an ArmorAssemblyBlock loads the large
 * variant's files.
 */
package com.pelvimex.mjolnir_armor.blocks;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArmorAssemblyBlockModel extends GeoModel<ArmorAssemblyBlockEntity> {
    @Override
    public ResourceLocation getModelResource(ArmorAssemblyBlockEntity animatable) {
        // Un modello e un'animazione per variante; la texture è condivisa.
        return new ResourceLocation("mjolnir_armor",
                "geo/" + ArmorAssemblyBlockEntity.variantOf(animatable.m_58900_()).name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArmorAssemblyBlockEntity animatable) {
        return new ResourceLocation("mjolnir_armor", "textures/block/armor_assembly_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ArmorAssemblyBlockEntity animatable) {
        // The loaded file must define animation.model.idle, assemble and disassemble, which the
        // block entity's controller plays by name.
        return new ResourceLocation("mjolnir_armor",
                "animations/" + ArmorAssemblyBlockEntity.variantOf(animatable.m_58900_()).name + ".animation.json");
    }
}
