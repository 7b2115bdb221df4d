/*
 * Gives BUTCHER and HUGHIE supes on the server a single escape from death. The handler listens at
 * highest priority and cancels the first death that is not one of two excluded damage types. A
 * persistent-data flag records the use. The supe is then restored with half health, vanilla buffs,
 * a temporary compound_v effect chosen by type, flags for other code, particles and a sound.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One-time Temp-V revival for Butcher and Hughie supes: the first death is
 * cancelled, they come back at half health with short buffs and a temporary
 * Compound V power.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class TempVTotemHandler {

    /**
     * Kept in the entity's persistent data, so the one revival stays spent across saving and
     * reloading the entity.
     */
    private static final String USED = "tempv_totem_used";
    private static final int TEMP_DURATION = 1800;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof SupeEntity supe)) return;
        if (supe.m_9236_().m_5776_()) return;
        SupeType type = supe.getSupeType();
        if (type != SupeType.BUTCHER && type != SupeType.HUGHIE) return;

        CompoundTag data = supe.getPersistentData();
        if (data.m_128471_(USED)) return;
        // These two damage types return before the flag is set, so such deaths go through and the
        // revival is kept for a later death.
        if (event.getSource().m_276093_(DamageTypes.f_268724_)
                || event.getSource().m_276093_(DamageTypes.f_286979_)) return;

        // The flag is set before anything is restored, so any later death finds it at the check
        // above and dies normally.
        data.m_128379_(USED, true);
        event.setCanceled(true);

        // Half of max health, so a supe with 40 max health comes back at 20.
        supe.m_21153_(supe.m_21233_() * 0.5F);
        supe.m_20095_();
        supe.f_19802_ = 40;

        supe.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
        supe.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
        supe.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));

        // Temporary Compound V power matching the supe type.
        String powerPath = type == SupeType.HUGHIE ? "teleport" : "laser_eyes_basic";
        MobEffect power = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("compound_v", powerPath));
        if (power != null) {
            MobEffectInstance inst = new MobEffectInstance(power, TEMP_DURATION, 0, false, false, false);
            // An empty curative list means items such as milk cannot remove the power before its
            // 1800 ticks run out.
            inst.setCurativeItems(new ArrayList<>());
            supe.m_7292_(inst);
        }
        // These keys are written for other code to read; laser colour 5 is set only for BUTCHER,
        // whose power is laser_eyes_basic.
        data.m_128379_("compound_v_powered", true);
        if (type == SupeType.BUTCHER) data.m_128405_("compound_v_laser_color", 5);

        if (supe.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123767_,
                    supe.m_20185_(), supe.m_20186_() + supe.m_20206_() * 0.6, supe.m_20189_(),
                    80, 0.4, 0.6, 0.4, 0.35);
        }
        supe.m_9236_().m_6263_(null, supe.m_20185_(), supe.m_20186_(), supe.m_20189_(),
                SoundEvents.f_12513_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }
}
