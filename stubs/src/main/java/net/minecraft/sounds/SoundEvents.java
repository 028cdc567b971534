// Stand-in for Minecraft's SoundEvents (host API, not the real one): the vanilla sounds the mod
// plays, each named by its field.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11847_ = of("f_11847_");
    public static final SoundEvent f_12515_ = of("f_12515_");
    public static final SoundEvent f_12514_ = of("f_12514_");
    public static final SoundEvent f_11939_ = of("f_11939_");
    public static final SoundEvent f_11677_ = of("f_11677_");

    private SoundEvents() {}

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
