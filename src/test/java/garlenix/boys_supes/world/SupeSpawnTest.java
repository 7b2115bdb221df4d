/*
 * Checks the supes the mod adds to biome MONSTER spawn lists and the placement rule for natural
 * spawns. monsters maps each spawner entry of a biome in LoadExample.BIOMES to its weight. After
 * Config changes, LoadExample.openWorld is called again so the lists reflect the new values. The
 * finally block writes back the values the first assertions assume.
 */
package garlenix.boys_supes.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.Collectors;

import example.LoadExample;
import garlenix.boys_supes.Config;
import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.entity.SupeType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** S6, L3 and S1's spawn rule: supes spawn naturally in overworld biomes with their configured weights. */
class SupeSpawnTest extends GameTest {
    private static Map<EntityType<?>, Integer> monsters(String biome) {
        // Collectors.toMap throws on a duplicate key, so a type listed twice in one biome fails
        // the test.
        return LoadExample.BIOMES.get(new ResourceLocation(biome)).m_203334_().m_47518_().m_151798_(MobCategory.MONSTER)
                .stream().collect(Collectors.toMap(d -> d.f_48404_, MobSpawnSettings.SpawnerData::getWeight));
    }

    private static EntityType<?> type(SupeType t) { return t.getEntityType().get(); }

    @Test
    void taggedBiomesGetEachSupeWithItsConfiguredWeight() {
        // Plains carries 12 monster entries in all; HOMELANDER_V1 is kept out, and nether_wastes
        // has none.
        assertEquals(12, monsters("plains").size());
        assertEquals(1, monsters("forest").get(type(SupeType.HOMELANDER)));
        assertEquals(3, monsters("desert").get(type(SupeType.HUGHIE)));
        assertFalse(monsters("plains").containsKey(type(SupeType.HOMELANDER_V1)));
        assertTrue(monsters("nether_wastes").isEmpty());
        try {
            Config.SPAWN_WEIGHTS.get("hughie").set(0);
            Config.SPAWN_WEIGHTS.get("homelander").set(7);
            LoadExample.openWorld();
            // A weight of 0 drops Hughie from the list instead of listing it at 0, and turning
            // natural spawns off empties the plains list.
            assertFalse(monsters("plains").containsKey(type(SupeType.HUGHIE)));
            assertEquals(7, monsters("plains").get(type(SupeType.HOMELANDER)));
            Config.ENABLE_NATURAL_SPAWNS.set(false);
            LoadExample.openWorld();
            assertTrue(monsters("plains").isEmpty());
        } finally {
            Config.SPAWN_WEIGHTS.get("hughie").set(3);
            Config.SPAWN_WEIGHTS.get("homelander").set(1);
            Config.ENABLE_NATURAL_SPAWNS.set(true);
        }
    }

    @Test
    void naturalSpawnsNeedGroundWhileEggsDoNot() {
        BlockPos pos = new BlockPos(4, 64, 4);
        EntityType<?> t = type(SupeType.A_TRAIN);
        // Nothing stands below pos at first, so only the spawn-egg reason passes; once a block is
        // set under pos, the natural reason passes too.
        assertFalse(SpawnPlacements.m_217074_(t, level, MobSpawnType.NATURAL, pos, level.f_46441_));
        assertTrue(SpawnPlacements.m_217074_(t, level, MobSpawnType.SPAWN_EGG, pos, level.f_46441_));
        level.m_46597_(pos.m_7495_(), Blocks.f_50069_.m_49966_());
        assertTrue(SpawnPlacements.m_217074_(t, level, MobSpawnType.NATURAL, pos, level.f_46441_));
    }
}
