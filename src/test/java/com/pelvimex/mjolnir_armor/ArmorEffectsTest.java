/*
 * Checks how worn armor sets and augmentation change damage, item use and durability. Server
 * players are made by player(), which adds them to a ServerLevel. Client cases use a LocalPlayer
 * instead. Helpers fire a 4-point arrow hit owned by a mob, read shield health through
 * ShieldProvider.SHIELD, and build throwaway items with a chosen use animation. Between them the
 * tests cover which full sets block arrows, magic and falls, the bullet config switch, the sealed
 * helmet refusing food, body pieces refused by hand, and the helmet stopping at its last
 * durability point.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.capabilities.ShieldProvider;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmorEffectsTest {
    private final ServerLevel level = new ServerLevel();
    private final Mob skeleton = ZOMBIE.m_20615_(level);

    @BeforeAll
    static void load() {
        // Runs once before all tests, so the registry objects and event listeners the tests depend
        // on are loaded first.
        ModLoader.get();
    }

    private ServerPlayer player() {
        // The player is added to the level so that damage and events run against a live world
        // entity.
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        return player;
    }

    /**
     * Builds a new arrow entity for each shot with the mob as its owner, and returns true only if
     * the 4 damage was taken.
     */
    private boolean arrowHurts(Player player) {
        return player.m_6469_(level.damageSources().arrow(ARROW.m_20615_(level), skeleton), 4);
    }

    /**
     * A missing capability yields -1, so a player without one fails the assertion rather than
     * reading as zero shield.
     */
    private static float shield(Player player) {
        return player.getCapability(ShieldProvider.SHIELD).map(s -> s.getShieldHealth()).orElse(-1f);
    }

    @Test
    void augmentedMarkVISetIgnoresArrowsMagicAndFalls() {
        ServerPlayer player = player();
        SpartanAugmentation.grant(player, SpartanProgram.II);
        wear(player, MARK_VI);

        assertFalse(arrowHurts(player));
        assertFalse(player.m_6469_(level.damageSources().magic(), 4));
        assertFalse(player.causeFallDamage(10, 1, level.damageSources().fall()));
        assertEquals(20, player.m_21223_());
        assertTrue(player.m_6469_(level.damageSources().mobAttack(skeleton), 4));
        assertEquals(96, shield(player));
    }

    @Test
    void onlyFullActiveSetsBlock() {
        ServerPlayer unaugmented = player();
        wear(unaugmented, MARK_VI);
        assertTrue(arrowHurts(unaugmented));

        ServerPlayer mixed = player();
        SpartanAugmentation.grant(mixed, SpartanProgram.II);
        wear(mixed, MARK_VI);
        mixed.m_8061_(EquipmentSlot.FEET, stack(MjolnirArmor.MJOLNIR_BOOTS_SPARTAN_IV));
        assertTrue(arrowHurts(mixed));

        ServerPlayer spartanIV = player();
        wear(spartanIV, SPARTAN_IV);
        assertFalse(arrowHurts(spartanIV));

        // The hurt stage blocks too, and clears the invulnerability timer.
        spartanIV.f_19802_ = 20;
        LivingHurtEvent hurt = new LivingHurtEvent(spartanIV, level.damageSources().magic(), 4);
        // Forge's post returns true when a listener cancelled the event, which is the hurt-stage
        // block.
        assertTrue(MinecraftForge.EVENT_BUS.post(hurt));
        assertEquals(0, spartanIV.f_19802_);
    }

    @Test
    void gunModDamagePassesWhileItsOptionIsOn() {
        // Registers an entity type under tacz:bullet, so the damage source's direct entity has
        // that id.
        var bullet = new net.minecraft.world.entity.EntityType<>(Thing::new, net.minecraft.world.entity.MobCategory.MISC,
                new net.minecraft.world.entity.EntityDimensions(0.1F, 0.1F), "tacz:bullet", false);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("tacz", "bullet"), bullet);
        ServerPlayer player = player();
        wear(player, SPARTAN_IV);

        // With TACZ_DAMAGE on, the bullet hit lands. With it off, the same hit is blocked like an
        // arrow, and the option is left false afterward.
        MjolnirConfig.TACZ_DAMAGE.set(true);
        assertTrue(player.m_6469_(level.damageSources().arrow(bullet.m_20615_(level), skeleton), 4));
        MjolnirConfig.TACZ_DAMAGE.set(false);
        assertFalse(player.m_6469_(level.damageSources().arrow(bullet.m_20615_(level), skeleton), 4));
    }

    @Test
    void sealedHelmetRefusesEatingButNotDrawingABow() {
        // Uses a client LocalPlayer, because the refusal shows up in its action bar messages.
        LocalPlayer player = new LocalPlayer(new ClientLevel(), "Steve");
        wear(player, SPARTAN_IV);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(usedAs(UseAnim.EAT)));
        // Trying to eat while wearing the sealed helmet starts no use and posts the helmet_sealed
        // key. A bow use is not blocked, so drawing goes ahead.
        player.m_6672_(InteractionHand.MAIN_HAND);
        assertFalse(player.isUsingItem());
        assertEquals("message.mjolnir_armor.helmet_sealed", player.getActionBarMessages().get(0).getString());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(usedAs(UseAnim.BOW)));
        player.m_6672_(InteractionHand.MAIN_HAND);
        assertTrue(player.isUsingItem());
    }

    /**
     * Anonymous item with the given use animation and a 32-tick use duration, so that starting a
     * use has something to begin.
     */
    private static Item usedAs(UseAnim anim) {
        return new Item(new Item.Properties()) {
            @Override public UseAnim m_6164_(ItemStack stack) { return anim; }
            @Override public int m_8105_(ItemStack stack) { return 32; }
        };
    }

    @Test
    void bodyPiecesNeverGoOnByHandButHelmetsDo() {
        LocalPlayer player = new LocalPlayer(new ClientLevel(), "Steve");
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(MjolnirArmor.MJOLNIR_CHESTPLATE_117));
        // Using a body piece by hand returns PASS, leaves the chest slot empty and posts the
        // mjolnir_machine_only message.
        var result = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.PASS, result.getResult());
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals("message.mjolnir_armor.mjolnir_machine_only", player.getActionBarMessages().get(0).getString());

        player.setItemInHand(InteractionHand.MAIN_HAND, stack(MjolnirArmor.MJOLNIR_HELMET_117));
        // Using a helmet the same way equips it in the head slot.
        player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertSame(MjolnirArmor.MJOLNIR_HELMET_117.get(), player.m_6844_(EquipmentSlot.HEAD).m_41720_());
    }

    @Test
    void helmetStopsAtItsLastPointOfDurability() {
        ItemStack helmet = stack(MjolnirArmor.MJOLNIR_HELMET_117);
        assertEquals(550, helmet.m_41776_());
        helmet.m_41721_(545);
        helmet.hurtAndBreak(10, player(), p -> fail("broke"));
        assertEquals(549, helmet.m_41773_());
        assertTrue(MjolnirHelmetItem.isBroken(helmet));
        helmet.hurtAndBreak(10, player(), p -> fail("broke"));
        assertEquals(1, helmet.getCount());
    }
}
