/*
 * Measures melee and explosion handlers through damage numbers, entity motion, the level's
 * explosion list and the last sent network packet. The helpers work as in CombatDefenceTest, so
 * each hit value is one hit taken from a refilled victim. Tests expect level.explosions to start
 * empty and count what the handlers add during the test.
 */
package garlenix.boys_supes.combat;

import static org.junit.jupiter.api.Assertions.*;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.CombatClientHandler;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.network.S2CSwingPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** P9-P12: melee combo, brutal supe melee, supe explosions, laser blast. */
class CombatHandlersTest extends GameTest {

    private <T extends LivingEntity> T spawn(EntityType<T> type, double x) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, 0);
        level.m_7967_(e);
        return e;
    }

    private float hit(LivingEntity victim, net.minecraft.world.damagesource.DamageSource src, float amount) {
        victim.m_21153_(victim.m_21233_());
        victim.f_19802_ = 0;
        victim.m_6469_(src, amount);
        return victim.m_21233_() - victim.m_21223_();
    }

    @SuppressWarnings("unchecked")
    private SupeEntity supe(String id, double x) {
        return spawn((EntityType<SupeEntity>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("the_boys_supes", id)), x);
    }

    @Test
    void swordCombo() {
        Zombie z = spawn(EntityType.ZOMBIE, 2);
        var src = player.m_269291_().m_269075_(player);
        // bare is a 5-point player attack with an empty hand, the base the katana combo is
        // measured against.
        float bare = hit(z, src, 5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("the_boys_supes:katana")));
        // With the katana, the first two hits match the bare hit and the third is 1.35 times it.
        float a = hit(z, src, 5), b = hit(z, src, 5), c = hit(z, src, 5);
        // After m_20260_(true) the next hit is 1.6 times the first; for a base of 5 that would be
        // 6.75 for the third hit and 8 for this one.
        player.m_20260_(true);
        float d = hit(z, src, 5);
        assertEquals(bare, a, 1e-4);
        assertEquals(a, b, 1e-4);
        assertEquals(a * 1.35f, c, 1e-3);
        assertEquals(a * 1.6f, d, 1e-3);
        // The last packet sent must be an S2CSwingPacket, and the client layer under
        // CombatClientHandler.LAYER for mc.f_91074_ must hold an animation.
        var sent = ModNetwork.CHANNEL.sent.get(ModNetwork.CHANNEL.sent.size() - 1);
        assertInstanceOf(S2CSwingPacket.class, sent.message());
        var layer = (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_).get(CombatClientHandler.LAYER);
        assertNotNull(layer.getAnimation());
    }

    @Test
    void brutalSupeMelee() {
        Cow cow = spawn(EntityType.COW, 2);
        SupeEntity s = supe("translucent", 0);
        var melee = s.m_269291_().m_269333_(s);
        float[] d = new float[7];
        // Seven 2-point hits in a row on one cow; hit refills the cow each time, so the rise comes
        // from repeated hits by the same supe.
        for (int i = 0; i < 7; i++) d[i] = hit(cow, melee, 2);
        // The first two hits show a 0.24 step per hit (2.24, 2.48). The seventh is 3.44, which is
        // 2 + 6 × 0.24, below the 3.68 that a steady step would give.
        assertEquals(2.24f, d[0], 1e-4);
        assertEquals(2.48f, d[1], 1e-4);
        assertEquals(3.44f, d[6], 1e-4);
        tick(1);
        // One tick later the cow's x motion is above 1, a launch away from the supe at x=0.
        assertTrue(cow.m_20184_().f_82479_ > 1, "launched: " + cow.m_20184_());
        // An explosion source from the same supe gets no bonus: 2 in, 2 out.
        assertEquals(2f, hit(cow, s.m_269291_().explosion(s, s), 2), 1e-4);
    }

    @Test
    void brutalLaunchCrashesHeadOnThroughAWall() {
        // A 3 by 3 wall of Blocks.f_50069_ at x=4, for y 64 to 66 and z -1 to 1, one block past
        // the cow at x=3.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(4, 64, -1), new BlockPos(4, 66, 1)))
            level.m_46597_(p, Blocks.f_50069_.m_49966_());
        Cow cow = spawn(EntityType.COW, 3);
        SupeEntity s = supe("translucent", 0);
        hit(cow, s.m_269291_().m_269333_(s), 2);
        // Two ticks let the launched cow reach the wall; the block on its path at (4, 64, 0) must
        // then be air.
        tick(2);
        assertTrue(level.m_8055_(new BlockPos(4, 64, 0)).m_60795_(), "the wall in the launch's path is broken");
    }

    @Test
    void soldierBoyHitExplodes() {
        Zombie z = spawn(EntityType.ZOMBIE, 3);
        SupeEntity s = supe("soldier_boy", 0);
        var melee = s.m_269291_().m_269333_(s);
        // A soldier_boy melee hit makes one explosion, centred at the victim's x of 3, not at the
        // attacker's 0.
        hit(z, melee, 2);
        assertEquals(1, level.explosions.size());
        assertEquals(3, level.explosions.get(0).getPosition().f_82479_, 1e-6);
        // After 7 ticks a hit makes no new explosion; one tick more (8 in all) and the next hit
        // does.
        tick(7);
        hit(z, melee, 2);
        assertEquals(1, level.explosions.size());
        tick(1);
        hit(z, melee, 2);
        assertEquals(2, level.explosions.size());
    }

    @Test
    void laserBlast() {
        player.m_7292_(new MobEffectInstance(effect("compound_v:laser_eyes"), -1, 0, false, false, false));
        Zombie z = spawn(EntityType.ZOMBIE, 3);
        var laser = player.m_269291_().source(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("compound_v", "laser_eyes")), player);
        // Sixteen 1-point laser hits five ticks apart, split by a two-tick pause, make no
        // explosion; the seventeenth makes the first.
        for (int i = 0; i < 8; i++) { hit(z, laser, 1); tick(5); }
        tick(2);
        for (int i = 0; i < 8; i++) { hit(z, laser, 1); tick(5); }
        assertEquals(0, level.explosions.size());
        hit(z, laser, 1);
        assertEquals(1, level.explosions.size());
    }
}
