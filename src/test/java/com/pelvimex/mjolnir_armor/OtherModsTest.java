/*
 * Tests the integration with another mod whose ids use the dotf namespace. Its entity types and
 * two mob effects are registered into the registries here, and the mod is marked loaded before
 * ModLoader.get(). A player granted program II and wearing Mark VI is checked against pod
 * infectors, two dotf effects, damage to flood forms and facehuggers, with an unarmored player for
 * contrast. Glow is tested by invoking the MinecraftGlowMixin handler by reflection.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.capabilities.ShieldProvider;
import com.pelvimex.mjolnir_armor.compabilities.DotfIntegration;
import com.pelvimex.mjolnir_armor.mixin.MinecraftGlowMixin;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class OtherModsTest {
    /**
     * Static fields run once at class initialisation, before any constructor, so these ids exist
     * in the registries before the mod loads.
     */
    private static final EntityType<Mob> POD_INFECTOR = dotf("pod_infector", Mob::new);
    private static final EntityType<Mob> FLOOD_COMBAT = dotf("flood_combat", Mob::new);
    private static final EntityType<FacehuggerEntity> FACEHUGGER = dotf("facehugger", FacehuggerEntity::new);
    private static final MobEffect SPORING = effect("sporing");
    private static final MobEffect ACID_BURNS = effect("acid_burns");

    private final IntegratedServer server = new IntegratedServer();
    private final ServerLevel level = server.level();

    OtherModsTest() throws Exception {
        ModList.get().setLoaded(DotfIntegration.DOTF, true);
        ModLoader.get();
    }

    /**
     * Registers a monster type under the dotf namespace with the given factory, sized 0.6 by 0.6.
     */
    private static <T extends Entity> EntityType<T> dotf(String name, EntityType.EntityFactory<T> factory) {
        EntityType<T> type = new EntityType<>(factory, MobCategory.MONSTER, new EntityDimensions(0.6F, 0.6F), "dotf:" + name, false);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("dotf", name), type);
        return type;
    }

    private static MobEffect effect(String name) {
        MobEffect effect = new MobEffect(MobEffectCategory.HARMFUL, 0) {};
        BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("dotf", name), effect);
        return effect;
    }

    /**
     * Records whatever setIsInfertile receives in a public field the test reads.
     */
    public static class FacehuggerEntity extends Mob {
        public boolean infertile;

        public FacehuggerEntity(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }

        public void setIsInfertile(boolean infertile) {
            this.infertile = infertile;
        }
    }

    private ServerPlayer armored() {
        ServerPlayer player = server.join("Steve", 4);
        SpartanAugmentation.grant(player, SpartanProgram.II);
        wear(player, MARK_VI);
        return player;
    }

    @Test
    void shieldedArmorRefusesInfectorsFloodEffectsAndHitsHarder() {
        ServerPlayer steve = armored();
        Mob infector = POD_INFECTOR.m_20615_(level);
        // The armored player refuses the infector as a rider; afterwards shield health reads 80
        // and the infector is dead, while the unarmored Alex accepts one.
        assertFalse(infector.startRiding(steve));
        assertEquals(80, steve.getCapability(ShieldProvider.SHIELD).map(s -> s.getShieldHealth()).orElse(0f));
        assertTrue(infector.isDead());
        ServerPlayer alex = server.join("Alex", 0);
        assertTrue(POD_INFECTOR.m_20615_(level).startRiding(alex));

        // The armored player rejects both dotf effects but accepts a vanilla one, and Alex still
        // accepts sporing.
        assertFalse(steve.m_7292_(new MobEffectInstance(SPORING, 100)));
        assertFalse(steve.m_7292_(new MobEffectInstance(ACID_BURNS, 100)));
        assertTrue(steve.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100)));
        assertTrue(alex.m_7292_(new MobEffectInstance(SPORING, 100)));

        Mob flood = FLOOD_COMBAT.m_20615_(level);
        flood.m_6469_(level.damageSources().m_269075_(steve), 8);
        // The same 8-point hit leaves the flood form at 8 health, but the zombie and Alex each at
        // 12; a pod infector dies from it.
        assertEquals(8, flood.m_21223_());
        Mob zombie = ZOMBIE.m_20615_(level);
        zombie.m_6469_(level.damageSources().m_269075_(steve), 8);
        assertEquals(12, zombie.m_21223_());
        alex.m_6469_(level.damageSources().m_269075_(steve), 8);
        assertEquals(12, alex.m_21223_());
        Mob form = POD_INFECTOR.m_20615_(level);
        form.m_6469_(level.damageSources().m_269075_(steve), 8);
        assertTrue(form.isDead());
    }

    @Test
    void onlineVisorThrowsFacehuggersOff() {
        ServerPlayer steve = armored();
        FacehuggerEntity hugger = FACEHUGGER.m_20615_(level);
        hugger.startRiding(steve);
        server.tick();
        // One tick with the intact helmet marks the facehugger infertile and takes it off the
        // player.
        assertTrue(hugger.infertile);
        assertFalse(hugger.m_20159_());

        // At damage value 549 the helmet no longer throws a second facehugger off.
        steve.m_6844_(EquipmentSlot.HEAD).m_41721_(549);
        FacehuggerEntity second = FACEHUGGER.m_20615_(level);
        second.startRiding(steve);
        server.tick();
        assertTrue(second.m_20159_());
    }

    /**
     * Invokes the handler with a callback whose value starts at false and returns that value
     * afterwards, so true means it made the entity glow.
     */
    private boolean glows(Entity entity) throws Exception {
        Method handler = MinecraftGlowMixin.class.getDeclaredMethod("mjolnir_armor$visorTracker", Entity.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("m_91314_", true, false);
        handler.invoke(new MinecraftGlowMixin() {}, entity, cir);
        return cir.getReturnValue();
    }

    @Test
    void visorMakesNearFloodFormsGlow() throws Exception {
        armored();
        server.tick();
        Mob near = FLOOD_COMBAT.m_20615_(level);
        // Flood forms at the local player's height, at z = 20 and z = 30; only the nearer one
        // glows, and a zombie never does.
        near.m_6034_(0, net.minecraft.client.Minecraft.m_91087_().f_91074_.m_20186_(), 20);
        Mob far = FLOOD_COMBAT.m_20615_(level);
        far.m_6034_(0, near.m_20186_(), 30);
        assertTrue(glows(near));
        assertFalse(glows(far));
        assertFalse(glows(ZOMBIE.m_20615_(level)));

        Field loaded = DotfIntegration.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        // Marks dotf unloaded and nulls the static loaded field, so the next glow check no longer
        // finds the mod and the near form stops glowing.
        ModList.get().setLoaded(DotfIntegration.DOTF, false);
        loaded.set(null, null);
        assertFalse(glows(near));
    }
}
