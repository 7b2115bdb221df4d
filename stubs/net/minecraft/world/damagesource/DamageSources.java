// Stand-in for Minecraft 1.20.1's DamageSources: only what the_boys_supes calls.
// Holds the damage-type "registry" of this host: vanilla types with their vanilla tags, plus any type
// registered by key (companion mods); an unknown key resolves to a type named after its path.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game, where damage types and their tags load from data through a registry access,
 * this stub keeps one static map filled in code, and each type's tags are fixed when it is
 * registered.
 */
public class DamageSources {
    /** Vanilla damage type tags the host itself consults (same keys as DamageTypeTags). */
    public static final TagKey<DamageType> BYPASSES_ARMOR = tag("bypasses_armor");
    public static final TagKey<DamageType> BYPASSES_RESISTANCE = tag("bypasses_resistance");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability");
    public static final TagKey<DamageType> BYPASSES_EFFECTS = tag("bypasses_effects");
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = tag("bypasses_cooldown");
    public static final TagKey<DamageType> IS_FIRE = tag("is_fire");
    public static final TagKey<DamageType> IS_FALL = tag("is_fall");
    public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion");
    public static final TagKey<DamageType> IS_PROJECTILE = tag("is_projectile");
    public static final TagKey<DamageType> IS_DROWNING = tag("is_drowning");
    public static final TagKey<DamageType> IS_FREEZING = tag("is_freezing");
    public static final TagKey<DamageType> IS_LIGHTNING = tag("is_lightning");
    public static final TagKey<DamageType> NO_ANGER = tag("no_anger");
    public static final TagKey<DamageType> NO_IMPACT = tag("no_impact");
    public static final TagKey<DamageType> ALWAYS_HURTS_ENDER_DRAGONS = tag("always_hurts_ender_dragons");

    /** The damage type registry: key -> holder (with its tags). */
    public static final Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> TYPES = new HashMap<>();

    static {
        vanilla(DamageTypes.IN_FIRE, "inFire", 0.1F, IS_FIRE, BYPASSES_COOLDOWN);
        vanilla(DamageTypes.LIGHTNING_BOLT, "lightningBolt", 0.1F, IS_LIGHTNING);
        vanilla(DamageTypes.ON_FIRE, "onFire", 0.0F, IS_FIRE, BYPASSES_ARMOR, BYPASSES_COOLDOWN);
        vanilla(DamageTypes.LAVA, "lava", 0.1F, IS_FIRE);
        vanilla(DamageTypes.HOT_FLOOR, "hotFloor", 0.1F, IS_FIRE);
        vanilla(DamageTypes.IN_WALL, "inWall", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.CRAMMING, "cramming", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.DROWN, "drown", 0.0F, BYPASSES_ARMOR, IS_DROWNING);
        vanilla(DamageTypes.STARVE, "starve", 0.0F, BYPASSES_ARMOR, BYPASSES_EFFECTS);
        vanilla(DamageTypes.CACTUS, "cactus", 0.1F);
        vanilla(DamageTypes.FALL, "fall", 0.0F, BYPASSES_ARMOR, IS_FALL);
        vanilla(DamageTypes.FLY_INTO_WALL, "flyIntoWall", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.f_268724_, "outOfWorld", 0.0F, BYPASSES_ARMOR, BYPASSES_RESISTANCE, BYPASSES_INVULNERABILITY, BYPASSES_EFFECTS);
        vanilla(DamageTypes.GENERIC, "generic", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.MAGIC, "magic", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.WITHER, "wither", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.DRAGON_BREATH, "dragonBreath", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.FREEZE, "freeze", 0.0F, BYPASSES_ARMOR, IS_FREEZING);
        vanilla(DamageTypes.STALAGMITE, "stalagmite", 0.0F, BYPASSES_ARMOR, IS_FALL);
        vanilla(DamageTypes.FALLING_BLOCK, "fallingBlock", 0.1F);
        vanilla(DamageTypes.f_268566_, "mob", 0.1F);
        vanilla(DamageTypes.MOB_ATTACK_NO_AGGRO, "mob", 0.1F, NO_ANGER);
        vanilla(DamageTypes.f_268464_, "player", 0.1F);
        vanilla(DamageTypes.ARROW, "arrow", 0.1F, IS_PROJECTILE);
        vanilla(DamageTypes.TRIDENT, "trident", 0.1F, IS_PROJECTILE);
        vanilla(DamageTypes.MOB_PROJECTILE, "mob", 0.1F, IS_PROJECTILE);
        vanilla(DamageTypes.FIREWORKS, "fireworks", 0.1F, IS_EXPLOSION, IS_PROJECTILE);
        vanilla(DamageTypes.FIREBALL, "fireball", 0.1F, IS_FIRE, IS_PROJECTILE);
        vanilla(DamageTypes.UNATTRIBUTED_FIREBALL, "onFire", 0.1F, IS_FIRE, IS_PROJECTILE);
        vanilla(DamageTypes.WITHER_SKULL, "witherSkull", 0.1F, IS_PROJECTILE);
        vanilla(DamageTypes.THROWN, "thrown", 0.1F, IS_PROJECTILE);
        vanilla(DamageTypes.INDIRECT_MAGIC, "indirectMagic", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.THORNS, "thorns", 0.1F, NO_ANGER);
        vanilla(DamageTypes.f_268565_, "explosion", 0.1F, IS_EXPLOSION);
        vanilla(DamageTypes.f_268448_, "explosion.player", 0.1F, IS_EXPLOSION);
        vanilla(DamageTypes.SONIC_BOOM, "sonic_boom", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.OUTSIDE_BORDER, "outsideBorder", 0.0F, BYPASSES_ARMOR);
        vanilla(DamageTypes.f_286979_, "genericKill", 0.0F, BYPASSES_ARMOR, BYPASSES_RESISTANCE, BYPASSES_INVULNERABILITY, BYPASSES_EFFECTS);
    }

