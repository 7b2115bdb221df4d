// Stand-in for Minecraft 1.20.1's EntityDataSerializer: only what the_boys_supes calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** createAccessor(id) */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
