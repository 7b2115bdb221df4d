// Stand-in for Minecraft 1.20.1's SynchedEntityData: only what the_boys_supes calls.
// A plain map from accessor id to value (no network sync: both sides live in one process).
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();
    private boolean isDirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** defineId(entityClass, serializer): ids count up along the class hierarchy, as in vanilla. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (ENTITY_ID_POOL) {
            int id;
            if (ENTITY_ID_POOL.containsKey(clazz)) {
                id = ENTITY_ID_POOL.get(clazz) + 1;
            } else {
                int parent = 0;
                for (Class<?> c = clazz; c != Entity.class && c != null; ) {
                    c = c.getSuperclass();
                    if (ENTITY_ID_POOL.containsKey(c)) { parent = ENTITY_ID_POOL.get(c) + 1; break; }
                }
                id = parent;
            }
            ENTITY_ID_POOL.put(clazz, id);
            return serializer.m_135021_(id);
        }
    }

    /** define(accessor, initial value) */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        items.put(key.m_135015_(), value);
    }
    /** get(accessor) */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data key " + key);
        return (T) items.get(key.m_135015_());
    }
    /** set(accessor, value) */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data key " + key);
        if (!java.util.Objects.equals(items.get(key.m_135015_()), value)) {
            items.put(key.m_135015_(), value);
            isDirty = true;
        }
    }
}
