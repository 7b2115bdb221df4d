package garlenix.boys_supes.combat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds the "power switch": a player may keep multiple Compound V powers but
 * only <b>one is active at a time</b>. Every other power is removed and stored
 * as a snapshot in the player's persistent data; the snapshot is re-applied
 * on the next switch, on death, on logout and on login.
 *
 * Only power effects participate. The effects listed in {@link #EXCLUDED}
 * are left untouched so they keep working while the active power rotates.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class PowerSwitchManager {

    private static final String SNAPSHOT = "power_switch_snapshot";

    /** Compound V effects that stay active regardless of the switch. */
    private static final Set<String> EXCLUDED = Set.of(
            "slowness", "floating", "uncontrolled_teleport", "blindness",
            "magnetism", "nullified", "nullify");

    /** A Compound V (or tweaks) power effect that is not in {@link #EXCLUDED}. */
    public static boolean isPowerEffect(MobEffect effect) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        if (id == null) return false;
        String ns = id.m_135827_();
        if (!ns.equals("compound_v") && !ns.equals("compound_v_tweaks")) return false;
        // The exclusion list applies only to the compound_v namespace. A compound_v_tweaks effect
        // with an excluded path still counts as a power.
        if (ns.equals("compound_v") && EXCLUDED.contains(id.m_135815_())) return false;
        return true;
    }

    public static List<MobEffectInstance> getPowerEffects(LivingEntity entity) {
        List<MobEffectInstance> out = new ArrayList<>();
        for (MobEffectInstance inst : entity.m_21220_()) {
            if (isPowerEffect(inst.m_19544_())) out.add(inst);
        }
        return out;
    }

    /**
     * Selects {@code effectId} as the player's single active power: every other
     * power is removed and stored in the snapshot, and the selected one is left
     * to run on its own. Calling with {@code null}/empty or a no-longer-owned id
     * simply clears the switch and lets all owned powers run freely.
     */
    public static void select(ServerPlayer player, String effectId) {
        // Always start from a clean slate.
        restore(player);
        // A null or empty id stops here, after the restore, so the switch ends up cleared and
        // every owned power runs.
        if (effectId == null || effectId.isEmpty()) return;

        ResourceLocation selected = ResourceLocation.m_135820_(effectId);
        // An id that can't be parsed also leaves the switch cleared, because the restore has
        // already run.
        if (selected == null) return;

        List<MobEffectInstance> powers = getPowerEffects(player);
        boolean hasSelected = false;
        for (MobEffectInstance inst : powers) {
            if (selected.equals(ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_()))) {
                hasSelected = true;
                break;
            }
        }
        // Nothing is removed or stored unless the selected power is currently active on the
        // player.
        if (!hasSelected) return; // ignore unknown / not-owned ids

        // Only the amplifier is kept, not the remaining duration. A power stored as "ns:path|2"
        // comes back as an infinite amplifier-2 effect.
        ListTag snap = new ListTag();
        for (MobEffectInstance inst : powers) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            // Powers without a registry key are neither stored nor removed, so they keep running
            // alongside the selected one.
            if (id == null || id.equals(selected)) continue;
            // Stored as "id|amplifier".
            snap.add(StringTag.m_129297_(id + "|" + inst.m_19564_()));
            player.m_21195_(inst.m_19544_());
        }
        // This replaces any earlier snapshot. The restore at the top of this method has already
        // re-applied that one, so nothing is lost.
        player.getPersistentData().m_128365_(SNAPSHOT, snap);
    }

    /** Re-applies the stored (non-selected) powers and clears the snapshot. */
    private static void restore(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // Type 8 is the NBT string tag. With no snapshot the list is empty, and this method only
        // removes the key.
        ListTag snap = data.m_128437_(SNAPSHOT, 8);
        for (int i = 0; i < snap.size(); i++) {
            String[] parts = snap.m_128778_(i).split("\\|");
            ResourceLocation id = ResourceLocation.m_135820_(parts[0]);
            if (id == null) continue;
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
            // An effect the player already has is left as it is, so the selected power and any
            // re-obtained power are not replaced or duplicated.
            if (effect == null || player.m_21023_(effect)) continue;
            // A missing or non-numeric amplifier falls back to 0.
            int amp = parts.length > 1 ? safeInt(parts[1]) : 0;
            // Infinite, hidden effect.
            MobEffectInstance inst = new MobEffectInstance(effect, -1, amp, false, false, false);
            inst.setCurativeItems(new ArrayList<>()); // milk cannot remove it
            player.m_7292_(inst);
        }
        // The key is removed after every entry is re-applied, so a second call does nothing.
        data.m_128473_(SNAPSHOT);
    }

    private static int safeInt(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event) {
        // Give back the stored powers before the death is processed.
        if (event.getEntity() instanceof ServerPlayer p) restore(p);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) restore(p);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Re-applies any snapshot still stored in persistent data, so powers never stay removed
        // across a session.
        if (event.getEntity() instanceof ServerPlayer p) restore(p);
    }
}
