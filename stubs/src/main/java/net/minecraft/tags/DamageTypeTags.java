// Stand-in for Minecraft's DamageTypeTags (host API, not the real one), written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268738_ =
            TagKey.create(Registries.f_268580_, new ResourceLocation("bypasses_invulnerability"));

    private DamageTypeTags() {}
}
