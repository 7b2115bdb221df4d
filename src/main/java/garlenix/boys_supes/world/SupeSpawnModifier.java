package garlenix.boys_supes.world;

import garlenix.boys_supes.Config;
import garlenix.boys_supes.entity.SupeType;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge biome modifier that adds the Supes as monster spawns to biomes in
 * the checked biome tag during the ADD phase, using the per-supe weight from
 * {@link Config#weightFor}. Does nothing when natural spawns are disabled.
 *
 * @see garlenix.boys_supes.Config
 */
public class SupeSpawnModifier implements BiomeModifier {
    public static RegistryObject<Codec<SupeSpawnModifier>> CODEC;

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Spawns are added only in the ADD phase, so every other phase leaves the biome untouched.
        if (phase != Phase.ADD) return;
        if (!Config.ENABLE_NATURAL_SPAWNS.get()) return;
        if (!biome.m_203656_(BiomeTags.f_215817_)) return;

        MobSpawnSettingsBuilder spawns = builder.getMobSpawnSettings();
        for (SupeType supe : SupeType.values()) {
            int weight = Config.weightFor(supe);
            // A weight of zero or below adds no entry for that supe; each added entry spawns
            // groups of exactly one.
            if (weight > 0) {
                spawns.m_48376_(MobCategory.MONSTER,
                        new MobSpawnSettings.SpawnerData(supe.getEntityType().get(), weight, 1, 1));
            }
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        // CODEC must be registered before this is called, since get() on an unfilled
        // RegistryObject fails.
        return CODEC.get();
    }
}
