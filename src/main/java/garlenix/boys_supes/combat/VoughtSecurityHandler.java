/*
 * Drives Mobs carrying the vought_guard tag. When a tagged non-SupeEntity Mob joins a server
 * level, it gets a one-time roll of permanent hidden compound_v effects plus one vanilla buff,
 * guarded by a persistent flag. Breaking a block or right-clicking a block whose block entity is a
 * Container calls alarm. alarm gathers every tagged Mob in a large box around the block, turns
 * each on the player, and has SupeEntity guards store a one-minute grudge.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vought International security: Compound-V–enhanced guards and an alarm
 * that triggers when a player breaks a block or opens a container block,
 * sending nearby guards after that player.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class VoughtSecurityHandler {

    private static final String GUARD_TAG = "vought_guard";
    private static final String POWERED = "vought_powered";

    /** Compound V powers a guard can roll. */
    private static final String[] CV_POOL = {
            "laser_eyes_basic", "enhanced_regen", "berserker",
            "projectile_immunity", "speedster", "super_jump"
    };

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!mob.m_19880_().contains(GUARD_TAG)) return;
        mob.m_21530_();

        // SupeEntity guards get no extra powers.
        if (mob instanceof SupeEntity) return;
        // The POWERED flag limits the roll to once per mob; without it every reload of the mob
        // would stack another random set.
        if (mob.getPersistentData().m_128471_(POWERED)) return;
        mob.getPersistentData().m_128379_(POWERED, true);

        RandomSource rng = mob.m_217043_();
        // One permanent power, sometimes a second one.
        addEffect(mob, new ResourceLocation("compound_v", CV_POOL[rng.m_188503_(CV_POOL.length)]), 0);
        // The second roll happens about 35% of the time and can land on the same pool entry as the
        // first.
        if (rng.m_188501_() < 0.35f) {
            addEffect(mob, new ResourceLocation("compound_v", CV_POOL[rng.m_188503_(CV_POOL.length)]), 0);
        }
        MobEffect[] buffs = {MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19600_};
        mob.m_7292_(hidden(buffs[rng.m_188503_(buffs.length)], 0));
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;
        // The break event's level may be a plain accessor; only a full Level is searched and plays
        // the alarm sound, so other accessors skip it.
        Level level = event.getLevel() instanceof Level l ? l : null;
        if (level == null) return;
        alarm(level, event.getPos(), player);
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.m_5776_()) return;
        BlockEntity be = level.m_7702_(event.getPos());
        // Only blocks with a block entity that implements Container raise the alarm; blocks
        // without one, such as doors, never do.
        if (be instanceof Container) {
            alarm(level, event.getPos(), event.getEntity());
        }
    }

    /** Rally all tagged guards nearby against the player and make supe guards hold a grudge. */
    private static void alarm(Level level, BlockPos pos, Player player) {
        if (level.m_5776_() || player.m_7500_() || player.m_5833_()) return;
        // The box grows from the single block: for a block at y 70 it reaches 64 blocks each way
        // in x and z and spans y from -100 to 241.
        AABB area = new AABB(pos).m_82377_(64, 170, 64);
        List<Mob> guards = level.m_6443_(Mob.class, area,
                g -> g.m_19880_().contains(GUARD_TAG));
        if (guards.isEmpty()) return;
        long until = level.m_46467_() + 20 * 60;
        for (Mob m : guards) {
            // A guard with its AI switched off gets it back on so it can act on the new target.
            if (m.m_21525_()) m.m_21557_(false);
            m.m_21530_();
            if (m instanceof SupeEntity supe) {
                // The grudge holds the player's UUID and an end tick 1200 ticks ahead; a later
                // alarm overwrites both with the newer player and time.
                supe.getPersistentData().m_128362_("grudge_id", player.m_20148_());
                supe.getPersistentData().m_128356_("grudge_until", until);
            }
            m.m_6710_(player);
            m.m_6703_(player);
        }
        level.m_5594_(null, pos, SoundEvents.f_215777_, SoundSource.HOSTILE, 1.6f, 0.7f);
    }

    private static void addEffect(Mob mob, ResourceLocation id, int amp) {
        MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (eff != null) {
            MobEffectInstance inst = new MobEffectInstance(eff, -1, amp, false, false, false);
            inst.setCurativeItems(new ArrayList<>()); // no curing — permanent
            mob.m_7292_(inst);
        }
    }

    /**
     * Same endless, particle-free, icon-free shape as addEffect, but the curative items are left
     * at their default, so these buffs can still be cured.
     */
    private static MobEffectInstance hidden(MobEffect eff, int amp) {
        return new MobEffectInstance(eff, -1, amp, false, false, false);
    }
}
