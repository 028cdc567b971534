// Stand-in for Minecraft's MobEffects (host API, not the real one): the vanilla effects the mod
// uses, registered with the MOB_EFFECT registry when it is made.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Each effect here holds only a category and a color; Minecraft's slowness, weakness and mining
 * fatigue also apply attribute modifiers, and regeneration, poison and wither heal or hurt as they
 * tick.
 */
public final class MobEffects {
    /** Slowness. */
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81) {};
    /** Mining fatigue. */
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217) {};
    /** Nausea. */
    public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A) {};
    /** Regeneration. */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {};
    /** Night vision. */
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x1F1FA1) {};
    /** Weakness. */
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 0x484D48) {};
    /** Poison. */
    public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331) {};
    /** Wither. */
    public static final MobEffect f_19615_ = new MobEffect(MobEffectCategory.HARMFUL, 0x352A27) {};
    /** Darkness. */
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0x292721) {};

    private MobEffects() {}

    public static void bootstrap(Registry<MobEffect> registry) {
        registry.register(new ResourceLocation("slowness"), f_19597_);
        registry.register(new ResourceLocation("mining_fatigue"), f_19599_);
        registry.register(new ResourceLocation("nausea"), f_19604_);
        registry.register(new ResourceLocation("regeneration"), f_19605_);
        registry.register(new ResourceLocation("night_vision"), f_19611_);
        registry.register(new ResourceLocation("weakness"), f_19613_);
        registry.register(new ResourceLocation("poison"), f_19614_);
        registry.register(new ResourceLocation("wither"), f_19615_);
        registry.register(new ResourceLocation("darkness"), f_216964_);
    }
}
