/*
 * Reshapes melee hits dealt by a server player holding a sword, axe or trident. A per-player combo
 * phase kept in COMBO scales damage and knockback and chooses the impact particles and sound. A
 * swing packet is then sent to the player and to clients tracking them, so they animate the
 * matching phase. Combo state lives only in memory, keyed by player UUID.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.network.ModNetwork;
import garlenix.boys_supes.network.S2CSwingPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side melee combat feel: combo damage, knockback, impact particles/sounds, swing sync.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class CombatHandler {

    private static final int COMBO_WINDOW = 25;                       // ticks to chain hits
    /**
     * Each array is reused and changed in place: index 0 is the last hit tick and index 1 is the
     * phase, 0 to 2.
     */
    private static final Map<UUID, long[]> COMBO = new ConcurrentHashMap<>();   // uuid -> [lastTick, phase]

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHit(LivingHurtEvent event) {
        if (!event.getSource().m_276093_(DamageTypes.f_268464_)) return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        if (!isMeleeWeapon(player)) return;                           // only real weapons
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        LivingEntity target = event.getEntity();
        boolean heavy = player.m_6144_();                             // crouch → heavy attack
        long now = level.m_46467_();

        // combo: chain within window, cycles 0-1-2
        long[] state = COMBO.computeIfAbsent(player.m_20148_(), k -> new long[]{Long.MIN_VALUE, 0});
        // The sentinel is checked first, so a player's first hit starts at 0. Example: last hit at
        // tick 100 in phase 1, now 120, so 20 <= 25 gives phase 2, the finisher. At 130 it wraps
        // to (2+1)%3 = 0; at 200 the gap has lapsed and it resets to 0.
        int index = (state[0] != Long.MIN_VALUE && now - state[0] <= COMBO_WINDOW) ? (int) ((state[1] + 1) % 3) : 0;
        state[0] = now;
        state[1] = index;

        // damage shaping + per-phase knockback (finisher hits hardest)
        float mult = heavy ? 1.6f : (index == 2 ? 1.35f : 1.0f);
        // Heavy replaces the combo multiplier rather than stacking with it: 8 damage becomes 12.8
        // heavy, 10.8 on a finisher. Heavy hits still advance the phase.
        event.setAmount(event.getAmount() * mult);
        double kb = heavy ? 1.4 : (index == 2 ? 1.0 : 0.35);

        Vec3 dir = target.m_20182_().m_82546_(player.m_20182_());
        // Skips knockback when both entities share a position, where normalising a near-zero
        // vector would give no usable direction.
        if (dir.m_82556_() > 1.0e-4) {
            dir = dir.m_82541_();
            // Vertical lift grows with kb: 0.383 light, 0.5 finisher, 0.572 heavy.
            target.m_5997_(dir.f_82479_ * kb, 0.32 + kb * 0.18, dir.f_82481_ * kb);
            target.f_19864_ = true;
        }

        // impact vfx + sfx
        double tx = target.m_20185_(), ty = target.m_20186_() + target.m_20206_() * 0.6, tz = target.m_20189_();
        boolean big = heavy || index == 2;
        level.m_8767_(big ? ParticleTypes.f_123766_ : ParticleTypes.f_123797_, tx, ty, tz,
                big ? 3 : 6, 0.2, 0.2, 0.2, big ? 0.0 : 0.4);
        if (big) level.m_8767_(ParticleTypes.f_123808_, tx, ty, tz, 10, 0.25, 0.3, 0.25, 0.3);
        level.m_6263_(null, tx, ty, tz,
                heavy ? SoundEvents.f_12313_ : (index == 2 ? SoundEvents.f_12316_ : SoundEvents.f_12317_),
                SoundSource.PLAYERS, 0.9f, heavy ? 0.85f : 1.0f + index * 0.07f);

        // tell all nearby clients to play the matching swing
        int animIndex = heavy ? 3 : index;
        // Animation index 3 marks a heavy swing; 0 to 2 are the combo phases.
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new S2CSwingPacket(player.m_19879_(), animIndex));
    }

    private static boolean isMeleeWeapon(ServerPlayer player) {
        var item = player.m_21205_().m_41720_();
        return item instanceof SwordItem || item instanceof AxeItem || item instanceof TridentItem;
    }
}
