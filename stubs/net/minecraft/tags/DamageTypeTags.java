// Stand-in for Minecraft 1.20.1's DamageTypeTags: only what the_boys_supes calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    /** IS_FIRE */
    TagKey<DamageType> f_268745_ = create("is_fire");
    /** IS_FALL */
    TagKey<DamageType> f_268549_ = create("is_fall");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
