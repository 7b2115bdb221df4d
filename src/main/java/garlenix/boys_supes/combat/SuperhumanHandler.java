package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Superhuman: a rare power (5% chance when a player gains a power) that replaces
 * the player's other powers. Characters already holding one of the strong
 * Compound V powers never get it, and lose it if they have it.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SuperhumanHandler {

    private static final float CHANCE = 0.05f;
    private static final long ROLL_COOLDOWN = 200L;
    private static final String LAST_ROLL = "the_boys_supes_superhuman_roll";

    // strong-power effects (compound_v ids) that rule out Superhuman
    private static final String[] STRONG_POWERS = {
            "laser_eyes_advanced", "laser_eyes_basic", "laser_eyes", "creative_flight"
    };

    /**
     * Ids that aren't registered are skipped, so without Compound V this always returns false.
     */
    public static boolean isAlreadyStrong(LivingEntity e) {
        return isAlreadyStrong(e, null);
    }

    /** Also counts the power being gained, which the game stores only after MobEffectEvent.Added. */
    private static boolean isAlreadyStrong(LivingEntity e, MobEffect gained) {
        for (String path : STRONG_POWERS) {
            var m = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", path));
            if (m != null && (e.m_21023_(m) || m == gained)) return true;
        }
        return false;
    }

    /* ---------------- power-gain hook (rare roll) ---------------- */

    @SubscribeEvent
    public static void onPowerGained(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        MobEffect gained = event.getEffectInstance().m_19544_();
        if (!PowerSwitchManager.isPowerEffect(gained)) return;
        if (TempVStripHandler.recentlyDrankTempV(player)) return;
        // A Superhuman holder never rolls again. Gaining a strong power while holding it removes
        // Superhuman, and the method returns either way.
        if (player.m_21023_(EffectReg.SUPERHUMAN.get())) {
            // a strong power and Superhuman don't mix: drop Superhuman
            if (isAlreadyStrong(player, gained)) player.m_21195_(EffectReg.SUPERHUMAN.get());
            return;
        }

        // gate: an already-strong character never rolls superhuman
        if (isAlreadyStrong(player, gained)) return;

        long now = level.m_46467_();
        // This key is separate from Super Thinking's, so both powers roll on the same power gain,
        // each under its own 200-tick cooldown.
        if (now - player.getPersistentData().m_128454_(LAST_ROLL) < ROLL_COOLDOWN) return;
        player.getPersistentData().m_128356_(LAST_ROLL, now);

        // The power being gained is stored after this event, so a won grant waits for the server's
        // next task, where it clears that power too.
        if (level.f_46441_.m_188501_() < CHANCE) {
            level.m_7654_().m_6937_(new TickTask(level.m_7654_().m_129921_(), () -> grant(level, player)));
        }
    }

    /** Deny Superhuman to anyone already holding a strong power. */
    @SubscribeEvent
    public static void onApplicable(MobEffectEvent.Applicable event) {
        // This applies to every way Superhuman is added, not only the random roll.
        if (event.getEffectInstance().m_19544_() != EffectReg.SUPERHUMAN.get()) return;
        if (isAlreadyStrong(event.getEntity())) event.setResult(Event.Result.DENY);
    }

    /**
     * Accepts any living entity, but only players get the chat message.
     */
    public static void grant(ServerLevel level, LivingEntity e) {
        // single Superhuman per loadout: clear the native compound-v powers AND our
        // add-on powers before applying it, same as Super Thinking.
        for (MobEffectInstance inst : new ArrayList<>(PowerSwitchManager.getPowerEffects(e))) {
            e.m_21195_(inst.m_19544_());
        }
        SupeVirusHandler.removeAddonPowers(e);

        // Infinite (-1), and added with all three display flags off, where Super Thinking turns
        // the last two on.
        e.m_7292_(new MobEffectInstance(EffectReg.SUPERHUMAN.get(), -1, 0, false, false, false));

        double x = e.m_20185_(), y = e.m_20186_() + e.m_20206_() * 0.5, z = e.m_20189_();
        level.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123810_, x, y, z, 40, 0.5, 0.7, 0.5, 0.08);
        level.m_6263_(null, x, y, z,
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.4f);
        if (e instanceof Player player) {
            player.m_5661_(
                    Component.m_237115_("message.the_boys_supes.superhuman_granted")
                            .m_130940_(ChatFormatting.AQUA), true);
        }
    }
}
