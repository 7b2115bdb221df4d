// Stand-in for Minecraft 1.20.1's CollisionContext: only what the_boys_supes calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /** empty() */
    static CollisionContext m_82749_() { return EntityCollisionContext.f_82868_; }
}
