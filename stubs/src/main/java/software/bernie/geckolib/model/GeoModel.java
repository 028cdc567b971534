// Stand-in for GeckoLib's GeoModel (host API, not the real one), written from the mod's calls: the
// resources of an animatable's model; the geometry is read from the mod's geo.json under assets/.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();
    private BakedGeoModel current;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    /** The model at that location, read once from assets/<namespace>/<path>. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // GeckoLib serves baked models from a cache it fills from resource packs on reload. This
        // stub instead reads the file from the classpath on first request and keeps it for good.
        current = baked.computeIfAbsent(location, GeoModel::load);
        return current;
    }

    /** A bone of the model last baked. */
    public Optional<GeoBone> getBone(String name) {
        return current == null ? Optional.empty() : current.getBone(name);
    }

    private static BakedGeoModel load(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("Unable to find model file: " + location);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the first geometry entry is read, and of each bone only its name, parent and
            // pivot; cubes and bone rotations are skipped.
            JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            Map<String, GeoBone> byName = new HashMap<>();
            List<GeoBone> top = new ArrayList<>();
            JsonArray bones = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
            for (JsonElement element : bones) {
                JsonObject bone = element.getAsJsonObject();
                // A parent is found only if it appears earlier in the bones array; a child listed
                // before its parent gets null and becomes a top-level bone, unlike GeckoLib, which
                // links bones regardless of order.
                GeoBone parent = bone.has("parent") ? byName.get(bone.get("parent").getAsString()) : null;
                JsonArray pivot = bone.has("pivot") ? bone.getAsJsonArray("pivot") : null;
                GeoBone baked = new GeoBone(parent, bone.get("name").getAsString(),
                        pivot == null ? 0 : -pivot.get(0).getAsFloat(), pivot == null ? 0 : pivot.get(1).getAsFloat(),
                        pivot == null ? 0 : pivot.get(2).getAsFloat());
                byName.put(baked.getName(), baked);
                if (parent == null) top.add(baked); else parent.getChildBones().add(baked);
            }
            return new BakedGeoModel(top);
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read model " + location, e);
        }
    }
}
