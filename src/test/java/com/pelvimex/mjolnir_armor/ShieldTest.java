/*
 * Tests the shield capability that the mod attaches to players. Damage is taken from the shield
 * before health, but only while the full set is worn; active armor removes poison, and the shield
 * survives saving, loading and respawning. Recharging happens in timed steps of 10, and the
 * capability is attached only once. Each test gets a fresh IntegratedServer through the field,
 * while ModLoader loads once for the whole class. Helpers read the capability, deal zombie damage
 * and list level sounds as "id@volume" so they can be compared in order.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.capabilities.ShieldCapability;
import com.pelvimex.mjolnir_armor.capabilities.ShieldProvider;

import java.util.List;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShieldTest {
    private final IntegratedServer server = new IntegratedServer();

    @BeforeAll
    static void load() {
        ModLoader.get();
    }

    private static ShieldCapability shield(ServerPlayer player) {
        // A missing capability becomes null, so tests that use it fail right there.
        return player.getCapability(ShieldProvider.SHIELD).orElse(null);
    }

    private void zombieHits(ServerPlayer player, float amount) {
        // Every hit comes from a freshly created zombie, so the damage is a mob attack.
        player.m_6469_(server.level().damageSources().mobAttack(ZOMBIE.m_20615_(server.level())), amount);
    }

    private List<String> sounds() {
        return server.level().getSounds().stream().map(s -> s.sound() + "@" + s.volume()).toList();
    }

    @Test
    void shieldTakesHitsFirstAndReachesTheClient() {
        // Trace of the hits: the shield starts at 100, so a 30 hit leaves 70 with health still 20.
        // An 80 hit uses up the last 70 and sends 10 through, leaving health 10. A 5 hit then goes
        // to health alone, leaving 5. Only the first hit plays shield_hit, at 0.7; emptying it
        // plays shield_down, at 1.0; the third plays nothing.
        ServerPlayer player = server.join("Steve", 4);
        wear(player, SPARTAN_IV);
        zombieHits(player, 30);
        assertEquals(70, shield(player).getShieldHealth());
        assertEquals(20, player.m_21223_());
        zombieHits(player, 80);
        assertEquals(0, shield(player).getShieldHealth());
        assertEquals(10, player.m_21223_());
        zombieHits(player, 5);
        assertEquals(5, player.m_21223_());
        assertEquals(List.of("mjolnir_armor:shield_hit@0.7", "mjolnir_armor:shield_down@1.0"), sounds());

        // The next tick sends the empty shield to the client's global value.
        server.tick();
        assertEquals(0, MjolnirArmor.CLIENT_SHIELD_VALUE);
    }

    @Test
    void inactiveArmorLeavesTheShieldAlone() {
        ServerPlayer player = server.join("Steve", 4);
        wear(player, SPARTAN_IV);
        // Without boots the set is incomplete, so the 10 damage goes straight to health and the
        // shield stays at 100.
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        zombieHits(player, 10);
        assertEquals(10, player.m_21223_());
        assertEquals(100, shield(player).getShieldHealth());
    }

    @Test
    void activeArmorClearsPoisonEachTick() {
        ServerPlayer player = server.join("Steve", 4);
        wear(player, SPARTAN_IV);
        // A 200-tick poison effect is gone after a single tick.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        server.tick();
        assertFalse(player.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void savedShieldLoadsAndRechargesInSteps() throws InterruptedException {
        ServerPlayer saved = server.join("Steve", 4);
        shield(saved).setShieldHealth(50);
        // The shield value travels in the player's saved NBT, so a different player loaded from
        // that tag gets 50.
        CompoundTag tag = saved.saveWithoutId(new CompoundTag());
        ServerPlayer player = new ServerPlayer(server.level(), "Alex");
        player.load(tag);
        assertEquals(50, shield(player).getShieldHealth());

        wear(player, SPARTAN_IV);
        // Expected values run 60, 70, 80, 90, 100, which floats hold exactly. The first tick of
        // each pass adds 10; an immediate second tick adds nothing, so steps are spaced in real
        // time, and the 210 ms sleep opens the next one. The whole climb plays one recharge sound,
        // at 0.8.
        for (float expected = 60; expected <= 100; expected += 10) {
            shield(player).tick(player);
            assertEquals(expected, shield(player).getShieldHealth());
            shield(player).tick(player);
            assertEquals(expected, shield(player).getShieldHealth());
            Thread.sleep(210);
        }
        assertEquals(List.of("mjolnir_armor:shield_recharge@0.8"), sounds());
    }

    @Test
    void shieldFollowsTheRespawnedPlayerAndIsAttachedOnce() {
        ServerPlayer old = server.join("Steve", 4);
        shield(old).setShieldHealth(30);
        // Respawn carries the shield value, 30 here, over to the new player object.
        assertEquals(30, shield(server.respawn(old)).getShieldHealth());

        AttachCapabilitiesEvent<Entity> again = new AttachCapabilitiesEvent<>(Entity.class, old);
        // Caps are revived and the attach event is posted again; no capability is added to a
        // player that already has the shield.
        old.reviveCaps();
        MinecraftForge.EVENT_BUS.post(again);
        assertTrue(again.getCapabilities().isEmpty());
    }
}
