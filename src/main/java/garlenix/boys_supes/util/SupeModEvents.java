/*
 * Registers, on the mod event bus, the attribute set and the spawn placement rule for the entity
 * type of each SupeType.
 */
package garlenix.boys_supes.util;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bus.MOD is required because attribute creation and spawn placement registration are fired on the
 * mod bus, not the game bus.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SupeModEvents {

    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        for (SupeType supe : SupeType.values()) {
            // Calls get() on each type's entity, so every one must already be registered when this
            // event fires.
            event.put(supe.getEntityType().get(), SupeEntity.createAttributes(supe).m_22265_());
        }
    }

    @SubscribeEvent
    public static void onSpawnPlacement(SpawnPlacementRegisterEvent event) {
        for (SupeType supe : SupeType.values()) {
            // Operation.OR combines this rule with any existing one, so a spawn is allowed if
            // either check passes.
            event.register(supe.getEntityType().get(), SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    SupeEntity::checkSupeSpawnRules,
                    SpawnPlacementRegisterEvent.Operation.OR);
        }
    }
}
