/*
 * Runs on the server each tick while the Deep has a living target. Every 20 ticks it aims nearby
 * unengaged sea mobs at that target, and when a countdown runs out it counts the tagged minions
 * within 30 blocks and either summons a wave or waits. The budget count reads only the
 * "deep_minion" persistent tag that summonWave writes, so both must use the same key.
 */
package garlenix.boys_supes.entity.ai;

import garlenix.boys_supes.entity.SupeEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Deep summon. Drowned minions are summoned around the Deep's target;
 * nearby Drowned and Guardians that are idle or targeting the Deep are
 * commanded toward the target. Summoning is capped by a total minion budget
 * so repeated casts don't flood the area.
 */
public class SummonSeaLifeGoal extends Goal {

    /**
     * The first cast waits on the 80-tick initial countdown; after that, casts come every 121
     * ticks because the post-decrement check lets one extra tick pass. The countdown is not reset
     * when the goal stops.
     */
    private static final int SUMMON_COOLDOWN = 120;
    /**
     * A cast happens only while fewer than 7 tagged Drowned are counted, and a wave adds up to 2,
     * so the count can reach 8 (6 + 2).
     */
    private static final int MAX_MINIONS = 7;
    private static final double COMMAND_RANGE = 22.0;

    private final SupeEntity deep;
    private int cooldown = 80;

    public SummonSeaLifeGoal(SupeEntity deep) {
        this.deep = deep;
        // No flags, so it runs alongside the other goals.
        this.m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = deep.m_5448_();
        // Requiring a ServerLevel keeps spawning and commanding off the client side.
        return t != null && t.m_6084_() && deep.m_9236_() instanceof ServerLevel;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    /** Ticked every tick, so the every-20-ticks command holds for each Deep whatever its id. */
    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        if (!(deep.m_9236_() instanceof ServerLevel level)) return;
        LivingEntity target = deep.m_5448_();
        if (target == null || !target.m_6084_()) return;

        // Command idle sea life toward the target (dolphins are left alone).
        if (deep.f_19797_ % 20 == 0) {
            List<Mob> aquatic = level.m_6443_(Mob.class,
                deep.m_20191_().m_82400_(COMMAND_RANGE),
                candidate -> candidate != deep
                    && (candidate instanceof Drowned || candidate instanceof net.minecraft.world.entity.monster.Guardian || candidate instanceof net.minecraft.world.entity.animal.Dolphin)
                    && (candidate.m_5448_() == null || candidate.m_5448_() == deep));
            for (Mob m : aquatic) {
                // Dolphins pass the filter above but are skipped here, so they never get a target.
                if (m instanceof net.minecraft.world.entity.animal.Dolphin) continue;
                m.m_6710_(target);
            }
        }

        // Worked example: with cooldown 1, the check sees 1 > 0 and returns, leaving 0; on the
        // next tick it sees 0, drops to -1 and falls through to the reset.
        if (cooldown-- > 0) return;
        cooldown = SUMMON_COOLDOWN;

        // Budget check — count living minions near the Deep.
        long minions = level.m_6443_(Drowned.class,
            deep.m_20191_().m_82400_(30.0),
            drowned -> drowned.getPersistentData().m_128471_("deep_minion")).size();
        if (minions >= MAX_MINIONS) {
            // A full budget retries after 61 ticks instead of waiting a whole cast interval.
            cooldown = 60;
            return;
        }

        summonWave(level, target);
    }

    private void summonWave(ServerLevel level, LivingEntity target) {
        // nextInt(2) yields 0 or 1, so each wave is 1 or 2 Drowned.
        int toSpawn = 1 + deep.m_217043_().m_188503_(2);   // 1-2 per cast
        for (int i = 0; i < toSpawn; i++) {
            Drowned d = EntityType.f_20562_.m_20615_(level);
            // A failed creation is skipped without retrying, so the wave can come out smaller.
            if (d == null) continue;

            double angle = deep.m_217043_().m_188500_() * Math.PI * 2.0;
            // Spawns land 2 to 4.5 blocks from the target at a random bearing, at the target's
            // feet height.
            double radius = 2.0 + deep.m_217043_().m_188500_() * 2.5;
            double x = target.m_20185_() + Math.cos(angle) * radius;
            double z = target.m_20189_() + Math.sin(angle) * radius;
            double y = target.m_20186_();

            d.m_7678_(x, y, z, deep.m_217043_().m_188501_() * 360.0f, 0);
            // Initialisation runs first, and the minion tag and target are set after it.
            d.m_6518_(level, level.m_6436_(d.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            d.getPersistentData().m_128379_("deep_minion", true);
            d.m_6710_(target);

            if (deep.m_217043_().m_188501_() < 0.5f) {
                d.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
                // With a drop chance of 0, this half-the-time held item never drops on death.
                d.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
            }

            level.m_7967_(d);
            level.m_8767_(ParticleTypes.f_123769_, x, y + 0.6, z, 22, 0.4, 0.4, 0.4, 0.12);
            level.m_8767_(ParticleTypes.f_123795_, x, y + 0.3, z, 16, 0.3, 0.3, 0.3, 0.05);
        }

        level.m_6263_(null, deep.m_20185_(), deep.m_20186_(), deep.m_20189_(),
            SoundEvents.f_11767_, SoundSource.HOSTILE, 1.0f, 0.7f);

        // Every wave also puts a mob effect on the target for 120 ticks at amplifier 1.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1));
    }
}
