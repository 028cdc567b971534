// Stand-in for Minecraft's ProjectileUtil (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** What the entity's motion this tick runs into first: a block, or an entity the filter accepts. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult hit = level.clip(from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        AABB sweep = projectile.getBoundingBox().m_82363_(to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_,
                to.f_82481_ - from.f_82481_).inflate(1.0);
        EntityHitResult closest = null;
        double best = Double.MAX_VALUE;
        for (Entity e : level.getEntities(projectile, sweep)) {
            if (!filter.test(e)) continue;
            var clip = e.getBoundingBox().inflate(0.3).clip(from, to);
            if (clip.isPresent() && from.distanceToSqr(clip.get()) < best) {
                best = from.distanceToSqr(clip.get());
                closest = new EntityHitResult(e, clip.get());
            }
        }
        return closest != null ? closest : hit;
    }
}
