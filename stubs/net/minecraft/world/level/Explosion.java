// Stand-in for Minecraft 1.20.1's Explosion: only what the_boys_supes calls. Blocks are not broken;
// living entities in range but its source are hurt as vanilla's explode() does (without the line-of-sight
// ray test).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Explosion.BlockInteraction blockInteraction;
    private final DamageSource damageSource;
    /** The entities the explosion hurt, with the damage dealt (stand-in record for tests). */
    public final List<Entity> hurtEntities = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = interaction;
        this.damageSource = level.m_269111_().explosion(source, m_252906_());
    }

    /** explode: hurts every living entity but the source within twice the radius, more when closer. */
    public void m_46061_() {
        double r = radius * 2.0F;
        AABB box = new AABB(x - r - 1, y - r - 1, z - r - 1, x + r + 1, y + r + 1, z + r + 1);
        Vec3 centre = new Vec3(x, y, z);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, box, e -> e != source)) {
            double dist = Math.sqrt(e.m_20238_(centre)) / r;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist; // full exposure: no ray test against blocks
            float damage = (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * r + 1.0));
            if (e.m_6469_(damageSource, damage)) hurtEntities.add(e);
        }
    }



    /** getIndirectSourceEntity: the living source, or the owner of a projectile source. */
    @Nullable public LivingEntity m_252906_() {
        return source instanceof LivingEntity living ? living : null;
    }

    /** getPosition */
    public Vec3 getPosition() { return new Vec3(x, y, z); }



    public enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY
    }
}
