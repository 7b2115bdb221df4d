/*
 * Sends client-to-server packets through ModNetwork.CHANNEL and checks what the server side
 * changes: the player's motion, effects, helmet tag, action-bar messages and the power-switch
 * snapshot. Assertions follow right after each send, so handling is complete by the time
 * sendToServer returns. Effects are given with duration -1, and ticks are run only where a
 * cooldown or an end-of-tick check is tested.
 */
package garlenix.boys_supes.combat;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.network.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** P1-P5: ability, dash, mask, rage, Black Noir and power switch keys. */
class PowerKeysTest extends GameTest {

    private void give(String id) {
        player.m_7292_(new MobEffectInstance(effect(id), -1, 0, false, false, false));
    }

    private static void send(Object msg) {
        ModNetwork.CHANNEL.sendToServer(msg);
    }

    @Test
    void abilityKeysFireTheSlotsAbilityOncePerCooldown() {
        // Slot 0 with no powers does nothing: squared motion stays 0.
        send(new C2SUseAbilityPacket(0));
        assertEquals(0, player.m_20184_().m_82556_());
        give("compound_v:speedster");
        give("compound_v:berserker");
        give("the_boys_supes:super_thinking");
        give("the_boys_supes:custom_bounce");
        // With m_146922_(-90), slot 0 pushes 2.7 along x; the slot results line up with the order
        // the four powers were given.
        player.m_146922_(-90);
        send(new C2SUseAbilityPacket(0));
        assertEquals(2.7, player.m_20184_().f_82479_, 1e-6);
        // A second slot 0 use right away gives no push, since the ability is on cooldown.
        player.m_20334_(0, 0, 0);
        send(new C2SUseAbilityPacket(0));
        assertEquals(0, player.m_20184_().m_82556_());
        // Slots 1 to 3 give strength, time_stop and a 0.75 upward push.
        send(new C2SUseAbilityPacket(1));
        assertTrue(player.m_21023_(effect("minecraft:strength")));
        send(new C2SUseAbilityPacket(2));
        assertTrue(player.m_21023_(effect("the_boys_supes:time_stop")));
        send(new C2SUseAbilityPacket(3));
        assertEquals(0.75, player.m_20184_().f_82480_, 1e-6);
    }

    @Test
    void dashPushesAPowerlessPlayerAndMaskToggles() {
        // A powerless dash pushes 1.9 along x.
        player.m_146922_(-90);
        send(new C2SDashPacket());
        assertEquals(1.9, player.m_20184_().f_82479_, 1e-6);
        player.m_20334_(0, 0, 0);
        // After 29 ticks the dash is still refused; after the 30th, a player with leap also gets
        // no push.
        tick(29);
        send(new C2SDashPacket());
        assertEquals(0, player.m_20184_().f_82479_, 1e-6);
        tick(1);
        give("compound_v:leap");
        send(new C2SDashPacket());
        assertEquals(0, player.m_20184_().f_82479_, 1e-6);
        // Without the helmet the mask toggle sends no message.
        send(new C2SMaskTogglePacket());
        assertTrue(player.actionBarMessages.isEmpty());
        ItemStack helmet = new ItemStack(item("the_boys_supes:black_noir_helmet"));
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        // With the helmet, each toggle flips MaskHidden in the stack's tag, first to true, then to
        // false, sending mask_off and then mask_on.
        send(new C2SMaskTogglePacket());
        assertTrue(helmet.m_41783_().m_128471_("MaskHidden"));
        send(new C2SMaskTogglePacket());
        assertFalse(helmet.m_41783_().m_128471_("MaskHidden"));
        assertEquals(List.of("message.the_boys_supes.mask_off", "message.the_boys_supes.mask_on"), said());
    }

