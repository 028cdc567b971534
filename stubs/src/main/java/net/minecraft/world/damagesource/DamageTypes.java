// Stand-in for Minecraft's DamageTypes (host API, not the real one): the vanilla damage types the
// jobs use, registered when the DAMAGE_TYPE registry is made, and the bypasses_invulnerability tag.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");

    private DamageTypes() {}

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }

    /**
     * Registers just these eight types and fills the bypasses_invulnerability tag in code; in
     * Minecraft every vanilla damage type is registered and that tag comes from data-pack tag
     * files.
     */
    public static void bootstrap(Registry<DamageType> registry) {
        registry.register(GENERIC.m_135782_(), new DamageType("generic", 0.0F));
        registry.register(FALL.m_135782_(), new DamageType("fall", 0.0F));
        registry.register(MAGIC.m_135782_(), new DamageType("magic", 0.0F));
        registry.register(ARROW.m_135782_(), new DamageType("arrow", 0.1F));
        registry.register(MOB_ATTACK.m_135782_(), new DamageType("mob", 0.1F));
        registry.register(PLAYER_ATTACK.m_135782_(), new DamageType("player", 0.1F));
        registry.register(FELL_OUT_OF_WORLD.m_135782_(), new DamageType("outOfWorld", 0.0F));
        registry.register(GENERIC_KILL.m_135782_(), new DamageType("genericKill", 0.0F));
        DamageTypeTags.f_268738_.add(FELL_OUT_OF_WORLD.m_135782_());
        DamageTypeTags.f_268738_.add(GENERIC_KILL.m_135782_());
    }
}
