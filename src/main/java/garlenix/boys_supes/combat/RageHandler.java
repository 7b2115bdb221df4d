package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * The Rage power: a triggered activation. Available to holders of the advanced
 * laser eyes at low health, it grants a set of vanilla buffs and
 * <b>amplifies their own attacks by 10×</b> while RAGE is active.
 *
 * <p>The RAGE effect and a hidden RAGE cooldown start together.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class RageHandler {

    /** 15 s of full rage. */
    public static final int RAGE_DURATION = 300;
    /** 75 s cooldown. */
    public static final int COOLDOWN_DURATION = 1500;
    /** Rage can only be triggered at or below this health. */
    public static final float RAGE_HEALTH_THRESHOLD = 8.0F;
    /** Multiplier on every hit dealt by a raging user. */
    public static final float DAMAGE_MULTIPLIER = 10.0F;

    private static final ResourceLocation ADVANCED_EYES = new ResourceLocation("compound_v", "laser_eyes_advanced");

    public static boolean canActivate(Player player) {
        // The cooldown starts together with rage and outlasts it. 1500 - 300 = 1200 ticks, so the
        // player waits 60 s after rage ends.
        if (player.m_21023_(EffectReg.RAGE.get()) || player.m_21023_(EffectReg.RAGE_COOLDOWN.get())) {
            return false;
        }
        // Only health strictly above 8.0 is refused, so exactly 8.0 (four hearts) can trigger
        // rage.
        if (player.m_21223_() > RAGE_HEALTH_THRESHOLD) {
            return false;
        }
        MobEffect eyes = ForgeRegistries.MOB_EFFECTS.getValue(ADVANCED_EYES);
        // If the advanced laser eyes effect is not registered, rage can never activate.
        return eyes != null && player.m_21023_(eyes);
    }

    /** Server-authoritative: validates, starts the cooldown, and grants the surge. */
    public static void tryActivate(ServerPlayer player) {
        if (!canActivate(player)) return;

        // RAGE and its cooldown are hidden: no particles and no icon. The vanilla buffs below show
        // their icons.
        player.m_7292_(new MobEffectInstance(EffectReg.RAGE.get(), RAGE_DURATION, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(EffectReg.RAGE_COOLDOWN.get(), COOLDOWN_DURATION, 0, false, false, false));

        // Every buff lasts RAGE_DURATION, so all of them end together with rage. Amplifiers are
        // zero-based: 1 is level II and 9 is level X.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, RAGE_DURATION, 1, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, RAGE_DURATION, 1, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, RAGE_DURATION, 0, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, RAGE_DURATION, 2, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, RAGE_DURATION, 9, false, false, true));

        ServerLevel sl = player.m_284548_();
        sl.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 6, 0.4, 0.6, 0.4, 0.0);
        sl.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 2, 0.0, 0.0, 0.0, 0.0);
        sl.m_8767_(ParticleTypes.f_123756_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 0.6, 1.0, 0.6, 0.1);
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12363_, SoundSource.PLAYERS, 1.4F, 0.6F);
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12090_, SoundSource.PLAYERS, 0.8F, 1.4F);
    }

    /** The ×10 to the raging user's own attacks. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        // Only a Player source with RAGE gets the multiplier. A 4.0 hit becomes 40.0. LOW priority
        // applies it after normal-priority listeners have changed the amount.
        if (event.getSource().m_7639_() instanceof Player p
                && p.m_21023_(EffectReg.RAGE.get())) {
            event.setAmount(event.getAmount() * DAMAGE_MULTIPLIER);
        }
    }

    /** While raging, periodically surround the player with crimson rage particles. */
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases, so the END check keeps this to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player p = event.player;
        // Particles are spawned only from the server level, which sends them to nearby clients.
        if (!(p.m_9236_() instanceof ServerLevel sl)) return;
        if (!p.m_21023_(EffectReg.RAGE.get())) return;
        // A burst every 3rd tick gives about 100 bursts over the 300-tick rage.
        if ((p.f_19797_ % 3) != 0) return;
        // Smoke plus red dust rising off the body.
        sl.m_8767_(ParticleTypes.f_123744_, p.m_20185_(), p.m_20186_() + p.m_20206_() * 0.5, p.m_20189_(),
                3, 0.35, 0.6, 0.35, 0.02);
        // Dark red dust at colour (0.9, 0.08, 0.05) and scale 1.4.
        sl.m_8767_(new DustParticleOptions(new Vector3f(0.9F, 0.08F, 0.05F), 1.4F),
                p.m_20185_(), p.m_20186_() + p.m_20206_() * 0.6, p.m_20189_(),
                4, 0.4, 0.5, 0.4, 0.0);
    }
}