    private static TagKey<DamageType> tag(String path) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(path));
    }

    @SafeVarargs
    private static void vanilla(ResourceKey<DamageType> key, String msgId, float exhaustion, TagKey<DamageType>... tags) {
        register(key, new DamageType(msgId, exhaustion), tags);
    }

    /** Registers a damage type (used for vanilla above and for companion mods' types) with its tags. */
    @SafeVarargs
    public static Holder.Reference<DamageType> register(ResourceKey<DamageType> key, DamageType type, TagKey<DamageType>... tags) {
        Holder.Reference<DamageType> holder = new Holder.Reference<>(key, type);
        for (TagKey<DamageType> t : tags) holder.tags.add(t);
        // A repeated key replaces the earlier holder here, where a game registry rejects a
        // duplicate key.
        TYPES.put(key, holder);
        return holder;
    }

    /** The holder of a key; an unregistered key gets a type whose message id is the key's path. */
    public static Holder.Reference<DamageType> holder(ResourceKey<DamageType> key) {
        // An unknown key gets a new type here, with its path as the message id and exhaustion 0.1,
        // where the game's lookup throws for a key missing from the registry.
        return TYPES.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.m_135782_().m_135815_(), 0.1F)));
    }

    /**
     * Takes no registry access and holds no state, so every instance reads the same static map.
     */
    public DamageSources() {}

    /** source(key) */
    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(holder(key)); }
    /** source(key, entity) */
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) { return new DamageSource(holder(key), entity); }
    /** source(key, direct, causing) */
    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return source(DamageTypes.f_268464_, player); }
    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.f_268566_, mob); }
    /** indirectMagic(direct, causing) */
    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }
    /** thrown(projectile, owner) */
    public DamageSource m_269390_(Entity projectile, @Nullable Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }
    /** magic */
    public DamageSource m_269425_() { return source(DamageTypes.MAGIC); }

    /**
     * Each call makes a new DamageSource, where the game hands back one cached source per
     * DamageSources for kinds such as generic, fall and inFire.
     */
    public DamageSource generic() { return source(DamageTypes.GENERIC); }
    public DamageSource genericKill() { return source(DamageTypes.f_286979_); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
    public DamageSource lava() { return source(DamageTypes.LAVA); }
    public DamageSource drown() { return source(DamageTypes.DROWN); }
    public DamageSource starve() { return source(DamageTypes.STARVE); }
    public DamageSource wither() { return source(DamageTypes.WITHER); }
    public DamageSource thorns(Entity entity) { return source(DamageTypes.THORNS, entity); }
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
    /** explosion(direct, causing): a player explosion when both are known, as vanilla */
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return source(causing != null && direct != null ? DamageTypes.f_268448_ : DamageTypes.f_268565_, direct, causing);
    }
}
