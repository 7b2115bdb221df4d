/*
 * Maps a numbered ability slot to one concrete ability and fires it on the server, with a cooldown
 * per player and per ability. use resolves the slot through forSlot, which walks the Ability
 * constants in declaration order and takes the first one the holder qualifies for. It then checks
 * and records the cooldown in the shared COOLDOWNS map before calling execute. execute switches on
 * the chosen constant to move the player or nearby entities, apply effects, and play particles and
 * sounds. Each cooldown key joins the player's m_20148_ value with the enum name, so two abilities
 * never share a timer.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class AbilityManager {
    // key: "<playerUUID>|<ABILITY_NAME>" -> gameTime when cooldown expires
    private static final Map<String, Long> COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Slot 0 has four candidates, slot 1 has three, and slots 2 and 3 have one each. For example,
     * a holder with both the speedster and deep effects gets DASH in slot 0, because DASH is
     * declared before GEYSER.
     */
    public enum Ability {
        // Each matches an existing power effect family. available = holder has ANY listed effect.
        // The first available ability in declaration order wins its slot.
        DASH(0, "Dash", 40, "speedster"),
        AIR_BOOST(0, "Air Boost", 36, "creative_flight"),
        GEYSER(0, "Geyser", 110, "deep"),
        SHOCKWAVE(0, "Shockwave", 90, "leap"),
        WAR_CRY(1, "War Cry", 170, "berserker"),
        SURGE_HEAL(1, "Surge Heal", 220, "enhanced_regen", "healing"),
        VANISH(1, "Vanish", 170, "invisibility"),
        TIME_FREEZE(2, "Time Freeze", 200, "super_thinking"),
        // Fires whichever custom power effects are currently active (flight / bounce / projectile).
        CUSTOM_POWER(3, "Custom Power", 30, "custom_flight", "custom_projectile", "custom_bounce");

        public final int slot;
        public final String label;
        /**
         * Length of the cooldown, in the same units as the game time that use adds it to: DASH
         * used at time 1000 stays blocked until 1040.
         */
        public final int cooldown;
        /**
         * Bare registry path names; available picks the namespace for each name.
         */
        private final String[] effects;

        Ability(int slotIn, String labelIn, int cooldownIn, String... effectsIn) {
            this.slot = slotIn;
            this.label = labelIn;
            this.cooldown = cooldownIn;
            this.effects = effectsIn;
        }

        /**
         * Resolves each name to a MobEffect through the Forge registry and returns true at the
         * first one that resolves and passes holder.m_21023_. Names with no registry entry are
         * skipped, so an ability whose effects are all unregistered is never available.
         */
        boolean available(LivingEntity holder) {
            for (String name : effects) {
                // super_thinking & our custom_* powers live in the_boys_supes; the rest in compound_v.
                MobEffect e = (name.equals("super_thinking") || name.startsWith("custom_"))
                        ? ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("the_boys_supes", name))
                        : ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", name));
                if (e != null && holder.m_21023_(e)) return true;
            }
            return false;
        }
    }

    /**
     * Returns null when nothing for the slot is available, including for slot numbers outside 0 to
     * 3, so callers must handle null.
     */
    public static Ability forSlot(LivingEntity holder, int slot) {
        for (Ability a : Ability.values()) {
            if (a.slot == slot && a.available(holder)) return a;
        }
        return null;
    }

    public static void use(ServerPlayer player, int slot) {
        Ability ability = forSlot(player, slot);
        if (ability == null) return;
        // Non-server levels return before any cooldown is recorded, so such a call costs the
        // player nothing.
        if (!(player.m_9236_() instanceof ServerLevel slvl)) return;

        String key = player.m_20148_() + "|" + ability.name();
        long now = slvl.m_46467_();
        // A missing key defaults to 0, so the first use of an ability passes whenever game time is
        // non-negative.
        Long expiry = COOLDOWNS.getOrDefault(key, 0L);
        // Equal times pass: with expiry 1040, a use at exactly 1040 goes through.
        if (now < expiry) return;
        // The cooldown is charged before execute runs, whatever the ability then does.
        COOLDOWNS.put(key, now + ability.cooldown);

        execute(ability, player, slvl);
    }

    /**
     * Reads the look vector once and shares it across every case. Each case that changes an
     * entity's velocity also sets f_19864_ to true on that same entity.
     */
    private static void execute(Ability ability, ServerPlayer player, ServerLevel level) {
        Vec3 look = player.m_20154_();
        switch (ability) {
            case DASH -> {
                // The vertical part of the look vector is dropped and the rest normalized, so the
                // dash speed does not depend on pitch. A look of (0.6, 0.8, 0) becomes (1, 0, 0),
                // giving x velocity 2.7 and the fixed 0.28 upward.
                Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
                player.m_20334_(flat.f_82479_ * 2.7, 0.28, flat.f_82481_ * 2.7);
                player.f_19864_ = true;
                level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 18, 0.3, 0.3, 0.3, 0.05);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, 1.4f);
            }
            case AIR_BOOST -> {
                // Unlike DASH, the full look vector is scaled by 2.3, so looking upward launches
                // the player upward as well.
                player.m_20256_(look.m_82490_(2.3));
                player.f_19864_ = true;
                player.f_19789_ = 0.0f;
                level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 16, 0.2, 0.2, 0.2, 0.04);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11932_, SoundSource.PLAYERS, 1f, 1f);
            }
            case GEYSER -> {
                // The area is the player's bounding box grown by 5.5 on every side, so it is a
                // box, not a sphere, and the filter excludes the caster. Each entity keeps its x
                // and z motion but gets vertical motion 1.25.
                for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(5.5), x -> x != player)) {
                    e.m_20334_(e.m_20184_().f_82479_, 1.25, e.m_20184_().f_82481_);
                    e.f_19864_ = true;
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
                }
                level.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 60, 1.5, 0.4, 1.5, 0.2);
                level.m_8767_(ParticleTypes.f_123774_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 40, 1.2, 1.0, 1.2, 0.1);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11767_, SoundSource.PLAYERS, 1f, 1f);
            }
            case SHOCKWAVE -> {
                Vec3 origin = player.m_20182_();
                for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(6.0), x -> x != player)) {
                    Vec3 d = e.m_20182_().m_82546_(origin);
                    // An entity at the caster's exact position would give a zero vector that
                    // cannot be normalized, so it gets straight up instead. Only x and z are used
                    // below, so such an entity gets no horizontal push.
                    if (d.m_82556_() < 1.0E-4) d = new Vec3(0, 1, 0);
                    d = d.m_82541_();
                    // The push goes through m_5997_ rather than the m_20334_ call GEYSER uses.
                    // Each target also takes 4 damage from a source built from the player.
                    e.m_5997_(d.f_82479_ * 1.6, 0.6, d.f_82481_ * 1.6);
                    e.f_19864_ = true;
                    e.m_6469_(player.m_269291_().m_269075_(player), 4.0f);
                }
                level.m_8767_(ParticleTypes.f_123813_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 4, 1.5, 0.2, 1.5, 0);
                level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, 0.8f);
            }
            case WAR_CRY -> {
                Vec3 origin = player.m_20182_();
                for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(7.0), x -> x != player)) {
                    // Uses a 7-block growth, the widest area of the three, and pushes targets
                    // outward at 1.4 with 0.45 up; the caster gets its own effect afterward.
                    Vec3 d = e.m_20182_().m_82546_(origin).m_82541_();
                    e.m_5997_(d.f_82479_ * 1.4, 0.45, d.f_82481_ * 1.4);
                    e.f_19864_ = true;
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 1));
                }
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));
                level.m_8767_(ParticleTypes.f_235902_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 1, 0, 0, 0, 0);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12363_, SoundSource.PLAYERS, 1.2f, 0.8f);
            }
            case SURGE_HEAL -> {
                player.m_5634_(8f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
                level.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 12, 0.4, 0.6, 0.4, 0.1);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1f, 1.2f);
            }
            case VANISH -> {
                // The booleans follow MobEffectInstance's ambient, visible and showIcon order: not
                // ambient, no particles, icon shown.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0, false, false, true));
                level.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 24, 0.4, 0.6, 0.4, 0.05);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.9f, 1.4f);
            }
            case TIME_FREEZE -> {
                // Only the caster receives the mod's TIME_STOP effect, for 100; any effect on
                // other entities is left to that effect.
                player.m_7292_(new MobEffectInstance(EffectReg.TIME_STOP.get(), 100, 0, false, true, true));
                level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 50, 0.6, 0.8, 0.6, 0.03);
                level.m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 1.0, 1.0, 1.0, 0.4);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1f, 0.5f);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.8f, 1.6f);
            }
            // The three checks are independent, so one use can fire several powers. When both
            // flight and bounce are held, bounce's m_20334_ call runs after flight's on the same
            // player. The fired flag makes the closing sound play once however many fired, and not
            // at all if none did.
            case CUSTOM_POWER -> {
                boolean fired = false;
                // Custom Flight - upward thrust with slow falling.
                if (player.m_21023_(EffectReg.CUSTOM_FLIGHT.get())) {
                    player.m_20334_(look.f_82479_ * 0.6, 1.0, look.f_82481_ * 0.6);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 160, 0, false, false, false));
                    player.f_19789_ = 0.0f;
                    player.f_19864_ = true;
                    fired = true;
                    level.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 20, 0.3, 0.1, 0.3, 0.05);
                }
                // Super Bounce - launch forward + loft.
                if (player.m_21023_(EffectReg.CUSTOM_BOUNCE.get())) {
                    player.m_20334_(look.f_82479_ * 2.2, 0.75, look.f_82481_ * 2.2);
                    player.f_19789_ = 0.0f;
                    player.f_19864_ = true;
                    fired = true;
                    level.m_8767_(ParticleTypes.f_123753_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 18, 0.3, 0.1, 0.3, 0.1);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12387_, SoundSource.PLAYERS, 1f, 0.8f);
                }
                // Energy Beam - instant hit along the look ray to the first thing in front.
                if (player.m_21023_(EffectReg.CUSTOM_PROJECTILE.get())) {
                    Vec3 start = player.m_146892_();
                    // The ray reaches 32 blocks along the look vector from start, and the search
                    // box is the ray's bounds grown by 1. The filter keeps only other LivingEntity
                    // instances that pass m_6087_.
                    Vec3 end = start.m_82549_(look.m_82490_(32.0));
                    AABB scan = new AABB(start, end).m_82400_(1.0);
                    EntityHitResult hit = ProjectileUtil.m_37304_(level, player, start, end, scan,
                            e -> e instanceof LivingEntity && e != player && e.m_6087_());
                    // With no hit, the trail still runs to the full 32-block end.
                    Vec3 hitPos = hit != null ? hit.m_82450_() : end;
                    // Places a particle every 0.5 from 1 block out, stopping short of the hit. A
                    // hit 4 blocks away gives particles at 1, 1.5, 2, 2.5, 3 and 3.5, six in all;
                    // a hit closer than 1 gives none.
                    for (double t = 1.0; t < start.m_82554_(hitPos); t += 0.5) {
                        Vec3 p = start.m_82549_(look.m_82490_(t));
                        level.m_8767_(ParticleTypes.f_123745_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.01, 0.01, 0.01, 0);
                    }
                    if (hit != null && hit.m_82443_() instanceof LivingEntity le) {
                        // The beam deals a flat 10, using a source that passes the player twice.
                        le.m_6469_(player.m_269291_().m_269104_(player, player), 10.0f);
                    }
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1f, 1.2f);
                    fired = true;
                }
                if (fired) {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.7f, 1.6f);
                }
            }
        }
    }
}
