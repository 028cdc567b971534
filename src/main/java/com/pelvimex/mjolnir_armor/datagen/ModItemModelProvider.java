/*
 * Builds item model files for the mjolnir_armor namespace through Forge's ItemModelProvider. Two
 * private helpers each make a model named by an item's registry path, with layer0 pointing at
 * mjolnir_armor:item/<path>. They differ only in parent: item/generated for flat items,
 * item/handheld for items drawn like tools in the hand.
 */
package com.pelvimex.mjolnir_armor.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

/**
 * Generates item models
 */
public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The mod id passed here sets the namespace of every model this provider writes.
        super(output, "mjolnir_armor", existingFileHelper);
    }

    @Override
    protected void registerModels() {
    }

    /**
     * The same registry path names both the model and its texture under mjolnir_armor:item/, so
     * the PNG file name must match it.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return this.withExistingParent(item.getId().m_135815_(),
                        new ResourceLocation("item/generated"))
                .texture("layer0",
                        new ResourceLocation("mjolnir_armor", "item/" + item.getId().m_135815_()));
    }

    private ItemModelBuilder handheldItem(RegistryObject<Item> item) {
        // Same as simpleItem except for the item/handheld parent, so the same texture naming rule
        // holds.
        return this.withExistingParent(item.getId().m_135815_(),
                        new ResourceLocation("item/handheld"))
                .texture("layer0",
                        new ResourceLocation("mjolnir_armor", "item/" + item.getId().m_135815_()));
    }
}
