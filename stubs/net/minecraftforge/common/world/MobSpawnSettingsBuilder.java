// Stand-in for Forge 47's MobSpawnSettingsBuilder: a MobSpawnSettings.Builder started from a biome's
// spawns, whose spawner lists can be read back while modifiers run.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings orig) {
        for (MobCategory category : MobCategory.values()) {
            for (MobSpawnSettings.SpawnerData data : orig.m_151798_(category)) {
                m_48376_(category, data);
            }
        }
    }


    public MobSpawnSettingsBuilder addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data) {
        m_48376_(category, data);
        return this;
    }
}
