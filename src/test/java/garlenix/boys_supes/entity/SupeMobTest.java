/*
 * Drives the supe mobs in the shared test world from GameTest: each test spawns supes, acts on
 * them or on the shared player, advances the world with tick and then checks persistent data,
 * effects, held items and targets. spawn builds a SupeType's registered entity through m_262496_
 * with MobSpawnType.COMMAND. The initialization test instead adds a bare entity to the level, so
 * only its first tick can set it up. Two tests change Config values, and restoreConfig writes them
 * back after every test.
 */
package garlenix.boys_supes.entity;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.Config;
import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.ItemReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** S1-S5, S7, S8, L3: supe spawning, ticking, flight, sea life, grudges, Comics Noir's multiplier, thrown knife. */
class SupeMobTest extends GameTest {
    /**
     * Height is always 64, so tests separate supes only in x and z, often by tens of blocks, such
     * as (30, 30) and (-30, -30).
     */
    private SupeEntity spawn(SupeType t, double x, double z) {
        return t.getEntityType().get().m_262496_(level, BlockPos.m_274561_(x, 64, z), MobSpawnType.COMMAND);
    }

    private static CompoundTag pd(LivingEntity e) { return e.getPersistentData(); }

    /**
     * The predicate drops e itself from the result; the search box is e's box passed through
     * m_82400_(8).
     */
    private <T extends net.minecraft.world.entity.Entity> java.util.List<T> near(Class<T> c, LivingEntity e) {
        return level.m_6443_(c, e.m_20191_().m_82400_(8), x -> x != e);
    }

    /**
     * Runs after every test, even one that fails, so the next test starts with drops on and a
     * factor of 4.0. That is the factor the Noir test expects for its first hit, where 2 damage is
     * taken as 8.
     */
    @AfterEach
    void restoreConfig() {
        Config.SUPES_DROP_COMPOUND_V.set(true);
        Config.NOIR_COMICS_DAMAGE_MULT.set(4.0);
    }

