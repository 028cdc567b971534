// Stand-in for Forge's ItemModelProvider (host API, not the real one), written from the mod's calls.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Builds a mod's item models: registerModels adds them by name. */
public abstract class ItemModelProvider {
    protected final String modid;
    protected final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();
    private final PackOutput output;

    protected ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        ResourceLocation location = new ResourceLocation(modid, "item/" + name);
        ItemModelBuilder builder = new ItemModelBuilder(location).parent(parent);
        generatedModels.put(location, builder);
        return builder;
    }

    public Map<ResourceLocation, ItemModelBuilder> getGeneratedModels() {
        return generatedModels;
    }
}
