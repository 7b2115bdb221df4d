// Stand-in for Minecraft 1.20.1's ProjectileUtil: only what the_boys_supes calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** getEntityHitResult(level, projectile, from, to, box, filter): the nearest entity (box grown 0.3) the segment crosses */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        for (Entity e : level.m_6249_(projectile, box, filter)) {
            AABB aabb = e.m_20191_().m_82400_(0.3D);
            var clip = aabb.m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best) { best = d; hit = e; }
            }
        }
        return hit == null ? null : new EntityHitResult(hit);
    }

    /** getHitResultOnMoveVector(projectile, filter): first non-air block along the motion, or a nearer entity */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult result = clipBlocks(level, from, to, motion);
        if (result.m_6662_() != HitResult.Type.MISS) to = result.m_82450_();
        EntityHitResult e = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), filter);
        return e != null ? e : result;
    }

    /** Steps along the segment; the first block that is not air is hit (no block shapes here). */
    private static HitResult clipBlocks(Level level, Vec3 from, Vec3 to, Vec3 motion) {
        double len = from.m_82554_(to);
        Direction face = Direction.m_122366_(-motion.f_82479_, -motion.f_82480_, -motion.f_82481_);
        int steps = Math.max(1, (int) Math.ceil(len / 0.1D));
        BlockPos start = BlockPos.m_274446_(from);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(p);
            if (pos.equals(start)) continue;
            // Minecraft clips against block collision shapes, including the start block, with
            // fluids ignored, so water or grass lets a projectile pass and the hit lies on the
            // shape. Here any non-air block past the start stops it at a 0.1-step sample point.
            if (!level.m_8055_(pos).m_60795_()) return new BlockHitResult(p, face, pos, false);
        }
        return BlockHitResult.m_82426_(to, face, BlockPos.m_274446_(to));
    }
}
