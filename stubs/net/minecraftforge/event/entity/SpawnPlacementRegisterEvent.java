// Stand-in for Forge 47's SpawnPlacementRegisterEvent: collects spawn placement rules per entity type.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
    public enum Operation {
        AND, OR, REPLACE
    }

    /** One registration. */
    public record Entry(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                        SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
    }

    private final Map<EntityType<?>, Entry> entries = new LinkedHashMap<>();

    public SpawnPlacementRegisterEvent() {
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        // Any later registration for a type overwrites the earlier one; Forge merges AND and OR
        // predicates with the existing one, and only REPLACE replaces.
        entries.put(entityType, new Entry(placementType, heightmap, predicate, operation));
    }

    /** What was registered, by entity type. */
    public Map<EntityType<?>, Entry> getEntries() {
        return entries;
    }
}
