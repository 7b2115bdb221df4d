/*
 * Tracks which entity types a player has killed and lets a player with the shapeshift effect pick
 * one of them as a form, storing the choice in persistent data and sending it to the player and to
 * nearby viewers. Choosing a form first strips the previous form's flight and effects, then grants
 * those of the matching SupeType. A per-tick handler counts how long the effect has lasted and
 * makes it permanent after PERMANENT_AFTER ticks. While the effect is present it also scales a
 * flat attack bonus and a damage cut by its level. When the effect is gone, or the player dies,
 * the form is reverted.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.network.S2CKillListPacket;
import garlenix.boys_supes.network.S2CShapeshiftSyncPacket;
import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * This class manages:
 *  - tracking the chosen transformation (persistent data + sync to tracking clients)
 *  - granting/removing the target form's powers on transform/revert
 *  - kill tracking for the GUI
 *  - damage reduction and melee bonus (flat, level-scaled), gated by the shapeshift effect.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class ShapeshiftManager {

    /**
     * Holds entity type id strings with no duplicates, at most MAX_KILLS, oldest first.
     */
    private static final String KILLS = "shapeshift_kills";
    private static final String FORM = "shapeshift_form";
    /**
     * Lists the effect ids granted by the current form, so reverting removes only those and leaves
     * other effects alone.
     */
    private static final String APPLIED = "shapeshift_applied";
    private static final int MAX_KILLS = 40;
    /**
     * Set only when this class turned flight on, so a revert never takes away flight the player
     * already had.
     */
    private static final String GRANTED_FLY = "shapeshift_granted_fly";

    /**
     * Returns the stored form id, which is empty when no form is set (revertForm depends on that).
     */
    public static String getForm(Player player) {
        return player.getPersistentData().m_128461_(FORM);
    }

    // ---------- kill tracking (feeds the GUI form list) ----------

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Only deaths credited to a server player count, and a player's own death is skipped.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        LivingEntity dead = event.getEntity();
        if (dead == player) return;

        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(dead.m_6095_());
        if (typeId == null) return;

        // Killing either butcher variant sets a separate flag, besides the normal list entry
        // below.
        if (typeId.m_135827_().equals("the_boys_supes") && (
                typeId.m_135815_().equals("butcher") || typeId.m_135815_().equals("butcher_compound_v"))) {
            player.getPersistentData().m_128379_("killed_butcher", true);
        }

        CompoundTag data = player.getPersistentData();
        // 8 = string tag type
        ListTag list = data.m_128437_(KILLS, 8);
        String s = typeId.toString();
        // A type already in the list returns early, so its position stays that of the first kill
        // and no packet is sent.
        for (int i = 0; i < list.size(); i++) if (list.m_128778_(i).equals(s)) return;
        list.add(StringTag.m_129297_(s));
        while (list.size() > MAX_KILLS) list.remove(0);
        // Storing the list under KILLS keeps the change whether or not the read returned the
        // stored instance.
        data.m_128365_(KILLS, list);

        sendKillList(player);
    }

    /**
     * Sends the whole kill list, in stored order, to this player only.
     */
    private static void sendKillList(ServerPlayer player) {
        ListTag list = player.getPersistentData().m_128437_(KILLS, 8);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) ids.add(list.m_128778_(i));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CKillListPacket(ids));
    }

    // ---------- form selection / privileges ----------

    /** Apply the target form's powers. Removes any previous form's grants first. */
    public static void selectForm(ServerPlayer player, String formId) {
        // Without the effect nothing changes, not even the current grants.
        if (!player.m_21023_(EffectReg.SHAPESHIFT.get())) return; // no effect → no forms
        CompoundTag data = player.getPersistentData();
        // Old grants go before any check below, so powers from two forms never stack.
        removeFormPowers(player);

        // A null or empty id means revert: the form is cleared and an empty id is synced.
        if (formId == null || formId.isEmpty()) {
            data.m_128473_(FORM);
            syncForm(player, "");
            return;
        }

        ListTag list = data.m_128437_(KILLS, 8);
        boolean known = false;
        // Only types already in the kill list can be chosen; an unknown id is ignored.
        for (int i = 0; i < list.size(); i++) if (list.m_128778_(i).equals(formId)) { known = true; break; }
        if (!known) return;

        ResourceLocation id = ResourceLocation.m_135820_(formId);
        // The id must also parse and name a registered entity type.
        if (id == null || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) return;

        // The form is stored before syncing, so the packet and persistent data agree.
        data.m_128359_(FORM, formId);
        applyFormPowers(player, id);
        syncForm(player, formId);

        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123760_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 50, 0.5, 0.9, 0.5, 0.5);
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.2F);
    }

    /**
     * Reaches the player and every client tracking them, so others see the form too.
     */
    private static void syncForm(ServerPlayer player, String formId) {
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new S2CShapeshiftSyncPacket(player.m_19879_(), formId));
    }

    private static void applyFormPowers(ServerPlayer player, ResourceLocation formId) {
        SupeType supe = supeFor(formId);
        if (supe == null) return;

        // Flight is granted only if the player can't fly yet, and GRANTED_FLY records that this
        // class did it.
        if (supe.canFly() && !player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
            player.getPersistentData().m_128379_(GRANTED_FLY, true);
        }

        // A fresh list replaces APPLIED; removeFormPowers has just deleted the old one.
        ListTag applied = new ListTag();
        for (SupeType.PowerSpec spec : supe.getPowers()) {
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(spec.namespace(), spec.path()));
            if (eff == null) continue;
            // Infinite duration with no curative items, the same as the permanent shapeshift
            // effect made in onTick.
            MobEffectInstance inst = new MobEffectInstance(eff, -1, spec.amplifier(), false, false, false);
            inst.setCurativeItems(new ArrayList<>());
            player.m_7292_(inst);
            // Stored as namespace:path so removeFormPowers can parse it back into a
            // ResourceLocation.
            applied.add(StringTag.m_129297_(spec.namespace() + ":" + spec.path()));
        }
        player.getPersistentData().m_128365_(APPLIED, applied);
    }

    private static void removeFormPowers(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (data.m_128471_(GRANTED_FLY)) {
            data.m_128473_(GRANTED_FLY);
            // The flag is cleared even when the flight ability itself is left alone.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                player.m_6885_();
            }
        }
        ListTag applied = data.m_128437_(APPLIED, 8);
        for (int i = 0; i < applied.size(); i++) {
            // Entries that do not parse or no longer name a registered effect are skipped.
            ResourceLocation id = ResourceLocation.m_135820_(applied.m_128778_(i));
            if (id == null) continue;
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (eff != null) player.m_21195_(eff);
        }
        // Cleared after the loop so the next form starts with an empty record.
        data.m_128473_(APPLIED);
    }

    /**
     * Linear search over SupeType values; null means the form is stored and synced but grants no
     * flight or effects.
     */
    private static SupeType supeFor(ResourceLocation formId) {
        for (SupeType t : SupeType.values()) {
            if (t.getEntityType() != null && t.getEntityType().isPresent()
                    && t.getEntityType().getId().equals(formId)) return t;
        }
        return null;
    }

    // ---------- sync to players who can see you ----------

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both the watched entity and the viewer must be server players.
        if (!(event.getTarget() instanceof ServerPlayer tracked)) return;
        if (!(event.getEntity() instanceof ServerPlayer viewer)) return;
        String form = tracked.getPersistentData().m_128461_(FORM);
        // An empty form is not sent to viewers, since they have no form to clear.
        if (!form.isEmpty()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                    new S2CShapeshiftSyncPacket(tracked.m_19879_(), form));
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // On login the kill list and the form are both sent, even an empty form, so the client
        // starts in step.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        sendKillList(player);
        String form = player.getPersistentData().m_128461_(FORM);
        syncForm(player, form);
    }

    @SubscribeEvent
    public static void onShapeshifterDeath(LivingDeathEvent event) {
        // Death reverts the form and its grants, whether or not the effect remains.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        revertForm(player);
    }

    /** Clears any form with its grants and syncs the empty form. */
    private static void revertForm(ServerPlayer player) {
        // With no form there is nothing to do; onTick calls this every tick without the effect, so
        // this avoids an empty sync packet each tick.
        if (player.getPersistentData().m_128461_(FORM).isEmpty()) return;
        removeFormPowers(player);
        player.getPersistentData().m_128473_(FORM);
        syncForm(player, "");
    }

    // ---------- damage reduction & melee bonus, gated by the shapeshift effect ----------

    private static final UUID STRENGTH_ID = UUID.fromString("a6e0f9d4-1c2b-4e3a-9f10-000000000001");

    /** Shapeshift turns into permanent after it's been active this many ticks (≈ 10s). */
    private static final int PERMANENT_AFTER = 200;

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase only, on the server side.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        MobEffectInstance shift = player.m_21124_(EffectReg.SHAPESHIFT.get());
        // Losing the effect resets the timer and the permanent flag, drops the damage bonus and
        // reverts any form with its grants. A new shapeshift starts counting from 0.
        if (shift == null) {
            data.m_128405_("shapeshift_time", 0);
            data.m_128379_("shapeshift_perm", false);
            removeStrength(player);
            revertForm(player);
            return;
        }

        // The formulas below use level + 1: level 0 gives a 20% cut and +3 attack.
        int level = shift.m_19564_();

        // Track how long shapeshift has been applied; once active long enough, keep it as a
        // permanent effect with no curative items so milk can't strip it.
        if (shift.m_19557_() == -1) {
            // already permanent
            data.m_128379_("shapeshift_perm", true);
        } else if (!data.m_128471_("shapeshift_perm")) {
            // One tick per call: with PERMANENT_AFTER at 200, the swap happens on the 200th tick
            // in a row with the effect.
            int t = data.m_128451_("shapeshift_time") + 1;
            data.m_128405_("shapeshift_time", t);
            if (t >= PERMANENT_AFTER) {
                MobEffectInstance perm = new MobEffectInstance(EffectReg.SHAPESHIFT.get(), -1, level, false, false, false);
                perm.setCurativeItems(new ArrayList<>()); // can't be cured / milked off
                // The old timed instance is removed first so the infinite one replaces it at the
                // same level.
                player.m_21195_(EffectReg.SHAPESHIFT.get());
                player.m_7292_(perm);
                data.m_128379_("shapeshift_perm", true);
                player.m_5661_(Component.m_237113_("§5✦ Your Shapeshifting is now permanent."), true);
            }
        }

        // Called every tick; applyStrength returns early while the modifier already has the wanted
        // amount.
        applyStrength(player, level);
    }

    /** Reduces damage taken while the shapeshift effect is active. */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MobEffectInstance shift = player.m_21124_(EffectReg.SHAPESHIFT.get());
        if (shift == null) return;
        // Example: level 1 gives 0.40, so 10 damage becomes 6; level 3 or higher is held at 0.80.
        float reduction = Math.min(0.80F, 0.20F * (shift.m_19564_() + 1)); // 20% per level, cap 80%
        event.setAmount(event.getAmount() * (1.0F - reduction));
    }

    private static void applyStrength(ServerPlayer p, int level) {
        AttributeInstance atk = p.m_21051_(Attributes.f_22281_);
        if (atk == null) return;
        // Flat bonus of 3 per level: level 0 gives 3.0, level 2 gives 9.0.
        double want = 3.0 * (level + 1);
        AttributeModifier cur = atk.m_22111_(STRENGTH_ID);
        if (cur != null && cur.m_22218_() == want) return;
        // The old modifier is removed before adding one with the same UUID.
        if (cur != null) atk.m_22120_(STRENGTH_ID);
        atk.m_22118_(new AttributeModifier(STRENGTH_ID, "shapeshift_strength", want,
                AttributeModifier.Operation.ADDITION));
    }

    /**
     * Removes only this class's modifier, found by STRENGTH_ID; with none present it does nothing.
     */
    private static void removeStrength(ServerPlayer p) {
        AttributeInstance atk = p.m_21051_(Attributes.f_22281_);
        if (atk != null && atk.m_22111_(STRENGTH_ID) != null) atk.m_22120_(STRENGTH_ID);
    }
}
