// Stand-in for Minecraft 1.20.1's ServerLevel: only what the_boys_supes calls. tick() advances game and
// day time, runs the due scheduled block ticks and ticks every entity.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<ScheduledTick> blockTicks = new ArrayList<>();
    private long tickOrder;

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick, long order) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.gameRules = server.m_129900_();
        server.addLevel(this);
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    /** players */
    @Override
    public List<ServerPlayer> m_6907_() {
        return m_6443_(ServerPlayer.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    /** getEntity(uuid) */
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) {
            if (uuid.equals(e.m_20148_()) && !e.m_213877_()) return e;
        }
        return null;
    }

    /** addNewPlayer */
    public void m_8834_(ServerPlayer player) { m_7967_(player); }

    // ---- scheduled block ticks ----

    /** scheduleTick: the block's tick runs after delay game ticks, if the block is still there. */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        blockTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay, tickOrder++));
    }

    /** hasScheduledTick (getBlockTicks().hasScheduledTick) */
    public boolean hasScheduledTick(BlockPos pos, Block block) {
        for (ScheduledTick t : blockTicks) {
            if (t.pos().equals(pos) && t.block() == block) return true;
        }
        return false;
    }

    /**
     * tick: game time +1, day time +1 (with doDaylightCycle), the due scheduled block ticks, then every
     * entity (tickCount +1, then tick(), as the host does; players included), and removed entities
     * leave the level.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        if (gameRules.m_46207_(GameRules.f_46140_)) dayTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = blockTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.triggerTick() <= gameTime) {
                due.add(t);
                it.remove();
            }
        }
        due.sort((a, b) -> a.triggerTick() != b.triggerTick()
                ? Long.compare(a.triggerTick(), b.triggerTick()) : Long.compare(a.order(), b.order()));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) state.m_222963_(this, t.pos(), f_46441_);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** Stand-in shorthand for one server tick of this level (tick(() -> true) in it). */
    public void tick() { server.tick(this); }

    // ---- particles: nothing is sent ----

    /** sendParticles: returns how many players it was sent to (none here). */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return 0;
    }

}
