/*
 * Checks combat defences on the level and player that GameTest provides: a reflective mirror held
 * or placed, the shield item's absorb, wear and shatter cycle and its block form, effect stripping
 * by chest-blast damage and by the virus, and extra bullet damage from a magazine item. Each test
 * builds its scene with the private helpers, then asserts on health lost, motion, effects, stack
 * state and level.explosions. Health, effects and shield stage carry over from step to step inside
 * a test, so the order of the steps matters.
 */
package garlenix.boys_supes.combat;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.item.SoldierBoyShieldItem;
import garlenix.boys_supes.registry.BlockReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** P13-P16: reflective mirror, Soldier Boy shield, chest-blast strip, virus and TACZ virus ammo. */
class CombatDefenceTest extends GameTest {

    /**
     * Creates the entity from its type, puts it at (x, 64, 0) and adds it to the level, so every
     * spawned mob stands on one line along x and its distance from the origin is set by x alone.
     */
    private <T extends LivingEntity> T spawn(EntityType<T> type, double x) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, 0);
        level.m_7967_(e);
        return e;
    }

    @SuppressWarnings("unchecked")
    private SupeEntity supe(String id, double x) {
        // The cast is unchecked: the_boys_supes:<id> must be registered with a SupeEntity type,
        // and a mismatch only shows up when the result is used.
        return spawn((EntityType<SupeEntity>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("the_boys_supes", id)), x);
    }

    /**
     * Each call starts from m_21233_(), with f_19802_ zeroed, so back-to-back calls each register
     * and each return the loss from this one hit, m_21233_() minus m_21223_(). A result of 0 means
     * the hit was stopped entirely.
     */
    private float hit(LivingEntity victim, DamageSource src, float amount) {
        victim.m_21153_(victim.m_21233_());
        victim.f_19802_ = 0;
        victim.m_6469_(src, amount);
        return victim.m_21233_() - victim.m_21223_();
    }

    private DamageSource typed(String id, Entity attacker) {
        // Picks the damage type by its id so a handler can tell, for example,
        // compound_v:laser_eyes from an ordinary melee source, and names the given attacker as the
        // cause.
        return player.m_269291_().source(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id)), attacker);
    }

    private void give(LivingEntity e, String id) {
        // Duration -1 with all three flags false; the tests rely on the effect staying for the
        // whole test.
        e.m_7292_(new MobEffectInstance(effect(id), -1, 0, false, false, false));
    }

    @Test
    void mirrorReflectsLasers() {
        Zombie z = spawn(EntityType.ZOMBIE, 2);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(BlockReg.REFLECTIVE_MIRROR_ITEM.get()));
        // Held in the off hand, the mirror stops all 4 points of laser damage to the player, and
        // the next line shows the same 4 points landing on the zombie that fired.
        assertEquals(0f, hit(player, typed("compound_v:laser_eyes", z), 4));
        // The zombie is not refilled by hit, so its loss is read directly from its own health
        // values.
        assertEquals(4f, z.m_21233_() - z.m_21223_(), 1e-4);
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        // The mirror comes out of the hand and is placed as a block at (2, 66, 1), so the placed
        // form is checked on its own.
        level.m_7731_(new BlockPos(2, 66, 1), BlockReg.REFLECTIVE_MIRROR.get().m_49966_(), 3);
        // The zombie is refilled so the next check measures only the second reflection.
        z.m_21153_(z.m_21233_());
        assertEquals(0f, hit(player, typed("compound_v:laser_eyes", z), 4));
        assertEquals(4f, z.m_21233_() - z.m_21223_(), 1e-4);
        // A plain melee hit from the same zombie lands in full, so the mirror reacts only to the
        // laser damage type.
        assertEquals(4f, hit(player, z.m_269291_().m_269333_(z), 4));
    }

    @Test
    void soldierBoyShieldAbsorbsWearsAndShatters() {
        // The holder gets chest_blast first; shieldRejectsOthersAndBecomesABlock shows what
        // happens to a holder without it.
        give(player, "compound_v:chest_blast");
        ItemStack shield = new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get());
        player.m_21008_(InteractionHand.MAIN_HAND, shield);
        shield.m_41682_(level, player, InteractionHand.MAIN_HAND);
        tick(5);
        SupeEntity a = supe("translucent", 2);
        var melee = a.m_269291_().m_269333_(a);
        // At stage 0 a 6-point melee hit is fully absorbed, throws the attacker (standing at x=2)
        // along +x at more than 1, and leaves the stage unchanged.
        assertEquals(0f, hit(player, melee, 6));
        assertTrue(a.m_20184_().f_82479_ > 1, "pushed back: " + a.m_20184_());
        assertEquals(0, SoldierBoyShieldItem.getStage(shield));
        SupeEntity b = supe("translucent", -6);
        // Both supes get laser eyes and target the player before the wearing hits; the hits below
        // still use a's melee source.
        for (SupeEntity s : new SupeEntity[]{a, b}) { give(s, "compound_v:laser_eyes"); s.m_6710_(player); }
        // Each further hit moves the stage up by one, to 1 and then 2, with 30 ticks between hits.
        for (int stage = 1; stage <= 2; stage++) {
            hit(player, melee, 6);
            assertEquals(stage, SoldierBoyShieldItem.getStage(shield));
            tick(30);
        }
        // The hit after stage 2 breaks the shield: the stack turns empty and m_6117_ reports false
        // for the player.
        hit(player, melee, 6);
        assertTrue(shield.m_41619_());
        assertFalse(player.m_6117_());
    }

    @Test
    void shieldRejectsOthersAndBecomesABlock() {
        // The loose shield is offered to a player without chest_blast, and m_213877_ stays false
        // for it.
        ItemEntity loose = new ItemEntity(level, 0, 64, 0, new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get()));
        level.m_7967_(loose);
        loose.m_6123_(player);
        assertFalse(loose.m_213877_());
        // Lays a 5 by 5 floor of Blocks.f_50069_ at y 63, one below the spawn height, for x and z
        // from -2 to 2.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        // A player without chest_blast holding the shield loses it within one tick, with exactly
        // one explosion, and the shield block appears at (0, 64, 1).
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get()));
        tick(1);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(1, level.explosions.size());
        assertTrue(level.m_8055_(new BlockPos(0, 64, 1)).m_60713_(BlockReg.SOLDIER_BOY_SHIELD.get()));
        // After chest_blast is given, the same loose item is taken.
        give(player, "compound_v:chest_blast");
        loose.m_6123_(player);
        assertTrue(loose.m_213877_());
    }

    @Test
    void chestBlastStripsPowers() {
        give(player, "compound_v:laser_eyes");
        Zombie z = spawn(EntityType.ZOMBIE, 2);
        give(z, "compound_v:chest_blast");
        // A melee hit from a zombie that has chest_blast leaves the player's laser eyes in place.
        hit(player, z.m_269291_().m_269333_(z), 1);
        assertTrue(player.m_21023_(effect("compound_v:laser_eyes")));
        // Only damage of the chest_blast type removes the power and sets the_boys_supes_depowered
        // in persistent data.
        hit(player, typed("compound_v:chest_blast", z), 1);
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes")));
        assertTrue(player.getPersistentData().m_128471_("the_boys_supes_depowered"));
    }

    @Test
    void virusRefusedOnImmuneAndStripsOthers() {
        SupeEntity sb = supe("soldier_boy", 3);
        // soldier_boy refuses the virus: adding it returns false and nothing is stored.
        assertFalse(sb.m_7292_(new MobEffectInstance(effect("compound_v_gone_viral:virus"), 600, 0)));
        assertFalse(sb.m_21023_(effect("compound_v_gone_viral:virus")));
        // The player has no such immunity: a 600-tick virus removes laser_eyes even though
        // laser_eyes had the longer 1200 ticks.
        player.m_7292_(new MobEffectInstance(effect("compound_v:laser_eyes"), 1200, 0));
        player.m_7292_(new MobEffectInstance(effect("compound_v_gone_viral:virus"), 600, 0));
        assertTrue(player.m_21023_(effect("compound_v_gone_viral:virus")));
        assertFalse(player.m_21023_(effect("compound_v:laser_eyes")));
    }

    @Test
    void taczVirusAmmo() {
        SupeEntity s = supe("translucent", 3);
        // The attribute is set to 0 so the baseline bullet reads back as exactly the 10 that was
        // dealt.
        s.m_21051_(Attributes.f_22284_).m_22100_(0);
        DamageSource bullet = typed("tacz:bullet", player);
        assertEquals(10f, hit(s, bullet, 10), 1e-4);
        // With two supe_virus_magazine items the same 10-point tacz:bullet deals 19, adds the
        // virus and uses up one magazine, leaving 1 in slot 0.
        player.m_150109_().m_36054_(new ItemStack(item("the_boys_supes:supe_virus_magazine"), 2));
        assertEquals(19f, hit(s, bullet, 10), 1e-4);
        assertTrue(s.m_21023_(effect("compound_v_gone_viral:virus")));
        assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
    }
}
