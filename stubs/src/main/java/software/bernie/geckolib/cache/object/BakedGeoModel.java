// Stand-in for GeckoLib's BakedGeoModel (host API, not the real one), written from the mod's calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : all()) {
            if (bone.getName().equals(name)) return Optional.of(bone);
        }
        return Optional.empty();
    }

    /** Every bone, parents before children. */
    public List<GeoBone> all() {
        List<GeoBone> out = new ArrayList<>();
        List<GeoBone> open = new ArrayList<>(topLevelBones);
        while (!open.isEmpty()) {
            GeoBone bone = open.remove(0);
            out.add(bone);
            open.addAll(bone.getChildBones());
        }
        return out;
    }
}
