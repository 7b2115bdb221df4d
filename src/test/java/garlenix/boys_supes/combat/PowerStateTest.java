/*
 * Checks power handling over time and across death: Power Null, the DROP_POWERS and KEEP_POWERS
 * game rules, and time stop. Death tests go through dieAndRespawn, which replaces the player
 * field, so assertions after it apply to the new player. vials reads dropped items near the
 * origin.
 */
package garlenix.boys_supes.combat;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.network.C2SSelectPowerPacket;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.registry.GameruleReg;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** P6, P7 with L4, P8: Power Null, powers at death with the game rules, time stop. */
class PowerStateTest extends GameTest {

    private void give(String id, int duration) {
        player.m_7292_(new MobEffectInstance(effect(id), duration, 0, false, false, false));
    }

    @Test
    void powerNullStripsPowersWhileItLasts() {
        give("compound_v:speedster", -1);
        // A 5-tick power_null hides speedster within a tick; once power_null ends, speedster is
        // back.
        give("the_boys_supes:power_null", 5);
        tick(1);
        assertFalse(player.m_21023_(effect("compound_v:speedster")));
        tick(5);
        assertFalse(player.m_21023_(effect("the_boys_supes:power_null")));
        assertTrue(player.m_21023_(effect("compound_v:speedster")));
    }

    @Test
    void powersAtDeathDropAsVialAndReturnByTheGameRules() {
        // With the rules as each test starts, dying keeps no power and drops no vial.
        give("compound_v:leap", -1);
        assertEquals(List.of(), dieAndRespawn());
        assertEquals(List.of(), vials());
        // m_46246_(true, null) switches both rules on.
        level.m_46469_().m_46170_(GameruleReg.DROP_POWERS).m_46246_(true, null);
        level.m_46469_().m_46170_(GameruleReg.KEEP_POWERS).m_46246_(true, null);
        // Now leap returns after respawn, and one power_vial drops whose powers list has
        // compound_v:leap as its first id.
        give("compound_v:leap", -1);
        assertEquals(List.of(effect("compound_v:leap")), dieAndRespawn());
        assertEquals(1, vials().size());
        ItemStack vial = vials().get(0).m_32055_();
        assertEquals(item("the_boys_supes:power_vial"), vial.m_41720_());
        assertEquals("compound_v:leap", vial.m_41783_().m_128437_("powers", 10).m_128728_(0).m_128461_("id"));
    }

    @Test
    void powersHeldBackByPowerNullOrTheSwitchReturnAfterDeath() {
        // Powers hidden by power_null still count at death: both return under KEEP_POWERS.
        level.m_46469_().m_46170_(GameruleReg.KEEP_POWERS).m_46246_(true, null);
        give("compound_v:speedster", -1);
        give("compound_v:leap", -1);
        give("the_boys_supes:power_null", 100);
        tick(1);
        assertEquals(2, dieAndRespawn().size());
        // The same holds for powers stored by the switch: one active before death, two after.
        ModNetwork.CHANNEL.sendToServer(new C2SSelectPowerPacket("compound_v:leap"));
        assertEquals(1, PowerSwitchManager.getPowerEffects(player).size());
        assertEquals(2, dieAndRespawn().size());
    }

    @Test
    void timeStopPinsNearbyMobsAndCancelsTheirHitsUntilItEnds() {
        // Both zombies get motion 1 along x. After 5 ticks of time_stop the one at 10 has not
        // moved and the one at 20 has, so the reach ends between them.
        Zombie near = zombie(10), far = zombie(20);
        give("the_boys_supes:time_stop", 20);
        tick(5);
        assertEquals(10, near.m_20185_(), 1e-9);
        assertTrue(far.m_20185_() > 20);
        // A 4-point hit from the pinned zombie is cancelled.
        player.m_6469_(player.m_269291_().m_269333_(near), 4);
        assertEquals(20, player.m_21223_());
        // After 20 more ticks the effect is gone, motion moves the zombie again and its hit lands.
        tick(20);
        assertFalse(player.m_21023_(effect("the_boys_supes:time_stop")));
        near.m_20334_(1, 0, 0);
        tick(1);
        assertTrue(near.m_20185_() > 10);
        player.m_6469_(player.m_269291_().m_269333_(near), 4);
        assertTrue(player.m_21223_() < 20);
    }

    /**
     * Places the zombie at (x, 64, 0) and gives it motion 1 along x, which the time-stop test uses
     * to tell pinned from free.
     */
    private Zombie zombie(double x) {
        Zombie z = EntityType.ZOMBIE.m_20615_(level);
        z.m_6027_(x, 64, 0);
        level.m_7967_(z);
        z.m_20334_(1, 0, 0);
        return z;
    }

    private List<ItemEntity> vials() {
        // Every item entity in the box from (-9, -9, -9) to (9, 99, 9).
        return level.m_6443_(ItemEntity.class, new AABB(-9, -9, -9, 9, 99, 9), e -> true);
    }

    private List<MobEffect> dieAndRespawn() {
        // Does death and respawn by hand: kills the old player, builds a new ServerPlayer with the
        // same m_20148_ value, posts Clone with true as the death flag, swaps it into the player
        // list and posts the respawn event.
        ServerPlayer old = player;
        old.m_6469_(old.m_269291_().generic(), 1000);
        assertFalse(old.m_6084_());
        player = new ServerPlayer(level.m_7654_(), level, old.m_20148_(), "Dev");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        old.m_146870_();
        level.m_7654_().m_6846_().m_11286_(old);
        level.m_7654_().m_6846_().placeNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        // Returns the effects PowerSwitchManager counts as powers on the new player.
        return PowerSwitchManager.getPowerEffects(player).stream().map(MobEffectInstance::m_19544_).toList();
    }
}
