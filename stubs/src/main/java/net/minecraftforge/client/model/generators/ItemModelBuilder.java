// Stand-in for Forge's ItemModelBuilder (host API, not the real one), written from the mod's calls:
// an item model's parent and textures.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    private final ResourceLocation location;
    private ResourceLocation parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    public ItemModelBuilder(ResourceLocation location) {
        this.location = location;
    }

    public ItemModelBuilder parent(ResourceLocation parent) {
        this.parent = parent;
        return this;
    }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }

    public ResourceLocation getLocation() { return location; }
    public ResourceLocation getParent() { return parent; }
    public Map<String, String> getTextures() { return textures; }
}
