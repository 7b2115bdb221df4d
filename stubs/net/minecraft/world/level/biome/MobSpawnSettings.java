// Stand-in for Minecraft 1.20.1's MobSpawnSettings: only what the_boys_supes calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawners;

    MobSpawnSettings(Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    /** getMobs */
    public List<MobSpawnSettings.SpawnerData> m_151798_(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }

    public static class SpawnerData {
        /** type */
        public final EntityType<?> f_48404_;
        /** minCount */
        public final int f_48405_;
        /** maxCount */
        public final int f_48406_;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            // Minecraft's constructor stores EntityType.PIG instead of a type whose category is
            // MISC; this stub keeps the type as given.
            this.f_48404_ = type;
            this.weight = weight;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }

        /** getWeight (a Weight in the real host) */
        public int getWeight() { return weight; }

        @Override
        public String toString() { return f_48404_ + "*(" + f_48405_ + "-" + f_48406_ + "):" + weight; }
    }

    public static class Builder {
        protected final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> f_48362_ = new EnumMap<>(MobCategory.class);

        public Builder() {}

        /** addSpawn */
        public MobSpawnSettings.Builder m_48376_(MobCategory category, MobSpawnSettings.SpawnerData data) {
            f_48362_.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        /** build */
        public MobSpawnSettings m_48381_() {
            Map<MobCategory, List<MobSpawnSettings.SpawnerData>> copy = new EnumMap<>(MobCategory.class);
            f_48362_.forEach((k, v) -> copy.put(k, List.copyOf(v)));
            return new MobSpawnSettings(copy);
        }
    }
}
