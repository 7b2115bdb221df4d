// Stand-in for Minecraft 1.20.1's Biome (with Forge's modifiable biome info): only what the_boys_supes
// calls. The stand-in biome carries only its mob spawn settings.
package net.minecraft.world.level.biome;

import net.minecraftforge.common.world.ModifiableBiomeInfo;

public final class Biome {
    private final ModifiableBiomeInfo modifiableBiomeInfo;

    public Biome(MobSpawnSettings mobSettings) {
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(mobSettings));
    }

    /** getMobSettings: after the biome modifiers ran, their result (as Forge does). */
    public MobSpawnSettings m_47518_() { return modifiableBiomeInfo.get().mobSpawnSettings(); }

    /** Forge: modifiableBiomeInfo */
    public ModifiableBiomeInfo modifiableBiomeInfo() { return modifiableBiomeInfo; }
}