    @Test
    void spawnEggSummonAndTickFallbackApplyTheTypesPowers() {
        BlockPos pos = new BlockPos(3, 64, 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemReg.SUPE_SPAWN_EGGS.get(SupeType.HOMELANDER).get()));
        player.m_21205_().m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        // AABB(pos) spans only the clicked block, so get(0) fails unless the egg placed the supe
        // inside that block.
        SupeEntity hl = level.m_6443_(SupeEntity.class, new AABB(pos), e -> true).get(0);
        assertEquals(SupeType.HOMELANDER, hl.getSupeType());
        // -1 is the same value the item tests pass to MobEffectInstance for a permanent effect.
        assertEquals(-1, hl.m_21124_(effect("compound_v:laser_eyes_advanced")).m_19557_());
        assertEquals(150f, hl.m_21223_());
        assertEquals(12.0, hl.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_));
        assertTrue(pd(hl).m_128471_("compound_v_powered") && pd(hl).m_128471_("compound_v_natural"));
        // Homelander's colour is 2; depowering sets -1 and the Butcher charm sets 5, as other
        // tests check.
        assertEquals(2, pd(hl).m_128451_("compound_v_laser_color"));
        assertTrue(player.m_21205_().m_41619_());

        // Soldier Boy and Butcher come through spawn, so their gear and Butcher's effect reading 1
        // come from the spawn path, not from a tick.
        assertEquals(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get(), spawn(SupeType.SOLDIER_BOY, 6, 6).m_21206_().m_41720_());
        SupeEntity butcher = spawn(SupeType.BUTCHER, 9, 9);
        assertEquals(ItemReg.SUPE_WEAPONS.get(SupeType.BUTCHER).get(), butcher.m_21205_().m_41720_());
        assertEquals(1, butcher.m_21124_(MobEffects.f_19600_).m_19564_());

        // Hughie is added without a spawn reason, so only its first tick can initialize it. With
        // SUPES_DROP_COMPOUND_V off, that tick leaves compound_v_powered false, and
        // compound_v_natural must be present yet false rather than missing.
        Config.SUPES_DROP_COMPOUND_V.set(false);
        SupeEntity hughie = SupeType.HUGHIE.getEntityType().get().m_20615_(level);
        level.m_7967_(hughie);
        tick(1);
        assertTrue(pd(hughie).m_128471_("the_boys_supes_initialized"));
        assertFalse(pd(hughie).m_128471_("compound_v_powered"));
        assertTrue(pd(hughie).m_128441_("compound_v_natural") && !pd(hughie).m_128471_("compound_v_natural"));
    }

    @Test
    void tickingRestoresPermanentEffectsDepowersAndSparesHomelanderFalls() {
        SupeEntity butcher = spawn(SupeType.BUTCHER, 30, 30);
        butcher.m_21195_(MobEffects.f_19600_);
        tick(20);
        assertTrue(butcher.m_21023_(MobEffects.f_19600_));

        SupeEntity hl = spawn(SupeType.HOMELANDER, -30, -30);
        // Clearing compound_v_powered by hand is enough for the next tick to strip laser eyes and
        // reset the colour to -1.
        pd(hl).m_128379_("compound_v_powered", false);
        tick(1);
        assertFalse(hl.m_21023_(effect("compound_v:laser_eyes_advanced")));
        assertEquals(-1, pd(hl).m_128451_("compound_v_laser_color"));
        // The call with 40 and the fall damage source must return false and leave Homelander's 150
        // untouched.
        assertFalse(hl.m_142535_(40, 1, level.m_269111_().fall()));
        assertEquals(150f, hl.m_21223_());
    }

    @Test
    void homelanderFliesAboveItsTargetDivesAndLandsWhenItStops() {
        SupeEntity hl = spawn(SupeType.HOMELANDER, 0, 10);
        hl.m_6710_(player);
        // After 40 ticks chasing the player, Homelander must hover more than 3 blocks above it;
        // after 100 more ticks the player must have lost health.
        tick(40);
        assertTrue(hl.m_20068_());
        assertTrue(hl.m_20186_() > player.m_20186_() + 3);
        tick(100);
        assertTrue(player.m_21223_() < 20f);
        hl.m_6710_(null);
        tick(1);
        assertFalse(hl.m_20068_());
    }

    @Test
    void theDeepSummonsTaggedDrownedUpToTheCapAndSlowsItsTarget() {
        SupeEntity deep = spawn(SupeType.THE_DEEP, 0, 10);
        deep.m_6710_(player);
        // By tick 82, tagged Drowned are near the player, and the target carries the Deep's effect
        // reading 1.
        tick(82);
        assertFalse(near(Drowned.class, player).isEmpty());
        assertTrue(near(Drowned.class, player).get(0).getPersistentData().m_128471_("deep_minion"));
        assertEquals(1, player.m_21124_(MobEffects.f_19597_).m_19564_());
        tick(1200);
        // After 1200 further ticks, the Drowned in the Deep's box passed through m_82400_(30) must
        // have stopped at 7 or 8 instead of growing.
        int n = level.m_6443_(Drowned.class, deep.m_20191_().m_82400_(30), d -> true).size();
        assertTrue(n >= 7 && n <= 8, "minions " + n);
    }

    @Test
    void everyTheDeepWhateverItsIdTurnsIdleSeaLifeOntoItsTarget() {
        SupeEntity even = spawn(SupeType.THE_DEEP, 100, 0), odd = spawn(SupeType.THE_DEEP, -100, 0);
        // Swaps the pair so that even holds an even id; the next assertion then needs the two ids
        // to differ in parity, so one Deep of each parity is tested.
        if (even.m_19879_() % 2 != 0) { SupeEntity d = even; even = odd; odd = d; }
        assertEquals(1, odd.m_19879_() % 2);
        java.util.List<Guardian> idle = new java.util.ArrayList<>();
        for (SupeEntity deep : new SupeEntity[] {even, odd}) {
            Guardian g = EntityType.GUARDIAN.m_20615_(level);
            // Each Guardian starts 2 blocks along x from its own Deep, 200 blocks from the other
            // one.
            g.m_6034_(deep.m_20185_() + 2, 64, 0);
            level.m_7967_(g);
            idle.add(g);
            deep.m_6710_(player);
        }
        tick(21);
        for (Guardian g : idle) assertSame(player, g.m_5448_());
    }

    @Test
    void aSurvivalPlayersHitLeavesAGrudgeThatRetargetsHimLater() {
        SupeEntity hughie = spawn(SupeType.HUGHIE, 0, 5);
        hughie.m_6469_(level.m_269111_().m_269075_(player), 1);
        // The hit stores the attacker's UUID and an end time 1200 ticks past the current game
        // time.
        assertEquals(player.m_20148_(), pd(hughie).m_128342_("grudge_id"));
        assertEquals(level.m_46467_() + 1200, pd(hughie).m_128454_("grudge_until"));
        // At z = 100 the player is 95 blocks from Hughie and stays untargeted for 101 ticks. Moved
        // to z = 20, 15 blocks away, he is targeted again within 2 ticks while the grudge still
        // runs.
        player.m_6034_(0, 64, 100);
        tick(101);
        assertNull(hughie.m_5448_());
        player.m_6034_(0, 64, 20);
        tick(2);
        assertSame(player, hughie.m_5448_());

        SupeEntity other = spawn(SupeType.HUGHIE, 5, 5);
        player.setCreative(true);
        other.m_6469_(level.m_269111_().m_269075_(player), 1);
        assertFalse(pd(other).m_128441_("grudge_id"));
    }

    @Test
    void comicsNoirsHitsAreMultipliedByTheConfiguredFactor() {
        SupeEntity victim = spawn(SupeType.HUGHIE, 0, 20);
        SupeEntity noir = spawn(SupeType.BLACK_NOIR_COMICS, 0, 30);
        SupeEntity other = spawn(SupeType.A_TRAIN, 0, 40);
        float[] took = new float[3];
        int i = 0;
        for (SupeEntity by : new SupeEntity[] {noir, other, noir}) {
            // Noir's third hit comes after the factor drops to 2.5. The expected 8, 2 and 5 are 2
            // times 4, A-Train's unmultiplied 2, and 2 times 2.5.
            if (i == 2) Config.NOIR_COMICS_DAMAGE_MULT.set(2.5);
            float h = victim.m_21223_();
            // Zeroed before each hit so that all three back-to-back hits count.
            victim.f_19802_ = 0;
            victim.m_6469_(level.m_269111_().m_269390_(new ThrownKnifeEntity(level, by), by), 2);
            took[i++] = h - victim.m_21223_();
        }
        assertArrayEquals(new float[] {8, 2, 5}, took);
    }

    @Test
    void thrownKnifeDeals8DropsItselfAndHomingKnivesSteer() {
        SupeEntity target = spawn(SupeType.HUGHIE, 0, 6);
        ThrownKnifeEntity knife = new ThrownKnifeEntity(level, player);
        knife.m_37251_(player, 0, 0, 0, 2.4f, 0);
        level.m_7967_(knife);
        tick(5);
        // Hughie, 6 blocks ahead, must lose exactly 8 within 5 ticks. The knife must then be gone,
        // with a Black Noir knife item lying near the target.
        assertEquals(32f, target.m_21223_());
        assertTrue(knife.m_213877_());
        assertEquals(ItemReg.BLACK_NOIR_KNIFE.get(), near(ItemEntity.class, target).get(0).m_32055_().m_41720_());

        spawn(SupeType.HUGHIE, 6, -20);
        ThrownKnifeEntity homing = new ThrownKnifeEntity(level, player);
        homing.setHoming(true);
        // Launched with 180 in place of 0, at speed 1.9. After one tick, the first component of
        // its motion must exceed 0.1, pointing toward the Hughie at x = 6.
        homing.m_37251_(player, 0, 180, 0, 1.9f, 0);
        level.m_7967_(homing);
        tick(1);
        assertTrue(homing.m_20184_().f_82479_ > 0.1);
    }
}