    @Test
    void rageAtLowHealthWithAdvancedEyesMultipliesHitsAndItsBlastSparesThePlayer() {
        give("compound_v:laser_eyes_advanced");
        // At full health rage is refused; at 8 health it adds rage, its cooldown, resistance and
        // haste.
        send(new C2SActivateRagePacket());
        assertFalse(player.m_21023_(effect("the_boys_supes:rage")));
        player.m_21153_(8);
        send(new C2SActivateRagePacket());
        assertTrue(player.m_21023_(effect("the_boys_supes:rage")));
        assertTrue(player.m_21023_(effect("the_boys_supes:rage_cooldown")));
        assertTrue(player.m_21023_(effect("minecraft:resistance")));
        assertTrue(player.m_21023_(effect("minecraft:haste")));
        Zombie z = EntityType.ZOMBIE.m_20615_(level), beside = EntityType.ZOMBIE.m_20615_(level);
        z.m_6034_(1, 64, 0);
        beside.m_6034_(-1, 64, 0);
        level.m_7967_(z);
        level.m_7967_(beside);
        // A 1-point hit leaves the zombie's m_21223_ at 11 or less.
        z.m_6469_(player.m_269291_().m_269075_(player), 1);
        assertTrue(z.m_21223_() <= 11, "health " + z.m_21223_());
        // The blast from that hit hurts the zombie at x=-1, while the player keeps 8.
        assertEquals(8f, player.m_21223_());
        assertTrue(beside.m_21223_() < 20f);
    }

    @Test
    void noirVanishesInTheSuitAndVisionsUpgradeOnKillingSoldierBoy() {
        // Without the chestplate, vanish does nothing and sends no message.
        send(new C2SNoirVanishPacket());
        assertTrue(player.actionBarMessages.isEmpty());
        // With the chestplate, the packet toggles invisibility on and off.
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("the_boys_supes:black_noir_chestplate")));
        send(new C2SNoirVanishPacket());
        assertTrue(player.m_21023_(effect("minecraft:invisibility")));
        send(new C2SNoirVanishPacket());
        assertFalse(player.m_21023_(effect("minecraft:invisibility")));
        // After vanishing again and removing the chestplate, invisibility is gone one tick later
        // and noir_reveal is sent.
        send(new C2SNoirVanishPacket());
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        tick(1);
        assertFalse(player.m_21023_(effect("minecraft:invisibility")));
        assertEquals(List.of("message.the_boys_supes.noir_vanish", "message.the_boys_supes.noir_reveal",
                "message.the_boys_supes.noir_vanish", "message.the_boys_supes.noir_reveal"), said());
        // With noir_visions held, killing a soldier_boy swaps visions for noir_enhanced and adds a
        // katana and a black_noir_knife.
        give("compound_v_tweaks:noir_visions");
        Entity sb = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("the_boys_supes:soldier_boy")).m_20615_(level);
        sb.m_6027_(2, 64, 0);
        level.m_7967_(sb);
        sb.m_6469_(player.m_269291_().m_269075_(player), 10000);
        assertFalse(sb.m_6084_());
        assertTrue(player.m_21023_(effect("the_boys_supes:noir_enhanced")));
        assertFalse(player.m_21023_(effect("compound_v_tweaks:noir_visions")));
        assertTrue(player.m_150109_().m_36063_(new ItemStack(item("the_boys_supes:katana"))));
        assertTrue(player.m_150109_().m_36063_(new ItemStack(item("the_boys_supes:black_noir_knife"))));
        // One tick later, strength and jump_boost are active.
        tick(1);
        assertTrue(player.m_21023_(effect("minecraft:strength")));
        assertTrue(player.m_21023_(effect("minecraft:jump_boost")));
    }

    @Test
    void selectingAPowerStoresTheOthersAndEmptyRestoresThem() {
        give("compound_v:speedster");
        give("compound_v:leap");
        give("compound_v_tweaks:serpent");
        // Selecting speedster keeps only that power active and stores the other two in
        // power_switch_snapshot.
        send(new C2SSelectPowerPacket("compound_v:speedster"));
        assertEquals(List.of(effect("compound_v:speedster")),
                PowerSwitchManager.getPowerEffects(player).stream().map(MobEffectInstance::m_19544_).toList());
        assertEquals(2, player.getPersistentData().m_128437_("power_switch_snapshot", 8).size());
        // An empty id restores all three.
        send(new C2SSelectPowerPacket(""));
        assertEquals(3, PowerSwitchManager.getPowerEffects(player).size());
    }

    /**
     * All action-bar messages in order, where EffectHandlersTest keeps only the last one.
     */
    private List<String> said() {
        return player.actionBarMessages.stream().map(c -> c.getString()).toList();
    }
}
