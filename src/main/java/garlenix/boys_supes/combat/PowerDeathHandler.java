package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.GameruleReg;
import garlenix.boys_supes.registry.ItemReg;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Player death rules for powers.
 *   - drop_powers:  on death, their powers drop as a Power Vial item.
 *   - keep_powers:  on death, powers are held (snapshot) and restored on respawn,
 *                   via persistent-data cloning + this handler.
 * Power effects are identified with {@link PowerSwitchManager#isPowerEffect}.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class PowerDeathHandler {

    /** Persistent-data key under which powers are snapshotted across death. */
    public static final String DEATH_POWERS = "death_powers";

    /** Collects the entity's active power effects with their amplifiers. */
    public static ListTag snapshotPowers(LivingEntity e) {
        // Each entry holds the effect's "id" string and its "amp" amplifier. Durations are not
        // kept.
        ListTag list = new ListTag();
        for (MobEffectInstance inst : e.m_21220_()) {
            if (!PowerSwitchManager.isPowerEffect(inst.m_19544_())) continue;
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id == null) continue;
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", id.toString());
            t.m_128405_("amp", inst.m_19564_());
            list.add(t);
        }
        return list;
    }

    public static void applyPowers(LivingEntity e, ListTag powers) {
        if (powers == null) return;
        for (int i = 0; i < powers.size(); i++) {
            CompoundTag t = powers.m_128728_(i);
            // Entries whose id cannot be parsed or is no longer registered are skipped, never
            // failing the whole list.
            ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("id"));
            if (id == null) continue;
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (eff == null) continue;
            // Restored powers are permanent, with no particles or icon, and have no curing items.
            MobEffectInstance inst = new MobEffectInstance(eff, -1, t.m_128451_("amp"), false, false, false);
            inst.setCurativeItems(new ArrayList<>());
            e.m_7292_(inst);
        }
    }

    /**
     * The snapshot is stored on every player death, even when empty, whatever the gamerules say.
     * HIGH, so it runs after the power switch and Power Null give their stored powers back.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;

        ListTag powers = snapshotPowers(p);
        p.getPersistentData().m_128365_(DEATH_POWERS, powers);

        if (!powers.isEmpty() && p.m_9236_().m_46469_().m_46207_(GameruleReg.DROP_POWERS)) {
            ItemStack vial = new ItemStack(ItemReg.POWER_VIAL.get());
            // The vial gets its own copy, so it never shares the list stored in persistent data.
            vial.m_41784_().m_128365_("powers", powers.m_6426_());
            p.m_7197_(vial, true, false);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Persistent data is copied to the new player entity only after a death, so onRespawn can
        // read it there.
        if (!event.isWasDeath()) return;
        // 10 = compound tag type
        ListTag powers = event.getOriginal().getPersistentData().m_128437_(DEATH_POWERS, 10);
        // Empty snapshots are not copied.
        if (!powers.isEmpty()) event.getEntity().getPersistentData().m_128365_(DEATH_POWERS, powers);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        ListTag powers = p.getPersistentData().m_128437_(DEATH_POWERS, 10);
        // Cleared before the gamerule check, so an old snapshot is never applied on a later
        // respawn.
        p.getPersistentData().m_128473_(DEATH_POWERS);
        if (powers.isEmpty()) return;
        if (p.m_9236_().m_46469_().m_46207_(GameruleReg.KEEP_POWERS)) {
            applyPowers(p, powers);
        }
    }
}
