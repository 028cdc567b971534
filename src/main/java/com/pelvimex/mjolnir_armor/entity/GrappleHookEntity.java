package com.pelvimex.mjolnir_armor.entity;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.util.Grappleshot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The Grappleshot hook. Flies from the wrist, latches onto a block or an entity, and is reeled
 * back to the wrist once the pull ends.
 */
public class GrappleHookEntity extends Projectile {

    /**
     * Values of the synced STATE field. An unrecognised value is ticked as FLYING by the switch
     * default.
     */
    public static final int FLYING = 0;
    public static final int LATCHED = 1;
    public static final int RETRACTING = 2;

    private static final EntityDataAccessor<Integer> STATE =
            SynchedEntityData.m_135353_(GrappleHookEntity.class, EntityDataSerializers.f_135028_);
    /** Synced id of the hooked entity, or -1 if none. */
    private static final EntityDataAccessor<Integer> HOOKED_ENTITY =
            SynchedEntityData.m_135353_(GrappleHookEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Retract step per tick is RETRACT_SPEED + distance * RETRACT_GAIN. At 10 away that is 3.5 +
     * 3.5 = 7.
     */
    private static final double RETRACT_SPEED = 3.5D;
    private static final double RETRACT_GAIN = 0.35D;

    /** Client-side lookup of each player's current hook. */
    private static final Map<Integer, GrappleHookEntity> CLIENT_BY_OWNER = new HashMap<>();

    private int latchedTicks;
    @Nullable
    private BlockPos latchedBlock;

    /** Pull tracking: release when the distance has not dropped for a few ticks (hook lost). */
    private double bestDistance = Double.MAX_VALUE;
    /**
     * Ticks since bestDistance last improved by more than 0.05; reset on every such improvement.
     */
    private int stalledTicks;

    public GrappleHookEntity(EntityType<? extends GrappleHookEntity> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public GrappleHookEntity(Player owner, Vec3 origin, Vec3 velocity) {
        this(MjolnirArmor.GRAPPLE_HOOK.get(), owner.m_9236_());
        m_5602_(owner);
        m_146884_(origin);
        m_20256_(velocity);
        m_37283_();
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(STATE, FLYING);
        f_19804_.m_135372_(HOOKED_ENTITY, -1);
    }

    public int getState() {
        return f_19804_.m_135370_(STATE);
    }

    public boolean isLatched() {
        return getState() == LATCHED;
    }

    public boolean isRetracting() {
        return getState() == RETRACTING;
    }

    @Nullable
    public Entity getHookedEntity() {
        int id = f_19804_.m_135370_(HOOKED_ENTITY);
        // A negative id means nothing is hooked. A non-negative id may still yield null.
        return id < 0 ? null : m_9236_().m_6815_(id);
    }

    @Nullable
    public static GrappleHookEntity clientHookOf(Player player) {
        GrappleHookEntity hook = CLIENT_BY_OWNER.get(player.m_19879_());
        // A cached hook that has been removed, or that sits in a different level from the player,
        // is evicted and never returned.
        if (hook != null && (hook.m_213877_() || hook.m_9236_() != player.m_9236_())) {
            CLIENT_BY_OWNER.remove(player.m_19879_());
            return null;
        }
        return hook;
    }

    /** Where a rider is pulled to: torso height of the player. */
    public static Vec3 pullPoint(Player player) {
        return player.m_20182_().m_82520_(0, player.m_20206_() * 0.5D, 0);
    }

    /** Distance to the anchor at which the pull is complete. */
    public double arriveDistance(Player player) {
        Entity hooked = getHookedEntity();
        // Example: a player of height 1.8 and a hooked entity 0.6 wide give 0.9 + 0.4 + 0.3 = 1.6.
        return player.m_20206_() * 0.5D + 0.4D + (hooked != null ? hooked.m_20205_() * 0.5D : 0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Entity owner = m_19749_();

        // On the client side, the hook only registers itself under its owner's id. Otherwise it
        // is discarded unless the owner is a living Player that shares this level and passes
        // Grappleshot.canUse.
        if (m_9236_().f_46443_) {
            if (owner != null) {
                CLIENT_BY_OWNER.put(owner.m_19879_(), this);
            }
        } else if (!(owner instanceof Player player) || !player.m_6084_()
                || player.m_9236_() != m_9236_() || !Grappleshot.canUse(player)) {
            m_146870_();
            return;
        }

        // Runs on both sides; each tick method gates its server-only work itself.
        switch (getState()) {
            case LATCHED -> tickLatched(owner);
            case RETRACTING -> tickRetracting(owner);
            default -> tickFlying(owner);
        }
    }

    private void tickFlying(@Nullable Entity owner) {
        if (!m_9236_().f_46443_) {
            HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
            // When onProjectileImpact returns true, the hit is ignored and the hook keeps moving.
            if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
                m_6532_(hit);
                return;
            }
            // Compares squared distance, so the hook is released beyond RANGE from its owner.
            if (owner != null && m_20280_(owner) > Grappleshot.RANGE * Grappleshot.RANGE) {
                release();
                return;
            }
        }
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_37283_();
    }

    private void tickLatched(@Nullable Entity owner) {
        latchedTicks++;

        // Follow the hooked entity.
        Entity hooked = getHookedEntity();
        if (hooked != null) {
            m_6034_(hooked.m_20185_(), hooked.m_20227_(0.6D), hooked.m_20189_());
        }

        if (m_9236_().f_46443_ || !(owner instanceof Player player)) {
            return;
        }
        player.f_19789_ = 0.0F;

        // Release when the hooked entity is no longer alive, the latched block has turned to air,
        // the player is sneaking, or more than MAX_LATCH_TICKS latched ticks have passed.
        if ((hooked != null && !hooked.m_6084_())
                || (latchedBlock != null && m_9236_().m_8055_(latchedBlock).m_60795_())
                || player.m_6144_() || latchedTicks > Grappleshot.MAX_LATCH_TICKS) {
            release();
            return;
        }
        double distance = m_20182_().m_82554_(pullPoint(player));
        if (distance < arriveDistance(player)) {
            release();
            return;
        }
        // Release once the pull stops closing the distance or the rider drifts away.
        if (distance < bestDistance - 0.05D) {
            bestDistance = distance;
            stalledTicks = 0;
        } else if (distance > bestDistance + 0.3D || ++stalledTicks > 8) {
            release();
        }
    }

    private void tickRetracting(@Nullable Entity owner) {
        if (!(owner instanceof Player player)) {
            if (!m_9236_().f_46443_) {
                m_146870_();
            }
            return;
        }
        Vec3 toWrist = Grappleshot.wrist(player).m_82546_(m_20182_());
        double distance = toWrist.m_82553_();
        double step = RETRACT_SPEED + distance * RETRACT_GAIN;
        // When the remaining gap fits in one step, the hook snaps to the wrist instead of
        // overshooting. Only the server side removes it.
        if (distance <= step) {
            m_146884_(Grappleshot.wrist(player));
            if (!m_9236_().f_46443_) {
                m_146870_();
            }
            return;
        }
        // Rescales toWrist to length step; at distance 10 the velocity is 7 long.
        m_20256_(toWrist.m_82490_(step / distance));
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
    }

    /** Starts reeling the hook back. */
    public void release() {
        // A second call while retracting changes nothing, so the cooldown is never restarted.
        if (m_9236_().f_46443_ || isRetracting()) {
            return;
        }
        // The cooldown starts only when releasing from LATCHED. A hook released while flying
        // starts none here.
        if (isLatched() && m_19749_() instanceof Player player) {
            Grappleshot.startCooldown(player);
            player.f_19789_ = 0.0F;
        }
        // After this, getHookedEntity always returns null.
        f_19804_.m_135381_(HOOKED_ENTITY, -1);
        f_19804_.m_135381_(STATE, RETRACTING);
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // A hook never hits its own owner or another hook.
        return target != m_19749_() && !(target instanceof GrappleHookEntity) && super.m_5603_(target);
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        // Hit face faces the incoming hook: step back out of the block along the flight axis.
        Vec3 back = m_20184_().m_82541_().m_82490_(0.05D);
        m_146884_(hit.m_82450_().m_82546_(back));
        // Kept so that tickLatched can release once this block has turned to air.
        latchedBlock = hit.m_82425_();
        latch(SoundEvents.f_12515_);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        Entity target = hit.m_82443_();
        // Only the entity id is synced. Each latched tick then moves the hook to the entity at
        // 0.6 of its height.
        f_19804_.m_135381_(HOOKED_ENTITY, target.m_19879_());
        m_6034_(target.m_20185_(), target.m_20227_(0.6D), target.m_20189_());
        latch(SoundEvents.f_12514_);
    }

    private void latch(SoundEvent sound) {
        m_20256_(Vec3.f_82478_);
        f_19804_.m_135381_(STATE, LATCHED);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, 0.9F, 1.3F);
        if (m_19749_() instanceof Player player) {
            m_9236_().m_6263_(null, player.m_20185_(), player.m_20188_(), player.m_20189_(),
                    SoundEvents.f_11939_, SoundSource.PLAYERS, 1.0F, 1.5F);
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Removal while latched also starts the cooldown, as release does. onHookRemoved is called
        // on every removal on the server side, whatever the state.
        if (!m_9236_().f_46443_ && m_19749_() instanceof Player player) {
            if (isLatched()) {
                Grappleshot.startCooldown(player);
            }
            Grappleshot.onHookRemoved(player, this);
        }
        super.m_142687_(reason);
    }

    @Override
    public void m_142036_() {
        super.m_142036_();
        // Removed by value because the map is keyed by owner id, not by hook.
        CLIENT_BY_OWNER.values().remove(this);
    }

    public boolean m_142391_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6783_(double distance) {
        // The value is compared against 128 squared, so it is treated as a squared distance.
        return distance < 128.0D * 128.0D;
    }
}
