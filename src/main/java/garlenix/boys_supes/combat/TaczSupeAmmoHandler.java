package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.registry.ItemReg;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Supe-virus ammo for the TACZ gun mod. Applies only when ALL gates pass:
 *   - the victim is a supe and not virus-immune;
 *   - the damage comes from TACZ (damage type namespace or direct entity type);
 *   - the shooter is a player carrying a supe-virus magazine.
 *
 * Effect: +50% damage plus a flat 4, the Gone Viral virus (or a fallback
 * debuff when the addon is missing) and extra debuffs; one round is used up.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class TaczSupeAmmoHandler {

    /**
     * LOW priority. A hit already cancelled, for example by the Super Thinking dodge, isn't
     * delivered here, so no round is spent on it.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (!(victim.m_9236_() instanceof ServerLevel level)) return;
        if (!isSupe(victim)) return;
        // Immune supes are rejected before the magazine is looked up, so no round is ever used on
        // them.
        if (SupeVirusHandler.isVirusImmune(victim)) return;

        // TACZ gun rounds only
        if (!isTaczDamage(event.getSource())) return;
        // Only player shooters qualify. Any other attacker's hit passes through unchanged.
        if (!(event.getSource().m_7639_() instanceof Player shooter)) return;
        ItemStack round = findRound(shooter);
        if (round == null) return; // no special magazine -> plain gun damage

        // Example: a 10-damage shot becomes 10 × 1.5 + 4 = 19.
        event.setAmount(event.getAmount() * 1.5f + 4f); // +50% of the hit + 2 hearts

        applyVirus(victim);

        // consume exactly one special round (creative shoots for free)
        if (!shooter.m_150110_().f_35937_) round.m_41774_(1);

        level.m_8767_(ParticleTypes.f_123763_, victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.6,
                victim.m_20189_(), 14, 0.3, 0.4, 0.3, 0.02);
        level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                SoundEvents.f_12553_, SoundSource.PLAYERS, 0.7f, 1.3f);
    }

    /** A supe: one of our supe entities, anything flagged as Compound V powered, or
     *  a player holding a power effect. */
    private static boolean isSupe(LivingEntity e) {
        if (e instanceof SupeEntity) return true;
        // SupeVirusHandler.stripPowers clears this flag, which ends this check for that entity.
        if (e.getPersistentData().m_128471_("compound_v_powered")) return true;
        // A player counts only while holding at least one power effect.
        return e instanceof Player p && !PowerSwitchManager.getPowerEffects(p).isEmpty();
    }

    /** The first supe-virus magazine stack in the shooter's inventory, or null if
     *  they have none. */
    private static ItemStack findRound(Player player) {
        // Slots are scanned in order and the first match wins. Later magazine stacks are used only
        // after earlier ones are gone.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == ItemReg.SUPE_VIRUS_MAGAZINE.get()) return s;
        }
        return null;
    }

    private static boolean isTaczDamage(DamageSource src) {
        // The damage type's namespace is checked first. If it isn't tacz, the namespace of the
        // direct entity's type decides.
        Optional<ResourceKey<DamageType>> key = src.m_269150_().m_203543_();
        if (key.isPresent() && key.get().m_135782_().m_135827_().equals("tacz")) return true;
        Entity direct = src.m_7640_();
        if (direct != null) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(direct.m_6095_());
            return id != null && id.m_135827_().equals("tacz");
        }
        return false;
    }

    /** Infect the victim with the Gone Viral virus for 30 seconds, or a fallback
     *  debuff when the addon is missing, plus two short extra debuffs. */
    private static void applyVirus(LivingEntity victim) {
        MobEffect virus = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v_gone_viral", "virus"));
        if (virus != null) {
            // 600 ticks is 30 seconds, at amplifier 2.
            victim.m_7292_(new MobEffectInstance(virus, 600, 2));
        } else {
            // addon missing -> a plain debuff so the round is never wasted
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2));
        }
        // Both extra debuffs apply whichever branch ran: 200 ticks is 10 seconds, and 120 ticks is
        // 6 seconds.
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
        victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1));
    }

}
