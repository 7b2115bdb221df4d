package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Makes melee from supes and powered players physically brutal:
 *
 *  - DIRECT hits launch the victim with knockback that scales with punch power and
 *    consecutive-hit COMBOS. Each chained hit in a short window hits harder and
 *    launches further.
 *  - IMPACT VISUALS: a burst of impact particles and heavy hit sounds.
 *  - WALL CRASH-THROUGH: a victim hurled hard into blocks breaks the slice of wall
 *    they hit, if mob griefing is on.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SupeBrutalCombatHandler {

    /** Hits within this window chain into a combo. */
    private static final int COMBO_WINDOW = 30;
    /**
     * Caps every combo term. At 6 the knockback multiplier is 1+6×0.35=3.1, damage is ×1.72 and
     * lift is 0.84.
     */
    private static final int MAX_COMBO = 6;
    /** Hard cap on the knockback impulse. */
    private static final double KB_CAP = 4.2;

    /** Per-attacker combo state: {comboCount, lastHitTick}. */
    private static final Map<UUID, long[]> combo = new ConcurrentHashMap<>();
    /** Victim → pending launch velocity applied next tick. */
    private static final Map<UUID, Vec3> pendingLaunch = new ConcurrentHashMap<>();
    /** Victim → ticks remaining in which a wall hit crashes through. */
    private static final Map<UUID, Integer> launched = new ConcurrentHashMap<>();
    /** Victim → velocity of its last move; a wall hit has since zeroed the blocked axis of the current one. */
    private static final Map<UUID, Vec3> lastMove = new ConcurrentHashMap<>();

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHurt(LivingHurtEvent event) {
        // Hits canceled earlier, such as one absorbed by the shield, get no combo, damage bonus or
        // launch.
        if (event.isCanceled()) return;
        DamageSource src = event.getSource();
        Entity attacker = src.m_7639_();
        if (attacker == null || !(event.getEntity().m_9236_() instanceof ServerLevel level)) return;

        // DIRECT hits only: the source entity IS the attacker (projectiles have a
        // different directEntity) and it isn't one of the excluded damage types.
        if (src.m_7640_() != attacker) return;
        if (src.m_276093_(DamageTypes.f_268565_) || src.m_276093_(DamageTypes.f_268448_)) return;

        float basePower = punchPower(attacker);
        if (basePower <= 0f) return; // not a supe/powered entity

        LivingEntity victim = event.getEntity();
        long now = level.m_46467_();

        // ── combo ──
        int comboCount = bumpCombo(attacker.m_20148_(), now);
        float comboMult = 1.0f + Math.min(comboCount, MAX_COMBO) * 0.35f;   // up to ~3.1x
        // The first hit already counts as 1, giving ×1.12. A third chained hit gives ×1.36.
        event.setAmount(event.getAmount() * (1.0f + 0.12f * Math.min(comboCount, MAX_COMBO)));

        // ── launch vector: away from attacker, with upward lift ──
        Vec3 dir = victim.m_20182_().m_82546_(attacker.m_20182_());
        dir = new Vec3(dir.f_82479_, 0, dir.f_82481_);
        // Falls back to the attacker's look when both stand on the same column. It is flattened
        // again below because the look vector has height.
        if (dir.m_82556_() < 1e-4) dir = attacker.m_20154_();
        dir = new Vec3(dir.f_82479_, 0, dir.f_82481_).m_82541_();

        // Homelander on hit 1: 2.4×1.35×1.35≈4.37, capped to 4.2. A default supe:
        // 1.05×1.35×1.35≈1.91.
        double impulse = Math.min(basePower * 1.35 * comboMult, KB_CAP);
        // 0.49 on the first hit and 0.84 at the combo cap, which stays under 0.95.
        double lift = Math.min(0.42 + Math.min(comboCount, MAX_COMBO) * 0.07, 0.95);

        // knockback resistance reduces the launch, by at most 80%
        double kbResist = victim.m_21133_(Attributes.f_22278_);
        // A resistance of 0.5 halves the impulse, and 1.0 still leaves 20%. Lift is not reduced.
        impulse *= (1.0 - Math.min(kbResist, 0.8));

        // A later hit in the same tick replaces the queued vector, so only the last one applies.
        pendingLaunch.put(victim.m_20148_(),
                new Vec3(dir.f_82479_ * impulse, lift, dir.f_82481_ * impulse));

        impactFx(level, victim, basePower, comboCount);

        // ── WALL CRASH-THROUGH if hurled hard into terrain ──
        // Checked in onTick once the victim actually moves with the launch;
        // at this point the velocity hasn't been applied yet.
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity e = event.getEntity();
        if (!(e.m_9236_() instanceof ServerLevel level)) return;
        UUID id = e.m_20148_();

        // Apply queued launch (set velocity now, single sim tick)
        Vec3 launchVec = pendingLaunch.remove(id);
        if (launchVec != null) {
            e.m_20256_(launchVec);
            e.f_19864_ = true;          // syncs the server-set velocity to the client
            e.f_19812_ = true;
            // physics still integrates (gravity/collision), so the body arcs and lands.
            // 16 ticks = ~0.8s slam window.
            e.f_19789_ = 0;
            launched.put(id, 16);
            lastMove.put(id, launchVec);
            // The crash check starts on the following tick, once the launch velocity has moved the
            // victim.
            return;
        }

        Integer slam = launched.get(id);
        if (slam == null) return;
        // Counts down only while airborne. Landing or running out of ticks ends the slam window.
        if (slam > 0 && !e.m_20096_()) {
            launched.put(id, slam - 1);
            // crash-through check while airborne, on the velocity the victim last moved with:
            // the launch impulse has been applied, so wall contact is meaningful.
            Vec3 dv = lastMove.put(id, e.m_20184_());
            // Needs a horizontal collision and horizontal speed squared above 0.3, about 0.55
            // blocks per tick.
            if (e.f_19862_ && (dv.f_82479_ * dv.f_82479_ + dv.f_82481_ * dv.f_82481_) > 0.3) {
                crashThrough(level, e, dv);
                // At most one crash-through per launch.
                launched.remove(id);
                lastMove.remove(id);
            }
        } else {
            launched.remove(id);          // landed/expired
            lastMove.remove(id);
        }
    }

    // ───────────── power scaling ─────────────

    /** Punch impact from lifeform + active powers. 0 = not a supe/powered entity. */
    private static float punchPower(Entity attacker) {
        if (attacker instanceof SupeEntity supe) {
            return switch (supe.getSupeType()) {
                case HOMELANDER, HOMELANDER_V1, SOLDIER_BOY -> 2.4f;
                case RYAN, BLACK_NOIR, BLACK_NOIR_COMICS, A_TRAIN, THE_DEEP, BUTCHER_COMPOUND_V -> 1.7f;
                default -> 1.05f;
            };
        }
        if (attacker instanceof Player p) {
            int powers = PowerSwitchManager.getPowerEffects(p).size();
            // any real superpower in the kit = brutal punches
            boolean shapeshifted = !ShapeshiftManager.getForm(p).isEmpty();
            if (powers <= 0 && !shapeshifted) return 0f;   // plain human: normal hits
            // Two powers, not shapeshifted: 1.2+0.8=2.0. Four or more powers while shapeshifted:
            // 1.2+1.6+0.6=3.4.
            return 1.2f + Math.min(powers, 4) * 0.4f + (shapeshifted ? 0.6f : 0f);
        }
        return 0f;
    }

    private static int bumpCombo(UUID who, long now) {
        long[] s = combo.get(who);
        // A gap over 30 ticks resets the combo, while a gap of exactly 30 still chains. A reset
        // starts at 0 and is bumped to 1 here.
        if (s == null || now - s[1] > COMBO_WINDOW) {
            s = new long[]{0, now};
        }
        s[0]++;
        s[1] = now;
        combo.put(who, s);
        return (int) s[0];
    }

    // ───────────── feedback ─────────────

    private static void impactFx(ServerLevel level, LivingEntity victim, float power, int combo) {
        double x = victim.m_20185_(), y = victim.m_20186_() + victim.m_20206_() * 0.6, z = victim.m_20189_();
        level.m_8767_(ParticleTypes.f_123797_, x, y, z, 6 + combo * 2, 0.3, 0.3, 0.3, 0.45);
        level.m_8767_(ParticleTypes.f_123766_, x, y, z, 1, 0, 0, 0, 0);
        // Of the supe types, the 2.4 and 1.7 groups pass this and the default 1.05 does not. The
        // 1.8 check below passes only the 2.4 group among supes.
        if (power >= 1.6f) {
            level.m_8767_(ParticleTypes.f_123813_, x, y, z, 1 + combo, 0.2, 0.2, 0.2, 0);
        }
        // Pitch is 0.80 on the first hit and 0.55 at combo 6 or more.
        float pitch = Math.max(0.5f, 0.85f - Math.min(combo, MAX_COMBO) * 0.05f); // later hits = deeper
        level.m_6263_(null, x, y, z, SoundEvents.f_12316_, SoundSource.PLAYERS, 1.3f, pitch);
        if (power >= 1.8f) {
            level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.45f, 1.5f);
        }
    }

    /** Shatters the blocks the victim was slammed into, respecting mobGriefing. */
    private static void crashThrough(ServerLevel level, LivingEntity victim, Vec3 v) {
        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                SoundEvents.f_11913_, SoundSource.BLOCKS, 0.7f, 0.9f);
        // The crash sound plays even when mob griefing is off. Only block breaking is gated.
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) return;

        // break a 3-wide x 3-tall slice of wall in the hit direction
        int dx = Math.abs(v.f_82479_) > Math.abs(v.f_82481_) ? (v.f_82479_ > 0 ? 1 : -1) : 0;
        int dz = dx == 0 ? (v.f_82481_ > 0 ? 1 : -1) : 0;
        BlockPos base = victim.m_20183_();
        // A 3 wide by 3 tall slice, from foot level up two blocks, one block past the victim's
        // block along that axis.
        for (int lat = -1; lat <= 1; lat++) {
            for (int up = 0; up <= 2; up++) {
                BlockPos p = dx != 0
                        ? new BlockPos(base.m_123341_() + dx, base.m_123342_() + up, base.m_123343_() + lat)
                        : new BlockPos(base.m_123341_() + lat, base.m_123342_() + up, base.m_123343_() + dz);
                BlockState st = level.m_8055_(p);
                // Skips air, unbreakable blocks (negative hardness) and blocks harder than 8.
                if (st.m_60795_() || st.m_60800_(level, p) < 0 || st.m_60800_(level, p) > 8) continue;
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, st),
                        p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, 12, 0.3, 0.3, 0.3, 0.12);
                level.m_46961_(p, false);
            }
        }
    }
}
