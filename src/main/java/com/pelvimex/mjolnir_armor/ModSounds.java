/*
 * Declares the mod's sound events on a deferred register under the mjolnir_armor namespace. Each
 * one is created through a single helper that pairs the registry name with a matching location.
 * The RegistryObject fields resolve only after the register has run, which is why code such as the
 * armor materials reaches them through suppliers.
 */
package com.pelvimex.mjolnir_armor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {

    /**
     * This field is declared before the entries because static fields initialise in order and
     * register uses SOUNDS; placed below them, it would still be null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mjolnir_armor");

    public static final RegistryObject<SoundEvent> SHIELD_HIT = register("shield_hit");

    public static final RegistryObject<SoundEvent> SHIELD_DOWN = register("shield_down");

    public static final RegistryObject<SoundEvent> SHIELD_WARNING = register("shield_warning");
    public static final RegistryObject<SoundEvent> SHIELD_RECHARGE = register("shield_recharge");
    public static final RegistryObject<SoundEvent> HELMET_ON = register("helmet_on");
    public static final RegistryObject<SoundEvent> STATION_START = register("station_start");

    public static final RegistryObject<SoundEvent> SERVO = register("servo");

    public static final RegistryObject<SoundEvent> CLAMP = register("clamp");

    public static final RegistryObject<SoundEvent> STATION_DONE = register("station_done");
    public static final RegistryObject<SoundEvent> STATION_RELEASE = register("station_release");

    public static final RegistryObject<SoundEvent> SERUM_INJECT = register("serum_inject");

    public static final RegistryObject<SoundEvent> SERUM_SUCCESS = register("serum_success");

    public static final RegistryObject<SoundEvent> SERUM_REJECT = register("serum_reject");

    public static final RegistryObject<SoundEvent> ARMOR_EQUIP = register("armor_equip");

    private static RegistryObject<SoundEvent> register(String name) {
        // The factory lambda runs at registration time, and the location reuses the registry name
        // so the two always match.
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("mjolnir_armor", name)));
    }

    private ModSounds() {}
}
