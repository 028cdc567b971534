// Stand-in for Minecraft's MobEffectCategory (host API, not the real one), written from the mod's calls.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
