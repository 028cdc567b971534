// Stand-in for Minecraft's Projectile (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private int ownerId = -1;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.ownerId = owner.m_19879_();
        }
    }

    /** The owner: by UUID on the server, by id on the client. */
    public Entity m_19749_() {
        // Unlike the game, this stub gives null when the UUID is null even if an id is known, and
        // it also falls back to the id on the server.
        if (ownerUUID == null) return null;
        Entity byUuid = m_9236_().getEntityByUUID(ownerUUID);
        return byUuid != null ? byUuid : m_9236_().m_6815_(ownerId);
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerIds(UUID uuid, int id) {
        this.ownerUUID = uuid;
        this.ownerId = id;
    }

    /** Turns to face along its motion. */
    protected void m_37283_() {
        Vec3 v = m_20184_();
        double horizontal = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, horizontal)));
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
    }

    protected boolean m_5603_(Entity target) {
        // The game does not let a projectile hit its owner until the projectile has left it, but
        // this stub has no such check.
        return target.m_6084_() && !target.m_5833_() && (target.m_6087_() || target instanceof net.minecraft.world.entity.LivingEntity);
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }
}
