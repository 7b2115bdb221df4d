/*
 * Exercises each power keybinding through the client tick. press() clears the channel's recorded
 * messages, clicks the key, ticks the client once and returns only what that press sent. Which
 * keys send, and what they send, depends on the effects and armour given to the client player
 * beforehand, so within a test the order of gives and presses matters.
 */
package garlenix.boys_supes.client;

import static garlenix.boys_supes.client.gui.PowerKeybinds.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.client.gui.PowerWheelScreen;
import garlenix.boys_supes.network.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** C1: the keys, read by ClientInputHandler on the client tick. */
class KeysTest extends GameTest {
    private List<Object> press(KeyMapping key) {
        ModNetwork.CHANNEL.sent.clear();
        key.click();
        mc.tick();
        return ModNetwork.CHANNEL.sent.stream().map(SimpleChannel.Sent::message).toList();
    }

    private void give(String id) {
        mc.f_91074_.m_7292_(new MobEffectInstance(effect(id), -1, 0, false, false, false));
    }

    /**
     * Reads a declared field named slot by reflection; a packet class without that field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static Object slot(Object packet) throws Exception {
        var f = packet.getClass().getDeclaredField("slot");
        f.setAccessible(true);
        return f.get(packet);
    }

    @Test
    void eachKeySendsItsMessage() throws Exception {
        // The wheel key toggles: the first press opens PowerWheelScreen and the second closes it.
        press(OPEN_WHEEL);
        assertInstanceOf(PowerWheelScreen.class, mc.f_91080_);
        press(OPEN_WHEEL);
        assertNull(mc.f_91080_);
        assertInstanceOf(C2SDashPacket.class, press(DASH).get(0));

        give("compound_v:laser_eyes_advanced");
        // Rage is pressed with laser_eyes_advanced held and health lowered to 8 first.
        mc.f_91074_.m_21153_(8);
        assertInstanceOf(C2SActivateRagePacket.class, press(RAGE).get(0));
        give("compound_v:speedster");
        give("compound_v:berserker");
        give("the_boys_supes:super_thinking");
        give("the_boys_supes:custom_flight");
        // With four powers held, the two ability keys, super-think and the custom key send slots 0
        // to 3 in that order.
        assertEquals(0, slot(press(ABILITY_1).get(0)));
        assertEquals(1, slot(press(ABILITY_2).get(0)));
        assertEquals(2, slot(press(SUPER_THINK).get(0)));
        assertEquals(3, slot(press(CUSTOM_POWER).get(0)));
        mc.f_91074_.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("the_boys_supes:black_noir_chestplate")));
        // Wearing the Black Noir chestplate turns the custom power key into a vanish request
        // instead of a slot packet, and the matching helmet enables the mask toggle.
        assertInstanceOf(C2SNoirVanishPacket.class, press(CUSTOM_POWER).get(0));
        mc.f_91074_.m_8061_(EquipmentSlot.HEAD, new ItemStack(item("the_boys_supes:black_noir_helmet")));
        assertInstanceOf(C2SMaskTogglePacket.class, press(MASK_TOGGLE).get(0));
    }

    @Test
    void keysSendNothingWhenTheyDoNotApply() {
        Screen other = new Screen(Component.m_237113_("other")) {};
        // Another screen is open, so the wheel key must leave it in place rather than replace it.
        mc.m_91152_(other);
        press(OPEN_WHEEL);
        assertSame(other, mc.f_91080_);
        mc.m_91152_(null);
        give("compound_v:laser_eyes_advanced");
        mc.f_91074_.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("the_boys_supes:homelander_chestplate")));
        // At full health and wearing a Homelander chestplate, none of these keys sends anything;
        // the key's name labels any failure.
        for (KeyMapping key : List.of(RAGE, ABILITY_1, ABILITY_2, SUPER_THINK, CUSTOM_POWER, DASH, MASK_TOGGLE))
            assertEquals(List.of(), press(key), key.m_90860_());
    }
}
