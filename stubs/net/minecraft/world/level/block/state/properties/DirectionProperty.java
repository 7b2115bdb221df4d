// Stand-in for Minecraft 1.20.1's DirectionProperty: only what the_boys_supes calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class, values);
    }


    /** create(name, values...) */
    public static DirectionProperty m_156003_(String name, Direction... values) {
        return m_61549_(name, List.of(values));
    }

    /** create(name, values) */
    public static DirectionProperty m_61549_(String name, Collection<Direction> values) {
        return new DirectionProperty(name, values);
    }
}
