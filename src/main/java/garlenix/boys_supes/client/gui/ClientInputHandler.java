/*
 * Polls the mod's keybindings once per client tick and turns each press into either a screen
 * change or a request packet to the server. Every key follows the same pattern: drain its queued
 * presses, check a local condition against the client player, then open a screen or send a packet
 * through ModNetwork.CHANNEL. The local checks only decide whether a packet is sent, and the
 * packets carry no data beyond the ability slot number.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.combat.AbilityManager;
import garlenix.boys_supes.combat.BlackNoirHandler;
import garlenix.boys_supes.combat.RageHandler;
import garlenix.boys_supes.item.SupeArmorItem;
import garlenix.boys_supes.network.C2SActivateRagePacket;
import garlenix.boys_supes.network.C2SDashPacket;
import garlenix.boys_supes.network.C2SMaskTogglePacket;
import garlenix.boys_supes.network.C2SNoirVanishPacket;
import garlenix.boys_supes.network.C2SUseAbilityPacket;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.registry.EffectReg;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientInputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in more than one phase, so returning on all but END handles input
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // No local player means no world is loaded, and every branch below reads from the player.
        if (mc.f_91074_ == null) return;

        // Power wheel
        while (PowerKeybinds.OPEN_WHEEL.m_90859_()) {
            // Each while loop runs once per queued press, so quick repeated presses are all
            // handled. The wheel key toggles: it closes the wheel if the wheel is the open screen,
            // opens it only when no screen is open, and otherwise does nothing.
            if (mc.f_91080_ instanceof PowerWheelScreen) mc.m_91152_(null);
            else if (mc.f_91080_ == null) mc.m_91152_(new PowerWheelScreen());
        }
        // Rage
        while (PowerKeybinds.RAGE.m_90859_()) {
            if (RageHandler.canActivate(mc.f_91074_)) {
                ModNetwork.CHANNEL.sendToServer(new C2SActivateRagePacket());
            }
        }
        // Shapeshift (client just opens the screen if the shapeshift effect is active)
        while (PowerKeybinds.SHAPESHIFT.m_90859_()) {
            if (mc.f_91080_ == null && mc.f_91074_.m_21023_(EffectReg.SHAPESHIFT.get())) {
                mc.m_91152_(new ShapeshiftScreen());
            }
        }
        // Abilities
        while (PowerKeybinds.ABILITY_1.m_90859_()) {
            // Slots 0 to 3 belong to ABILITY_1, ABILITY_2, SUPER_THINK and CUSTOM_POWER, and a
            // packet goes out only if AbilityManager finds an ability in that slot.
            if (AbilityManager.forSlot(mc.f_91074_, 0) != null)
                ModNetwork.CHANNEL.sendToServer(new C2SUseAbilityPacket(0));
        }
        while (PowerKeybinds.ABILITY_2.m_90859_()) {
            if (AbilityManager.forSlot(mc.f_91074_, 1) != null)
                ModNetwork.CHANNEL.sendToServer(new C2SUseAbilityPacket(1));
        }
        // Super Think
        while (PowerKeybinds.SUPER_THINK.m_90859_()) {
            if (AbilityManager.forSlot(mc.f_91074_, 2) != null)
                ModNetwork.CHANNEL.sendToServer(new C2SUseAbilityPacket(2));
        }
        // Custom power / Noir vanish
        while (PowerKeybinds.CUSTOM_POWER.m_90859_()) {
            // Noir armor takes precedence: while it is worn, the custom key always sends vanish
            // and never ability slot 3.
            if (BlackNoirHandler.wearingNoirArmor(mc.f_91074_)) {
                ModNetwork.CHANNEL.sendToServer(new C2SNoirVanishPacket());
            } else if (AbilityManager.forSlot(mc.f_91074_, 3) != null) {
                ModNetwork.CHANNEL.sendToServer(new C2SUseAbilityPacket(3));
            }
        }
        // Dash — only when the player has no powers
        while (PowerKeybinds.DASH.m_90859_()) {
            // An empty power list is the condition here, so a player with even one power gets
            // nothing from the dash key.
            if (PowerUtil.getPowers(mc.f_91074_).isEmpty()) {
                ModNetwork.CHANNEL.sendToServer(new C2SDashPacket());
            }
        }
        // Super mask toggle
        while (PowerKeybinds.MASK_TOGGLE.m_90859_()) {
            if (mc.f_91074_.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof SupeArmorItem) {
                ModNetwork.CHANNEL.sendToServer(new C2SMaskTogglePacket());
            }
        }
    }
}
