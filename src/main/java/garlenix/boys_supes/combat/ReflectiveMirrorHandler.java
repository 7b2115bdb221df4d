package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.BlockReg;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Reflective Mirror:
 * <ul>
 *   <li><b>Deflect:</b> laser-eye / heat / chest-blast hits <i>reflect back</i>
 *       onto whoever fired them instead of harming the victim, when the mirror
 *       is held in either hand or a placed mirror is within a few blocks.</li>
 * </ul>
 * All effects are server-authoritative. Attacks are detected by damage-type id
 * (laser/heat/blast/chest) or by the attacker having a laser-eye or chest-blast power.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class ReflectiveMirrorHandler {

    /**
     * Having any one of these effects is enough for the attacker-based check.
     */
    private static final String[] LASER = {"laser_eyes_advanced", "laser_eyes_basic", "laser_eyes"};
    private static final ResourceLocation CHEST_BLAST = new ResourceLocation("compound_v", "chest_blast");
    /**
     * A range of 3 scans a 7×7×7 cube, which is 343 block lookups per qualifying hit.
     */
    private static final int BLOCK_RANGE = 3;

    // ---------------------------------------------------------------------
    // Deflect
    // ---------------------------------------------------------------------
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        DamageSource src = event.getSource();
        if (!isLaserOrBlast(src)) return;

        boolean held = holdingMirror(victim);
        // The block scan runs only when no mirror is held. A null here with held true means the
        // hand-held mirror deflected the hit.
        BlockPos mirror = held ? null : nearbyMirror(victim);
        if (!held && mirror == null) return;

        // At HIGHEST priority this cancel happens before lower-priority listeners. Those that
        // don't receive canceled events never see the hit, including RageHandler's ×10.
        event.setCanceled(true);
        victim.m_20095_(); // clear fire

        // The reflected amount is the damage as seen at this priority, before later listeners
        // change it.
        float amount = event.getAmount();
        // Self-inflicted hits and hits with no living source entity are still cancelled, just not
        // sent back.
        if (src.m_7639_() instanceof LivingEntity attacker && attacker != victim) {
            attacker.m_6469_(victim.m_269291_().m_269104_(victim, victim), amount);
            attacker.f_19802_ = 0;
        }

        if (victim.m_9236_() instanceof ServerLevel level) {
            double x = victim.m_20185_(), y = victim.m_20186_() + victim.m_20206_() * 0.6, z = victim.m_20189_();
            level.m_8767_(ParticleTypes.f_123810_, x, y, z, 20, 0.3, 0.4, 0.3, 0.06);
            level.m_8767_(ParticleTypes.f_123797_, x, y, z, 12, 0.3, 0.3, 0.3, 0.2);
            level.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.4F);
            level.m_6263_(null, x, y, z, SoundEvents.f_11986_, SoundSource.PLAYERS, 0.9F, 0.8F);
            // Shimmer on the placed mirror itself when that's what deflected it.
            if (mirror != null) {
                level.m_8767_(ParticleTypes.f_175827_, mirror.m_123341_() + 0.5, mirror.m_123342_() + 0.5,
                        mirror.m_123343_() + 0.5, 16, 0.3, 0.3, 0.3, 0.02);
            }
        }
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    /** True when either hand carries the reflective-mirror block item. */
    private static boolean holdingMirror(LivingEntity e) {
        return e.m_21205_().m_41720_() == BlockReg.REFLECTIVE_MIRROR_ITEM.get()
                || e.m_21206_().m_41720_() == BlockReg.REFLECTIVE_MIRROR_ITEM.get();
    }

    /** Position of a placed reflective mirror block within {@link #BLOCK_RANGE}, or null. */
    private static BlockPos nearbyMirror(LivingEntity e) {
        Block block = BlockReg.REFLECTIVE_MIRROR.get();
        BlockPos origin = e.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(
                origin.m_7918_(-BLOCK_RANGE, -BLOCK_RANGE, -BLOCK_RANGE),
                origin.m_7918_(BLOCK_RANGE, BLOCK_RANGE, BLOCK_RANGE))) {
            // Returns the first mirror found in the cube's iteration order, not necessarily the
            // nearest one.
            if (e.m_9236_().m_8055_(pos).m_60713_(block)) return pos.m_7949_();
        }
        return null;
    }

    private static boolean isLaserOrBlast(DamageSource src) {
        // A damage type without a registry key gives null and falls through to the attacker check.
        ResourceLocation typeId = src.m_269150_().m_203543_().map(k -> k.m_135782_()).orElse(null);
        if (typeId != null) {
            String path = typeId.m_135815_();
            // This is a substring match on the path in any namespace. For example,
            // "mod:chest_laser" matches on both "laser" and "chest".
            if (path.contains("laser") || path.contains("heat") || path.contains("blast") || path.contains("chest")) return true;
        }
        // Apart from these two damage types, a hit counts when the attacker
        // has a laser-eye or chest-blast power.
        if (!src.m_276093_(DamageTypes.f_268566_) && !src.m_276093_(DamageTypes.f_268464_)) {
            // The attacker check needs a living source entity; other sources never count here.
            if (src.m_7639_() instanceof LivingEntity attacker) {
                for (String path : LASER) {
                    // An effect id that is not registered is skipped.
                    MobEffect m = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", path));
                    if (m != null && attacker.m_21023_(m)) return true;
                }
                MobEffect cb = ForgeRegistries.MOB_EFFECTS.getValue(CHEST_BLAST);
                if (cb != null && attacker.m_21023_(cb)) return true;
            }
        }
        return false;
    }

}
