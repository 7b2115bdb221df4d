/*
 * Holds a player's power effects aside while Power Null is present and puts them back when it
 * ends. A server-side end-of-tick check compares the Power Null effect against a flag in
 * persistent data. suppress runs when the effect appears without the flag, and restore runs when
 * the flag remains but the effect is gone. suppress stores each power's id and amplifier in a
 * list, removes the power and sets the flag. restore re-adds every stored entry and clears both
 * keys. Death, logout and login call restore directly whenever the flag is set.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Power Null suppresses a player's power effects.
 * This handler snapshots the user's power effects when Power Null starts and
 * restores them when it wears off - including on death, logout, and login.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class PowerNullHandler {

    private static final String SNAP = "power_null_snapshot";
    /**
     * Set by suppress and cleared by restore, so each transition fires only once rather than on
     * every tick.
     */
    private static final String FLAG = "power_null_active";

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Checking only the END phase keeps the check to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        boolean has = player.m_21023_(EffectReg.POWER_NULL.get());
        boolean active = player.getPersistentData().m_128471_(FLAG);

        if (has && !active) {
            suppress(player);
        } else if (!has && active) {
            restore(player);
        }
    }

    private static void suppress(ServerPlayer player) {
        ListTag snap = new ListTag();
        // The loop iterates over a copy because it removes effects from the player as it goes.
        for (MobEffectInstance inst : new ArrayList<>(player.m_21220_())) {
            if (!PowerSwitchManager.isPowerEffect(inst.m_19544_())) continue;
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id == null) continue;
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", id.toString());
            t.m_128405_("amp", inst.m_19564_());
            snap.add(t);
            player.m_21195_(inst.m_19544_());
        }
        // The snapshot replaces any earlier one stored under the same key.
        player.getPersistentData().m_128365_(SNAP, snap);
        player.getPersistentData().m_128379_(FLAG, true);
    }

    private static void restore(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // 10 = compound tag type
        ListTag snap = data.m_128437_(SNAP, 10);
        for (int i = 0; i < snap.size(); i++) {
            CompoundTag t = snap.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("id"));
            if (id == null) continue;
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (eff == null) continue;
            // Only the id and amplifier were stored, so every power comes back as permanent with
            // no curative items, whatever its earlier duration.
            MobEffectInstance inst = new MobEffectInstance(eff, -1, t.m_128451_("amp"), false, false, false);
            inst.setCurativeItems(new ArrayList<>());
            player.m_7292_(inst);
        }
        data.m_128473_(SNAP);
        data.m_128379_(FLAG, false);
    }

    /**
     * HIGHEST runs before PowerDeathHandler's HIGH snapshot, so powers held by Power Null are
     * included in the death snapshot.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (p.getPersistentData().m_128471_(FLAG)) restore(p);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // Powers are put back on logout. If Power Null is still present later, the next tick takes
        // a fresh snapshot.
        if (p.getPersistentData().m_128471_(FLAG)) restore(p);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // A flag still set at login is cleared the same way.
        if (p.getPersistentData().m_128471_(FLAG)) restore(p);
    }
}
