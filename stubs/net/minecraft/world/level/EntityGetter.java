// Stand-in for Minecraft 1.20.1's EntityGetter: only what the_boys_supes calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface EntityGetter {
    /** getEntities(except, box, predicate): entities whose box intersects the given one. */
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);

    /** getEntitiesOfClass(class, box, predicate) */
    <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate);

    /** players */
    List<? extends Player> m_6907_();


    /** getEntitiesOfClass(class, box): spectators left out. */
    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> !e.m_5833_());
    }

    /** getPlayerByUUID */
    @Nullable
    default Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) {
            if (uuid.equals(p.m_20148_())) return p;
        }
        return null;
    }


}
