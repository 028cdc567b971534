/*
 * Runs a serum-driven augmentation lifecycle for players and keeps its stat, size and client state
 * in step. augment rolls one number that leads to fatal rejection, washout or success, and stores
 * countdown timers in the player's persistent data. onPlayerTick advances those timers each server
 * tick, and when they finish it writes the outcome flags into the persisted sub-compound and
 * applies attribute modifiers. programOf reads those flags back for every other check. Login and
 * clone events reapply modifiers and scale from the flags, and sync pushes the program id to the
 * owning client, where the volatile clientProgram answers programOf.
 */
package com.pelvimex.mjolnir_armor.util;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.MjolnirConfig;
import com.pelvimex.mjolnir_armor.ModSounds;
import com.pelvimex.mjolnir_armor.network.AugmentationSyncPacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public final class SpartanAugmentation {

    /**
     * The first three keys live in the persisted sub-compound and mark the lasting outcome. The
     * others live in the top-level persistent data and hold in-progress timers and recovery
     * details.
     */
    private static final String TAG = "MjolnirAugmented";
    private static final String PROGRAM_TAG = "MjolnirProgram";
    private static final String WASHOUT_TAG = "MjolnirWashout";
    private static final String REJECT_TAG = "MjolnirRejectTicks";
    private static final String RECOVERY_TAG = "MjolnirRecoveryTicks";
    private static final String RECOVERY_WASHOUT_TAG = "MjolnirRecoveryWashout";
    private static final String RECOVERY_PROGRAM_TAG = "MjolnirRecoveryProgram";
    private static final String PROCEDURE_TAG = "MjolnirProcedure";
    private static final String LAST_HURT_TAG = "MjolnirLastHurt";
    /**
     * 60 ticks is three seconds at the 20 ticks per second that recoveryTicks also assumes;
     * tickRejection applies the fatal damage when this count runs out.
     */
    private static final int REJECT_TICKS = 60;

    /**
     * Damage type key used by tickRejection, so a rejection death carries its own damage source.
     */
    public static final ResourceKey<DamageType> REJECTION = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("mjolnir_armor", "augmentation")
    );

    /**
     * Fixed modifier ids let the same modifier be found and replaced on every reapply instead of
     * stacking; reset and removeAll rely on this set to strip program bonuses.
     */
    private static final UUID HEALTH_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-8942aa0e1c01");
    private static final UUID ARMOR_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-8942aa0e1c02");
    private static final UUID TOUGHNESS_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-8942aa0e1c03");
    private static final UUID DAMAGE_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-88005aa0e104");
    private static final UUID SPEED_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-87556aa0e105");
    private static final UUID KNOCKBACK_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-8942aa0e1c06");
    private static final UUID ATTACK_SPEED_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-87556aa0e107");
    private static final UUID WASHOUT_ID = UUID.fromString("5b0e6c2a-1f4d-4b8e-9a3c-00012aa0e108");
    /**
     * Ids for the SPARTAN-IV armor bonus, kept apart so updateGen2 and removeGen2 can toggle it
     * without touching the base program modifiers.
     */
    private static final UUID GEN2_HEALTH_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000001");
    private static final UUID GEN2_DAMAGE_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000002");
    private static final UUID GEN2_SPEED_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000003");
    private static final UUID GEN2_ATTACK_SPEED_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000004");
    private static final UUID GEN2_ARMOR_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000005");
    private static final UUID GEN2_KNOCKBACK_ID = UUID.fromString("6c1f7d3b-2a5e-4c9f-8b4d-0b2c00000006");

    /**
     * Written through setClientProgram and read only by programOf for the local player on the
     * client; volatile so a value set from another thread is seen by the render or tick thread.
     */
    private static volatile @Nullable SpartanProgram clientProgram;

    private SpartanAugmentation() {}

    /**
     * On the client only the local player has a known program, and every other player gets null.
     * On the server a missing or false augmented flag gives null, and an empty or unknown program
     * id falls back to II rather than null, so an augmented player always has a program.
     */
    public static @Nullable SpartanProgram programOf(Player player) {
        if (player.m_9236_().f_46443_) {
            return player.m_7578_() ? clientProgram : null;
        }
        CompoundTag persisted = persisted(player);
        if (!persisted.m_128471_(TAG)) {
            return null;
        }
        SpartanProgram program = SpartanProgram.byId(persisted.m_128461_(PROGRAM_TAG));
        return program != null ? program : SpartanProgram.II;
    }

    public static boolean isAugmented(Player player) {
        return programOf(player) != null;
    }

    /**
     * The local or server-side answer comes from the program itself. The fallback uses the synced
     * scale, so a remote player at 1.35 or larger counts as able to wear Mark VI.
     */
    public static boolean canWearMarkVI(Player player) {
        if (!player.m_9236_().f_46443_ || player.m_7578_()) {
            SpartanProgram program = programOf(player);
            return program != null && program.canWearMarkVI();
        }
        // Other players on the client: infer from their synced scale
        return ArmorUtils.getScale(player) >= 1.35f;
    }

    public static boolean isWashedOut(Player player) {
        return persisted(player).m_128471_(WASHOUT_TAG);
    }

    /**
     * Counts a player with a pending rejection or recovery timer as treated even before any
     * outcome flag is written, so treatment cannot be restarted mid-procedure.
     */
    public static boolean isTreated(Player player) {
        return isAugmented(player) || isWashedOut(player)
                || player.getPersistentData().m_128451_(RECOVERY_TAG) > 0
                || player.getPersistentData().m_128451_(REJECT_TAG) > 0;
    }

    public static void setClientProgram(@Nullable SpartanProgram program) { clientProgram = program; }

    /**
     * One roll splits the range: with deathChance 0.1 and washoutChance 0.2, a roll of 0.05
     * rejects, 0.25 washes out and 0.5 succeeds. Attribute modifiers are not applied here;
     * tickRecovery applies them when the timer expires.
     */
    public static void augment(Player player, SpartanProgram program) {
        MjolnirConfig.Program cfg = program.config();
        RandomSource random = player.m_217043_();
        float roll = random.m_188501_();
        float death = cfg.deathChance.get().floatValue();

        if (roll < death) {
            reject(player, pick(program, random, true));
            return;
        }

        // The washout band starts where the death band ends, so the two chances add up and the
        // rest of the range is success.
        boolean washout = roll < death + cfg.washoutChance.get().floatValue();
        int recovery = recoveryTicks();
        CompoundTag data = player.getPersistentData();
        data.m_128405_(RECOVERY_TAG, recovery);
        data.m_128379_(RECOVERY_WASHOUT_TAG, washout);
        data.m_128359_(RECOVERY_PROGRAM_TAG, program.id);
        // The procedure key is only needed to name a washout in tickRecovery's message, so success
        // stores an empty key.
        data.m_128359_(PROCEDURE_TAG, washout ? pick(program, random, false).key() : "");

        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));

        // Passing the recovery length as the scale delay spreads the growth over the whole
        // recovery. A washout never changes size.
        if (!washout) applyScale(player, program, recovery);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.SERUM_SUCCESS.get(), SoundSource.PLAYERS, 1f, 1f);
        }
        player.m_5661_(Component.m_237115_("message.mjolnir_armor.serum_recovery"), false);
    }

    /**
     * Immediate augmentation with no roll or recovery. reset first clears any timers, washout and
     * old modifiers, so the grant starts from a clean state.
     */
    public static void grant(ServerPlayer player, SpartanProgram program) {
        reset(player);

        CompoundTag persisted = persisted(player);
        persisted.m_128379_(TAG, true);
        persisted.m_128359_(PROGRAM_TAG, program.id);
        // The persisted compound is put back because persisted may return a detached new tag when
        // the key is absent, and changes to it would otherwise be lost.
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);

        applyModifiers(player, program);
        applyScale(player, program, 1);
        sync(player);
    }

    /**
     * Undoes every form of treatment. Flags, timers, base and GEN2 modifiers, the night vision
     * effect that onPlayerTick keeps refreshing, and scale are all cleared, then the client is
     * told it has no program.
     */
    public static void reset(ServerPlayer player) {
        CompoundTag persisted = persisted(player);
        persisted.m_128473_(TAG);
        persisted.m_128473_(PROGRAM_TAG);
        persisted.m_128473_(WASHOUT_TAG);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);

        CompoundTag data = player.getPersistentData();
        // Clears the timer tags so tickRejection and tickRecovery stop acting on a player who was
        // reset mid-procedure.
        for (String tag : new String[]{REJECT_TAG, RECOVERY_TAG, RECOVERY_WASHOUT_TAG, RECOVERY_PROGRAM_TAG, PROCEDURE_TAG}) {
            data.m_128473_(tag);
        }
        // The washout id is in this list, so reset also lifts the washout health penalty.
        for (UUID id : new UUID[]{HEALTH_ID, ARMOR_ID, TOUGHNESS_ID, DAMAGE_ID, SPEED_ID, KNOCKBACK_ID, ATTACK_SPEED_ID, WASHOUT_ID}) {
            removeAll(player, id);
        }
        removeGen2(player);

        player.m_21195_(MobEffects.f_19611_);

        ScaleData scale = ScaleTypes.BASE.getScaleData(player);
        scale.setScaleTickDelay(1);
        scale.setTargetScale(1f);
        scale.markForSync(true);

        // Removing the health modifiers can lower max health below current health, so health is
        // clamped down to the new max.
        player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
        sync(player);
    }

    /**
     * Converts the configured seconds to ticks, for example 30 seconds gives 600 ticks.
     */
    private static int recoveryTicks() {
        return MjolnirConfig.REHABILITATION_SECONDS.get() * 20;
    }

    // Weighted random choice among the procedures whose fatal flag matches
    private static SpartanProgram.Procedure pick(SpartanProgram program, RandomSource random, boolean fatal) {
        // Example: fatal weights 1 and 3 give a total of 4. A random 0.5 sets the target to 2, the
        // first procedure leaves 1 and the second leaves -2, so the second is chosen.
        float total = 0f;
        for (SpartanProgram.Procedure p : program.procedures) {
            if (p.fatal() == fatal) total += p.weight();
        }
        float target = random.m_188501_() * total;
        for (SpartanProgram.Procedure p : program.procedures) {
            if (p.fatal() != fatal) continue;
            target -= p.weight();
            if (target <= 0f) return p;
        }
        // Reached only when float rounding leaves the target above zero, or when no procedure
        // matches. The final line then needs procedures to be non-empty.
        for (SpartanProgram.Procedure p : program.procedures) {
            if (p.fatal() == fatal) return p;
        }
        return program.procedures[0];
    }

    /**
     * Starts a 60-tick countdown that ends in death. The effects here are short and mainly signal
     * the failure, while tickRejection deals the fatal damage.
     */
    private static void reject(Player player, SpartanProgram.Procedure procedure) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3));
        player.getPersistentData().m_128405_(REJECT_TAG, REJECT_TICKS);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.SERUM_REJECT.get(), SoundSource.PLAYERS, 1f, 1f);
        }
        player.m_5661_(
                Component.m_237110_("message.mjolnir_armor.serum_reject", name(procedure.key())),
                false);
    }

    private static Component name(String key) {
        return Component.m_237115_("procedure.mjolnir_armor." + key);
    }

    /**
     * The returned tag may be a new, detached compound when nothing is stored yet, so writers must
     * put it back as mark does.
     */
    private static CompoundTag persisted(Player player) {
        return player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
    }

    private static void mark(Player player, String tag) {
        CompoundTag persisted = persisted(player);
        persisted.m_128379_(tag, true);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    /**
     * Only the END phase and server players are handled, so timers advance once per tick and never
     * on the client.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        // The timers run before the program lookup, so a recovery that completes on this tick
        // already gets its program effects this tick.
        tickRejection(player);
        tickRecovery(player);

        SpartanProgram program = programOf(player);
        if (program == null) return;

        // A 400-tick effect refreshed every 100 ticks is renewed with about 300 ticks left, so it
        // never lapses or flickers.
        if (program.config().nightVision.get() && player.f_19797_ % 100 == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, true, false, false));
        }

        if (program == SpartanProgram.IV) {
            if (player.f_19797_ % 20 == 0) updateGen2(player);
            tickRegeneration(player);
        }
    }

    private static void tickRejection(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        int ticks = data.m_128451_(REJECT_TAG);
        if (ticks <= 0) return;

        // With the starting value of 60, particles appear at counts 60, 50 and so on down to 10,
        // and the damage lands on the 60th call.
        if (ticks % 10 == 0 && player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123798_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    6, 0.3, 0.5, 0.3, 0.1);
        }

        // The tag is removed before the damage, so if the player survives the countdown cannot
        // repeat.
        if (--ticks == 0) {
            data.m_128473_(REJECT_TAG);
            Holder<DamageType> type = player.m_9236_().m_9598_()
                    .m_175515_(Registries.f_268580_).m_246971_(REJECTION);
            // Float.MAX_VALUE is far beyond any health value, so the rejection damage is meant to
            // kill outright.
            player.m_6469_(new DamageSource(type), Float.MAX_VALUE);
        } else {
            data.m_128405_(REJECT_TAG, ticks);
        }
    }

    private static void tickRecovery(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        int ticks = data.m_128451_(RECOVERY_TAG);
        if (ticks <= 0) return;

        // The effects last 60 ticks and are renewed every 40, so they overlap and stay active for
        // the whole recovery.
        if (ticks % 40 == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false, true));
        }
        if (ticks % 20 == 0 && player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123809_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    6, 0.4, 0.8, 0.4, 0.4);
        }

        // Effects and particles above use the value from before the decrement, so they also fire
        // on the last tick.
        if (--ticks > 0) {
            data.m_128405_(RECOVERY_TAG, ticks);
            return;
        }

        // The outcome details are read before the tags are removed. After removal the recovery
        // branch no longer runs, so this block runs once.
        boolean washout = data.m_128471_(RECOVERY_WASHOUT_TAG);
        String procedure = data.m_128461_(PROCEDURE_TAG);
        SpartanProgram program = SpartanProgram.byId(data.m_128461_(RECOVERY_PROGRAM_TAG));
        if (program == null) program = SpartanProgram.II;

        data.m_128473_(RECOVERY_TAG);
        data.m_128473_(RECOVERY_WASHOUT_TAG);
        data.m_128473_(RECOVERY_PROGRAM_TAG);
        data.m_128473_(PROCEDURE_TAG);

        // A washout only marks the flag and applies the health penalty. It writes no program and
        // no attribute bonuses, so programOf stays null.
        if (washout) {
            mark(player, WASHOUT_TAG);
            applyWashout(player);
            player.m_5661_(
                    Component.m_237110_("message.mjolnir_armor.serum_washout", name(procedure)),
                    false);
            if (player.m_9236_() instanceof ServerLevel level) {
                level.m_5594_(null, player.m_20183_(),
                        ModSounds.SERUM_REJECT.get(), SoundSource.PLAYERS, 0.7f, 1.2f);
            }
            return;
        }

        CompoundTag persisted = persisted(player);
        persisted.m_128379_(TAG, true);
        persisted.m_128359_(PROGRAM_TAG, program.id);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);

        applyModifiers(player, program);
        // Health is filled to the new max that the modifiers just set, so the player ends recovery
        // at full health.
        player.m_21153_(player.m_21233_());
        sync(player);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, player.m_20183_(),
                    ModSounds.SERUM_SUCCESS.get(), SoundSource.PLAYERS, 1f, 1.2f);
            level.m_8767_(ParticleTypes.f_123809_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    80, 0.5, 1.0, 0.5, 0.5);
        }
        player.m_5661_(
                Component.m_237110_("message.mjolnir_armor.serum_done", program.displayName),
                false);
    }

    /**
     * SPARTAN-IV out-of-combat regen, skipped when the delay is 0 or less, at full health, or when
     * the remaining check on the player is true.
     */
    private static void tickRegeneration(ServerPlayer player) {
        int delay = MjolnirConfig.IV_REGEN_DELAY.get();
        if (delay <= 0 || player.m_21223_() >= player.m_21233_() || player.m_21224_()) return;

        long now = player.m_9236_().m_46467_();
        long lastHurt = player.getPersistentData().m_128454_(LAST_HURT_TAG);
        // Example: a delay of 5 needs 100 ticks since the last hit. A player never hurt reads 0
        // here, so regen is allowed at once.
        if (now - lastHurt < delay * 20L) return;

        // Heals one point when game time is a multiple of the interval; an interval of 2 heals on
        // game times divisible by 40.
        if (now % (MjolnirConfig.IV_REGEN_INTERVAL.get() * 20L) == 0) {
            player.m_5634_(1f);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Recorded for every server player, augmented or not, so a program gained later still sees
        // the latest hit time.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getPersistentData().m_128356_(LAST_HURT_TAG, player.m_9236_().m_46467_());
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;

        // Applies only to IV with immunity enabled, and blocks just the two listed effects. DENY
        // stops them before they are applied.
        if (programOf(player) == SpartanProgram.IV && MjolnirConfig.IV_TOXIN_IMMUNITY.get()) {
            if (event.getEffectInstance().m_19544_() == MobEffects.f_19614_
                    || event.getEffectInstance().m_19544_() == MobEffects.f_19604_) {
                event.setResult(Event.Result.DENY);
            }
        }
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
        SpartanProgram program = programOf(player);
        if (program == null) return;
        // The multiplier scales the fall distance rather than the damage; 0.5 makes a 10-block
        // fall count as 5.
        event.setDistance(event.getDistance() * program.config().fallDamage.get().floatValue());
    }

    /**
     * The delay spreads the change over that many ticks. Callers pass the recovery length for a
     * gradual change or 1 for a near-instant one.
     */
    private static void applyScale(Player player, SpartanProgram program, int delayTicks) {
        ScaleData data = ScaleTypes.BASE.getScaleData(player);
        data.setScaleTickDelay(delayTicks);
        data.setTargetScale(program.config().scale.get().floatValue());
        data.markForSync(true);
    }

    /**
     * Health, armor, toughness, damage and knockback resistance add flat amounts. Attack and
     * movement speed use MULTIPLY_TOTAL, so 0.2 means ×1.2.
     */
    private static void applyModifiers(Player player, SpartanProgram program) {
        MjolnirConfig.Program cfg = program.config();
        String name = program.displayName;
        modify(player, Attributes.f_22276_, HEALTH_ID, name, cfg.maxHealth.get(), AttributeModifier.Operation.ADDITION);
        modify(player, Attributes.f_22284_, ARMOR_ID, name, cfg.armor.get(), AttributeModifier.Operation.ADDITION);
        modify(player, Attributes.f_22285_, TOUGHNESS_ID, name, cfg.armorToughness.get(), AttributeModifier.Operation.ADDITION);
        modify(player, Attributes.f_22281_, DAMAGE_ID, name, cfg.attackDamage.get(), AttributeModifier.Operation.ADDITION);
        modify(player, Attributes.f_22283_, ATTACK_SPEED_ID, name, cfg.attackSpeed.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
        modify(player, Attributes.f_22279_, SPEED_ID, name, cfg.movementSpeed.get(), AttributeModifier.Operation.MULTIPLY_TOTAL);
        modify(player, Attributes.f_22278_, KNOCKBACK_ID, name, cfg.knockbackResistance.get(), AttributeModifier.Operation.ADDITION);
        // A lower configured max health could leave current health above max, so health is
        // clamped.
        player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
    }

    // Extra SPARTAN-IV bonuses while a full, active GEN2 set is worn
    private static void updateGen2(ServerPlayer player) {
        ArmorUtils.MjolnirSet set = ArmorUtils.fullSetOf(player);
        // The bonus needs a full SPARTAN_IV or LOCKE set that is also active. Losing either
        // condition removes it on the next 20-tick check.
        boolean gen2 = (set == ArmorUtils.MjolnirSet.SPARTAN_IV || set == ArmorUtils.MjolnirSet.LOCKE)
                && ArmorUtils.isMjolnirArmorActive(player);

        if (!gen2) {
            removeGen2(player);
            return;
        }

        MjolnirConfig.Program cfg = MjolnirConfig.SPARTAN_IV;
        // Only the part above 1 is added on top of the base modifiers. With a multiplier of 1.5
        // and maxHealth 20, extra is 0.5 and the bonus is +10.
        double extra = MjolnirConfig.GEN2_MULTIPLIER.get() - 1.0;
        applyTransient(player, Attributes.f_22276_, GEN2_HEALTH_ID, cfg.maxHealth.get() * extra, AttributeModifier.Operation.ADDITION);
        applyTransient(player, Attributes.f_22284_, GEN2_ARMOR_ID, cfg.armor.get() * extra, AttributeModifier.Operation.ADDITION);
        applyTransient(player, Attributes.f_22281_, GEN2_DAMAGE_ID, cfg.attackDamage.get() * extra, AttributeModifier.Operation.ADDITION);
        applyTransient(player, Attributes.f_22283_, GEN2_ATTACK_SPEED_ID, cfg.attackSpeed.get() * extra, AttributeModifier.Operation.MULTIPLY_TOTAL);
        applyTransient(player, Attributes.f_22279_, GEN2_SPEED_ID, cfg.movementSpeed.get() * extra, AttributeModifier.Operation.MULTIPLY_TOTAL);
        applyTransient(player, Attributes.f_22278_, GEN2_KNOCKBACK_ID, cfg.knockbackResistance.get() * extra, AttributeModifier.Operation.ADDITION);
    }

    private static void removeGen2(Player player) {
        for (UUID id : new UUID[]{GEN2_HEALTH_ID, GEN2_ARMOR_ID, GEN2_DAMAGE_ID, GEN2_ATTACK_SPEED_ID, GEN2_SPEED_ID, GEN2_KNOCKBACK_ID}) {
            removeAll(player, id);
        }
        player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
    }

    /**
     * Fixed id and remove-then-add in modify keep this at a single −2 max health penalty however
     * often refresh runs.
     */
    private static void applyWashout(Player player) {
        modify(player, Attributes.f_22276_, WASHOUT_ID, "SPARTAN washout", -2.0, AttributeModifier.Operation.ADDITION);
        player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
    }

    /**
     * Removing by id first makes repeat calls replace the modifier instead of stacking it. An
     * amount of 0 leaves the attribute with no modifier.
     */
    private static void modify(Player player, Attribute attribute, UUID id, String name, double amount, AttributeModifier.Operation op) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) return;
        instance.m_22120_(id);
        if (amount != 0) instance.m_22125_(new AttributeModifier(id, name, amount, op));
    }

    // Skips the update when the modifier already has this amount
    private static void applyTransient(Player player, Attribute attribute, UUID id, double amount, AttributeModifier.Operation op) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) return;
        AttributeModifier current = instance.m_22111_(id);
        // Exact equality is enough because the amount is recomputed from the same config values
        // each time. Skipping avoids removing and re-adding every 20 ticks.
        if (current != null && current.m_22218_() == amount) return;
        instance.m_22120_(id);
        if (amount != 0) instance.m_22118_(new AttributeModifier(id, "SPARTAN-IV GEN2", amount, op));
    }

    /**
     * Callers pass only an id, so it is removed from all seven attributes this class modifies.
     */
    private static void removeAll(Player player, UUID id) {
        for (Attribute attribute : new Attribute[]{
                Attributes.f_22276_, Attributes.f_22284_, Attributes.f_22285_,
                Attributes.f_22281_, Attributes.f_22283_, Attributes.f_22279_,
                Attributes.f_22278_}) {
            AttributeInstance instance = player.m_21051_(attribute);
            if (instance != null) instance.m_22120_(id);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login and respawn rebuild modifiers and scale from the persisted flags and resend the
        // program to the client.
        if (event.getEntity() instanceof ServerPlayer player) refresh(player);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer player) refresh(player);
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change keeps the player's attributes, so only the client program is resent.
        if (event.getEntity() instanceof ServerPlayer player) sync(player);
    }

    private static void refresh(ServerPlayer player) {
        SpartanProgram program = programOf(player);
        // The program branch comes first, since programOf is null for a washed-out player.
        if (program != null) {
            applyScale(player, program, 1);
            applyModifiers(player, program);
        } else if (isWashedOut(player)) {
            applyWashout(player);
        }
        sync(player);
    }

    private static void sync(ServerPlayer player) {
        SpartanProgram program = programOf(player);
        // Sent only to this player. An empty id tells the client there is no program.
        MjolnirArmor.NETWORK.send(PacketDistributor.PLAYER.with(() -> player),
                new AugmentationSyncPacket(program == null ? "" : program.id));
    }
}
