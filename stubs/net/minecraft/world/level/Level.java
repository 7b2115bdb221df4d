// Stand-in for Minecraft 1.20.1's Level: only what the_boys_supes calls.
// Plain state: block states by position (default air), block entities, a per-position redstone signal
// a test can set, the entity list with box queries, game/day time, a settable RandomSource, game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor, AutoCloseable {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = dimensionKey("overworld");

    /** isClientSide */
    public final boolean f_46443_;
    /** random: not final here, so a test can put in a fixed RandomSource. */
    public RandomSource f_46441_ = RandomSource.m_216327_();

    private final ResourceKey<Level> dimension;
    protected GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    protected long dayTime;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> signals = new HashMap<>();
    /** The entities in this level, in the order they joined. */
    protected final List<Entity> entities = new ArrayList<>();
    /** Every explosion set off in this level (stand-in record for tests). */
    public final List<Explosion> explosions = new ArrayList<>();

    /** Stand-in constructor: an overworld level. */
    protected Level(boolean isClientSide) {
        this(f_46428_, isClientSide);
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    @Override
    public boolean m_5776_() { return f_46443_; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    /** getGameRules */
    public GameRules m_46469_() { return gameRules; }

    /** damageSources */
    public DamageSources m_269111_() { return damageSources; }

    @Override
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    // ---- time ----

    /** getGameTime */
    public long m_46467_() { return gameTime; }


    /** setGameTime (on the level data in the real host) */
    public void setGameTime(long time) { this.gameTime = time; }




    // ---- blocks ----

    /** isLoaded: the whole build height (-64 to 319) is always loaded here. */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    /**
     * setBlock: stores the state; on the server calls onRemove on the old state and onPlace on the
     * new one; creates the new block's block entity (EntityBlock); with flag 1 updates the neighbours.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) {
            old.m_60753_(this, pos, state, false);
        } else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) {
            m_46747_(pos);
        }
        BlockEntity be = blockEntities.get(pos);
        if (state.m_155947_()) {
            if (be == null || !be.m_58903_().m_155262_(state)) {
                BlockEntity created = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (created != null) m_151523_(created);
            } else {
                be.m_155250_(state);
            }
        }
        if (!f_46443_) state.m_60696_(this, pos, old, false);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** destroyBlock: the block becomes air (no drops: loot tables are not stood in). */
    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** updateNeighborsAt: neighborChanged on the six neighbours. */
    public void m_46672_(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            m_46586_(pos.m_121945_(d), block, pos);
        }
    }

    /** neighborChanged(pos, block, fromPos) */
    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        if (f_46443_) return;
        m_8055_(pos).m_60690_(this, pos, block, fromPos, false);
    }

    // ---- block entities ----

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlockEntity */
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    // ---- redstone ----

    /**
     * Stand-in: sets the redstone signal the block at pos gives out to every side (as a placed
     * redstone block or powered lever would), then updates that block's neighbours as the host does.
     */
    public void setSignal(BlockPos pos, int signal) {
        pos = pos.m_7949_();
        if (signal <= 0) signals.remove(pos); else signals.put(pos, Math.min(15, signal));
        m_46672_(pos, m_8055_(pos).m_60734_());
    }

    /** getSignal(pos, direction): the signal the block at pos gives out. */
    public int m_277185_(BlockPos pos, Direction direction) {
        return signals.getOrDefault(pos, 0);
    }

    /** hasNeighborSignal: a neighbour gives out a signal. */
    public boolean m_276867_(BlockPos pos) {
        return m_277086_(pos) > 0;
    }

    /** getBestNeighborSignal */
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) {
            best = Math.max(best, m_277185_(pos.m_121945_(d), d));
        }
        return best;
    }

    // ---- scheduled ticks (run by ServerLevel.tick) ----

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {}

    // ---- entities ----

    /** addFreshEntity: posts EntityJoinLevelEvent; when cancelled the entity is not added. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** getEntity(id) */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id && !e.m_213877_()) return e;
        }
        return null;
    }

    /** All entities in the level that are not removed (getAllEntities / entitiesForRendering). */
    public Iterable<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (clazz.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return m_6443_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    // ---- explosions ----

    /** explode: records the explosion and hurts the living entities in range (blocks are kept). */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        Explosion.BlockInteraction bi = interaction == ExplosionInteraction.NONE
                ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY;
        Explosion explosion = new Explosion(this, source, x, y, z, radius, bi);
        explosions.add(explosion);
        if (!f_46443_) explosion.m_46061_();
        return explosion;
    }

    /** broadcastEntityEvent: sent to the clients in the real host; nothing here. */
    public void m_7605_(Entity entity, byte id) {}

    // ---- difficulty ----



    /** getCurrentDifficultyAt */
    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty, dayTime, 0L, 0.0F);
    }

    // ---- sound and particles: nothing ----

    /** playSound(player, pos, ...) */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** playSound(player, x, y, z, ...) */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    @Override
    public void close() {}

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
