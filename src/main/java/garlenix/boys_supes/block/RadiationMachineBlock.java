package garlenix.boys_supes.block;

import garlenix.boys_supes.combat.PowerSwitchManager;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.registry.BlockReg;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Radiation machine. A redstone signal starts a cycle; when the cycle ends, every living entity
 * inside the sealed room around the machine is irradiated to death, except that V users get a
 * coin flip for {@code compound_v:chest_blast} instead.
 *
 * Sealing condition: flood fill through at most {@value #MAX_ROOM_CELLS} connected open cells
 * from the machine, and the room has to touch at least {@value #MIN_GAMMA_FACES} faces of
 * gamma absorption blocks.
 */
public class RadiationMachineBlock extends HorizontalDirectionalBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    /**
     * Delay between the trigger and the firing tick; 60 ticks is three seconds at 20 ticks per
     * second.
     */
    private static final int CYCLE_TICKS = 60;

    /** Chance a V user survives being cooked in the machine ({@code chest_blast} awarded). */
    private static final float SUPE_SURVIVE_CHANCE = 0.5F;

    /** Flood fill bound for sealing detection. */
    private static final int MAX_ROOM_CELLS = 4096;

    /**
     * Counted once per room cell and side, so one gamma block bordering two room cells adds two
     * faces.
     */
    private static final int MIN_GAMMA_FACES = 12;

    /** Mob effect id from the compound_v mod. */
    private static final ResourceLocation CHEST_BLAST =
            new ResourceLocation("compound_v", "chest_blast");

    /** Persistent-data flag set on entities granted chest_blast by the machine. */
    public static final String MACHINE_BLAST_TAG = "the_boys_supes_machine_blast";

    private static final DustParticleOptions GAS =
            new DustParticleOptions(new Vector3f(0.45F, 0.85F, 0.30F), 1.4F);

    public RadiationMachineBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ACTIVE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Uses the opposite of the placer's facing, so the front points at the player; a new
        // machine always starts inactive.
        return m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(ACTIVE, false);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block,
                        BlockPos fromPos, boolean moving) {
        // Client side and a cycle already running are ignored, so repeated neighbour updates never
        // schedule a second firing.
        if (level.m_5776_() || state.m_61143_(ACTIVE)) return;
        if (level.m_276867_(pos)) {
            // ACTIVE is set before the tick is scheduled, because the scheduled tick does nothing
            // unless ACTIVE is still true.
            level.m_7731_(pos, state.m_61124_(ACTIVE, true), 3);
            level.m_186460_(pos, this, CYCLE_TICKS);
            level.m_5594_(null, pos, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.8F, 0.6F);
            level.m_5594_(null, pos, SoundEvents.f_11768_, SoundSource.BLOCKS, 1.0F, 0.5F);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_()) {
            player.m_5661_(Component.m_237115_("message.the_boys_supes.machine_howto")
                    .m_130940_(ChatFormatting.DARK_GREEN), false);
            player.m_5661_(Component.m_237115_("message.the_boys_supes.machine_howto2")
                    .m_130940_(ChatFormatting.GRAY), false);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A scheduled tick that finds the machine inactive does nothing.
        if (!state.m_61143_(ACTIVE)) return;

        // Cleared before the room check, so the machine can be triggered again whether this cycle
        // fires or fizzles.
        level.m_7731_(pos, state.m_61124_(ACTIVE, false), 3);

        // null means no open neighbour or more than MAX_ROOM_CELLS cells; both count as unsealed.
        Set<BlockPos> room = sealedInterior(level, pos);
        if (room == null || countGammaFaces(level, room) < MIN_GAMMA_FACES) {
            // Not sealed, or too few gamma absorption faces: the cycle fizzles out.
            level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 0.7F);
            level.m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.1,
                    pos.m_123343_() + 0.5, 16, 0.3, 0.3, 0.3, 0.01);
            messageNearby(level, pos, Component.m_237115_("message.the_boys_supes.machine_unsealed")
                    .m_130940_(ChatFormatting.RED));
            return;
        }

        for (BlockPos cell : room) {
            // Roughly one cell in four emits particles, which keeps large rooms from sending a
            // burst for every cell.
            if (level.f_46441_.m_188503_(4) == 0) {
                level.m_8767_(ParticleTypes.f_123763_, cell.m_123341_() + 0.5,
                        cell.m_123342_() + 0.5, cell.m_123343_() + 0.5, 2, 0.3, 0.3, 0.3, 0.02);
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 0.7F, 1.4F);

        int caught = 0;
        // One box around all room cells, grown by half a block so entities straddling the edge are
        // still returned.
        AABB bounds = boundsOf(room).m_82400_(0.5);
        for (LivingEntity e : level.m_45976_(LivingEntity.class, bounds)) {
            // The box also covers solid blocks between cells of an irregular room, so an entity
            // counts only if the block at its feet or the one above is a room cell.
            if (!room.contains(e.m_20183_()) && !room.contains(e.m_20183_().m_7494_())) continue;
            caught++;
            if (hasVInSystem(e)) {
                // V users only: coin flip between chest_blast and death.
                if (level.f_46441_.m_188501_() < SUPE_SURVIVE_CHANCE) grantChestBlast(level, e);
                else irradiateToDeath(level, e);
            } else {
                irradiateToDeath(level, e);
            }
        }
        messageNearby(level, pos, Component.m_237110_("message.the_boys_supes.machine_fired", caught)
                .m_130940_(ChatFormatting.GREEN));
    }

    /** Gas haze while the machine is active. */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(ACTIVE)) return;
        // Gas hangs around the whole block, not glued to one face.
        double cx = pos.m_123341_() + 0.5;
        double cz = pos.m_123343_() + 0.5;
        // Three puffs per call, within 0.45 of the centre horizontally and 0.8 to 2.1 above the
        // block's base, drifting upward.
        for (int i = 0; i < 3; i++) {
            double ox = (random.m_188500_() - 0.5) * 0.9;
            double oz = (random.m_188500_() - 0.5) * 0.9;
            double oy = random.m_188500_() * 1.3;
            level.m_7106_(GAS, cx + ox, pos.m_123342_() + 0.8 + oy, cz + oz, 0.0, 0.03, 0.0);
        }
    }

    // =====================================================================
    // Sealing detection — flood fill from every face of the machine block
    // =====================================================================

    /**
     * @return the connected open cells, or {@code null} if the machine has no open neighbour
     *         or the room grows past {@link #MAX_ROOM_CELLS}.
     */
    private static Set<BlockPos> sealedInterior(Level level, BlockPos machinePos) {
        // Breadth-first fill; the air set doubles as the visited set.
        Set<BlockPos> air = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        // Seeded from all six neighbours, so the machine may sit in a floor, wall or ceiling; the
        // machine's own cell is never part of the room.
        for (Direction d : Direction.values()) {
            BlockPos n = machinePos.m_121945_(d);
            if (isOpen(level, n) && air.add(n)) queue.add(n);
        }
        // A machine boxed in on all six sides has no room at all.
        if (queue.isEmpty()) return null;
        while (!queue.isEmpty()) {
            BlockPos p = queue.poll();
            for (Direction d : Direction.values()) {
                BlockPos n = p.m_121945_(d);
                if (air.contains(n) || !isOpen(level, n)) continue;
                // Checked before adding, so a returned room never has more than MAX_ROOM_CELLS
                // cells.
                if (air.size() >= MAX_ROOM_CELLS) return null; // too big for a cooker
                air.add(n);
                queue.add(n);
            }
        }
        return air;
    }

    /** A cell the gas floods into: one with an empty collision shape. */
    private static boolean isOpen(Level level, BlockPos p) {
        // Any block with no collision shape lets the room through, not only air.
        return level.m_8055_(p).m_60812_(level, p).m_83281_();
    }

    private static int countGammaFaces(Level level, Set<BlockPos> room) {
        int faces = 0;
        for (BlockPos p : room) {
            for (Direction d : Direction.values()) {
                if (level.m_8055_(p.m_121945_(d)).m_60713_(BlockReg.GAMMA_ABSORPTION.get())) faces++;
            }
        }
        return faces;
    }

    /**
     * Only called with a non-empty room. The +1 makes the box cover each block's full extent, e.g.
     * cells at x 3 to 5 give a box from x 3 to 6.
     */
    private static AABB boundsOf(Set<BlockPos> room) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (BlockPos p : room) {
            minX = Math.min(minX, p.m_123341_()); minY = Math.min(minY, p.m_123342_());
            minZ = Math.min(minZ, p.m_123343_());
            maxX = Math.max(maxX, p.m_123341_()); maxY = Math.max(maxY, p.m_123342_());
            maxZ = Math.max(maxZ, p.m_123343_());
        }
        return new AABB(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
    }

    private static void messageNearby(ServerLevel level, BlockPos pos, Component msg) {
        for (ServerPlayer p : level.m_45976_(ServerPlayer.class,
                new AABB(pos).m_82400_(24.0))) {
            p.m_5661_(msg, true); // action bar
        }
    }

    // =====================================================================
    // The cooking
    // =====================================================================

    /** V user = a Supe or anyone with at least one power effect. */
    public static boolean hasVInSystem(LivingEntity e) {
        if (e instanceof SupeEntity) return true;
        return !PowerSwitchManager.getPowerEffects(e).isEmpty();
    }

    /** Grants chest_blast permanently and flags the entity with {@link #MACHINE_BLAST_TAG}. */
    private static void grantChestBlast(ServerLevel level, LivingEntity e) {
        // Looked up on every grant; when the effect is absent, a V user who won the flip is left
        // untouched rather than killed.
        MobEffect cb = ForgeRegistries.MOB_EFFECTS.getValue(CHEST_BLAST);
        if (cb == null) return; // compound_v not installed
        // The tag is set before the effect is added; a duration of -1 makes the effect permanent.
        e.getPersistentData().m_128379_(MACHINE_BLAST_TAG, true);
        e.m_7292_(new MobEffectInstance(cb, -1, 0, false, true, true));
        double x = e.m_20185_();
        double y = e.m_20186_() + e.m_20206_() * 0.5;
        double z = e.m_20189_();
        level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        level.m_8767_(ParticleTypes.f_123745_, x, y, z, 24, 0.4, 0.5, 0.4, 0.05);
        level.m_6263_(null, x, y, z, SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 0.7F);
        if (e instanceof Player p) {
            p.m_5661_(Component.m_237115_("message.the_boys_supes.machine_blast_granted")
                    .m_130940_(ChatFormatting.GOLD), true);
        }
    }

    /** Smoke and sound, then lethal damage; anything still alive afterwards is killed outright. */
    private static void irradiateToDeath(ServerLevel level, LivingEntity e) {
        double x = e.m_20185_();
        double y = e.m_20186_() + e.m_20206_() * 0.5;
        double z = e.m_20189_();
        level.m_8767_(ParticleTypes.f_123763_, x, y, z, 40, 0.4, 0.6, 0.4, 0.05);
        level.m_8767_(ParticleTypes.f_123746_, x, y, z, 12, 0.3, 0.5, 0.3, 0.02);
        level.m_6263_(null, x, y, z, SoundEvents.f_12323_, SoundSource.PLAYERS, 1.0F, 0.6F);
        // 1000 damage in one hit; anything still alive after it, whatever the reason, is killed
        // outright on the next line.
        e.m_6469_(e.m_269291_().m_269425_(), 1000.0F);
        if (e.m_6084_()) e.m_6074_();
    }
}
