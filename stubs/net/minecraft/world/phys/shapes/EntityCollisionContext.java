// Stand-in for Minecraft 1.20.1's EntityCollisionContext: only what the_boys_supes calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    /** EMPTY: a context without an entity */
    protected static final CollisionContext f_82868_ = new EntityCollisionContext(null);
    private final Entity entity;

    protected EntityCollisionContext(Entity entity) { this.entity = entity; }

    /** getEntity() */
    public Entity m_193113_() { return entity; }
}
