// Stand-in for Minecraft 1.20.1's DamageTypes: only what the_boys_supes calls (keys of the vanilla
// damage types; the mod-named ones under their SRG names, the rest under mojmap names).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Gives resource keys for vanilla damage types in the damage-type registry, each built by create
 * from a bare path. The game's interface also has a bootstrap method that registers each type's
 * settings; this stub has keys only.
 */
public interface DamageTypes {
    /** EXPLOSION */
    ResourceKey<DamageType> f_268565_ = create("explosion");
    /** PLAYER_EXPLOSION */
    ResourceKey<DamageType> f_268448_ = create("player_explosion");
    /** MOB_ATTACK */
    ResourceKey<DamageType> f_268566_ = create("mob_attack");
    /** PLAYER_ATTACK */
    ResourceKey<DamageType> f_268464_ = create("player_attack");
    /** FELL_OUT_OF_WORLD */
    ResourceKey<DamageType> f_268724_ = create("fell_out_of_world");
    /** GENERIC_KILL */
    ResourceKey<DamageType> f_286979_ = create("generic_kill");

    ResourceKey<DamageType> IN_FIRE = create("in_fire");
    ResourceKey<DamageType> LIGHTNING_BOLT = create("lightning_bolt");
    ResourceKey<DamageType> ON_FIRE = create("on_fire");
    ResourceKey<DamageType> LAVA = create("lava");
    ResourceKey<DamageType> HOT_FLOOR = create("hot_floor");
    ResourceKey<DamageType> IN_WALL = create("in_wall");
    ResourceKey<DamageType> CRAMMING = create("cramming");
    ResourceKey<DamageType> DROWN = create("drown");
    ResourceKey<DamageType> STARVE = create("starve");
    ResourceKey<DamageType> CACTUS = create("cactus");
    ResourceKey<DamageType> FALL = create("fall");
    ResourceKey<DamageType> FLY_INTO_WALL = create("fly_into_wall");
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> MAGIC = create("magic");
    ResourceKey<DamageType> WITHER = create("wither");
    ResourceKey<DamageType> DRAGON_BREATH = create("dragon_breath");
    ResourceKey<DamageType> FREEZE = create("freeze");
    ResourceKey<DamageType> STALAGMITE = create("stalagmite");
    ResourceKey<DamageType> FALLING_BLOCK = create("falling_block");
    ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = create("mob_attack_no_aggro");
    ResourceKey<DamageType> ARROW = create("arrow");
    ResourceKey<DamageType> TRIDENT = create("trident");
    ResourceKey<DamageType> MOB_PROJECTILE = create("mob_projectile");
    ResourceKey<DamageType> FIREWORKS = create("fireworks");
    ResourceKey<DamageType> FIREBALL = create("fireball");
    ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = create("unattributed_fireball");
    ResourceKey<DamageType> WITHER_SKULL = create("wither_skull");
    ResourceKey<DamageType> THROWN = create("thrown");
    ResourceKey<DamageType> INDIRECT_MAGIC = create("indirect_magic");
    ResourceKey<DamageType> THORNS = create("thorns");
    ResourceKey<DamageType> SONIC_BOOM = create("sonic_boom");
    ResourceKey<DamageType> OUTSIDE_BORDER = create("outside_border");

    private static ResourceKey<DamageType> create(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(path));
    }
}
