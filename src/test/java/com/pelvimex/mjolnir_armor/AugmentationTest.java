/*
 * Drives serum injection and Spartan program effects on an IntegratedServer by ticking time
 * forward. inject puts a serum in the main hand and uses it, and the tests then follow the outcome
 * tick by tick: augmentation after recovery, rejection and death, washout, armor cutting off the
 * injection, and each program's fall, respawn and regeneration rules. Config chances set by a test
 * are cleared after each one.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AugmentationTest {
    private final IntegratedServer server = new IntegratedServer();

    @BeforeAll
    static void load() {
        ModLoader.get();
    }

    @AfterEach
    void resetConfig() {
        MjolnirConfig.SPARTAN_II.deathChance.set(null);
        MjolnirConfig.SPARTAN_II.washoutChance.set(null);
        MjolnirConfig.REHABILITATION_SECONDS.set(null);
    }

    /**
     * Returns only the result of the use call, and the 64-tick use itself happens through the
     * later server ticks.
     */
    private InteractionResult inject(ServerPlayer player, RegistryObject<Item> serum) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(serum));
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(server.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void spartanIVSerumAugmentsAfterRecovery() {
        ServerPlayer player = server.join("Steve", 4);
        // After 64 ticks the serum stack is gone and the player is treated but has no program yet.
        // Another 1200 ticks give program IV, 24 max and current health, and scale 1.15.
        assertEquals(InteractionResult.CONSUME, inject(player, MjolnirArmor.SPARTAN_IV_SERUM));
        server.tick(64);
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertTrue(SpartanAugmentation.isTreated(player));
        assertNull(SpartanAugmentation.programOf(player));

        server.tick(1200);
        assertEquals(SpartanProgram.IV, SpartanAugmentation.programOf(player));
        assertEquals(24, player.m_21233_());
        assertEquals(24, player.m_21223_());
        assertEquals(1.15f, ArmorUtils.getScale(player), 1e-4);
        // After 100 more ticks one effect is present, the client player reports the same program,
        // and a different effect is refused.
        server.tick(100);
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        assertEquals(SpartanProgram.IV, SpartanAugmentation.programOf(Minecraft.m_91087_().f_91074_));
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));

        // A full Spartan IV set raises max health from 24 to 28. Taking off the boots drops it
        // back to 24, and a second injection fails.
        wear(player, SPARTAN_IV);
        server.tick(20);
        assertEquals(28, player.m_21233_());
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        server.tick(20);
        assertEquals(24, player.m_21233_());
        assertEquals(InteractionResult.FAIL, inject(player, MjolnirArmor.SPARTAN_IV_SERUM));
    }

    @Test
    void rejectedSerumKillsSixtyTicksAfterTheInjection() {
        // A death chance of 1.0 forces rejection. After the 64-tick injection an effect and the
        // reject message appear. The player is still alive 58 ticks later, at tick 122, and dead
        // on the next tick, at 123, from the augmentation damage source.
        MjolnirConfig.SPARTAN_II.deathChance.set(1.0);
        ServerPlayer player = server.join("Steve", 4);
        inject(player, MjolnirArmor.SPARTAN_SERUM);
        server.tick(64);
        assertTrue(player.m_21023_(MobEffects.f_19615_));
        assertTrue(player.getMessages().get(0).getString().startsWith("message.mjolnir_armor.serum_reject(procedure.mjolnir_armor."));
        server.tick(58);
        assertFalse(player.isDead());
        server.tick();
        assertTrue(player.isDead());
        assertEquals("mjolnir_armor.augmentation", player.getLastDeathSource().m_19385_());
    }

    @Test
    void washoutLeavesTheSubjectWeakerAndUnchanged() {
        // Death is ruled out and washout is forced, with rehabilitation set to 1 second. After 64
        // + 20 ticks the player has 18 max health, scale 1.0 and no program, and counts as washed
        // out.
        MjolnirConfig.SPARTAN_II.deathChance.set(0.0);
        MjolnirConfig.SPARTAN_II.washoutChance.set(1.0);
        MjolnirConfig.REHABILITATION_SECONDS.set(1);
        ServerPlayer player = server.join("Steve", 4);
        inject(player, MjolnirArmor.SPARTAN_SERUM);
        server.tick(64 + 20);
        assertEquals(18, player.m_21233_());
        assertEquals(1.0f, ArmorUtils.getScale(player));
        assertNull(SpartanAugmentation.programOf(player));
        assertTrue(SpartanAugmentation.isWashedOut(player));
    }

    @Test
    void armorStopsTheInjection() {
        ServerPlayer player = server.join("Steve", 4);
        // A worn helmet makes the injection fail outright. Putting on boots 10 ticks into a use
        // started bare cancels it, so the serum stays and the player is not treated.
        player.m_8061_(EquipmentSlot.HEAD, stack(MjolnirArmor.MJOLNIR_HELMET_117));
        assertEquals(InteractionResult.FAIL, inject(player, MjolnirArmor.SPARTAN_SERUM));

        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        inject(player, MjolnirArmor.SPARTAN_SERUM);
        server.tick(10);
        player.m_8061_(EquipmentSlot.FEET, stack(MjolnirArmor.MJOLNIR_BOOTS_117));
        server.tick(64);
        assertFalse(player.isUsingItem());
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).getCount());
        assertFalse(SpartanAugmentation.isTreated(player));
    }

    @Test
    void programRulesFallsRegenerationAndRespawn() {
        ServerPlayer player = server.join("Steve", 4);
        // Under program II a 10-block fall is cut to 5. After a respawn the program still holds,
        // giving 30 max health and scale 1.5.
        SpartanAugmentation.grant(player, SpartanProgram.II);
        LivingFallEvent fall = new LivingFallEvent(player, 10, 1);
        MinecraftForge.EVENT_BUS.post(fall);
        assertEquals(5, fall.getDistance());

        ServerPlayer respawned = server.respawn(player);
        server.tick();
        assertEquals(30, respawned.m_21233_());
        assertEquals(1.5f, ArmorUtils.getScale(respawned), 1e-4);

        // Under program IV with 10 damage taken, health does not change for 200 ticks and has
        // risen by 60 ticks after that.
        SpartanAugmentation.grant(respawned, SpartanProgram.IV);
        respawned.m_6469_(server.level().damageSources().generic(), 10);
        float hurt = respawned.m_21223_();
        server.tick(200);
        assertEquals(hurt, respawned.m_21223_());
        server.tick(60);
        assertTrue(respawned.m_21223_() > hurt);
    }
}
