// Stand-in for Minecraft 1.20.1's EntityType: only what the_boys_supes calls.
// Vanilla types the mod names (SRG fields) and the ones the host needs (mojmap names), registered under
// their minecraft ids in ForgeRegistries.ENTITY_TYPES when this class loads.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Builds the listed vanilla entity types from a factory, spawn category and size, and registers
 * each by id in Forge's entity registry when the class loads. Spawning creates the entity, puts it
 * at the block centre with a random yaw, runs finalizeSpawn for mobs, then adds it to the level.
 */
public class EntityType<T extends Entity> {
    /** ARMOR_STAND */
    public static final EntityType<ArmorStand> f_20529_ = register("armor_stand", Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));
    /** PLAYER */
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    /** DROWNED */
    public static final EntityType<Drowned> f_20562_ = register("drowned", Builder.<Drowned>m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Cow> COW = register("cow", Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Dolphin> DOLPHIN = register("dolphin", Builder.<Dolphin>m_20704_(Dolphin::new, MobCategory.WATER_CREATURE).m_20699_(0.9F, 0.6F));
    public static final EntityType<Guardian> GUARDIAN = register("guardian", Builder.<Guardian>m_20704_(Guardian::new, MobCategory.MONSTER).m_20699_(0.85F, 0.85F));

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(id, type);
        return type;
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean fireImmune;
    @Nullable private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height,
                      int clientTrackingRange, int updateInterval, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.fireImmune = fireImmune;
    }

    /** create(level): a new entity from the factory (null for types that cannot be created, like player) */
    @Nullable public T m_20615_(Level level) { return factory.create(this, level); }

    /** spawn(level, pos, reason) */
    @Nullable public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        return spawn(level, null, null, pos, reason, false, false);
    }

    /** spawn(level, stack, player, pos, reason, shouldOffsetY, shouldOffsetYMore): spawn eggs */
    @Nullable public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos,
                                MobSpawnType reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        // Only a spawn egg's custom name reaches the entity here, unlike vanilla, which also
        // copies the stack's entity tag onto it and passes that tag on to finalizeSpawn.
        Consumer<T> config = stack != null && stack.m_41788_() ? e -> e.m_6593_(stack.m_41786_()) : e -> {};
        return spawn(level, null, config, pos, reason, shouldOffsetY, shouldOffsetYMore);
    }

    /** spawn(level, tag, config, pos, reason, shouldOffsetY, shouldOffsetYMore) */
    @Nullable public T spawn(ServerLevel level, @Nullable CompoundTag tag, @Nullable Consumer<T> config, BlockPos pos,
                             MobSpawnType reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        T t = create(level, tag, config, pos, reason, shouldOffsetY, shouldOffsetYMore);
        if (t != null) level.m_7967_(t);
        return t;
    }

    /** create(level, tag, config, pos, reason, ...): positioned at the block's centre; mobs get finalizeSpawn */
    @Nullable public T create(ServerLevel level, @Nullable CompoundTag tag, @Nullable Consumer<T> config, BlockPos pos,
                              MobSpawnType reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        T t = m_20615_(level);
        if (t == null) return null;
        float yRot = level.f_46441_.m_188501_() * 360.0F - 180.0F;
        // shouldOffsetY and shouldOffsetYMore are ignored, so the entity always stands at the
        // block's own Y, unlike vanilla, which raises it by a block plus a collision-based offset
        // when they are set.
        t.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
        if (t instanceof Mob mob) {
            mob.f_20885_ = mob.m_146908_();
            mob.f_20883_ = mob.m_146908_();
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, tag);
        }
        if (config != null) config.accept(t);
        return t;
    }

    /** getDescriptionId: entity.namespace.path of its registry name */
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
            if (id == null) return "entity.unregistered";
            descriptionId = "entity." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }
    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    /** getWidth */
    public float m_20678_() { return width; }
    /** getHeight */
    public float m_20679_() { return height; }

    @Override public String toString() { return m_20675_(); }

    public interface EntityFactory<T extends Entity> {
        @Nullable T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of(factory, category) */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }
        /** createNothing(category) */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }
        /** sized(width, height) */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; }
        /** updateInterval */
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }
        /** build(id) */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, clientTrackingRange, updateInterval, fireImmune);
        }
    }
}
