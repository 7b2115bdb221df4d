/*
 * Gives flight to a server player while they hold the compound_v_tweaks blood_control effect, and
 * takes it away when the effect ends, but only if this handler granted it. Each end-phase player
 * tick looks the effect up in the Forge registry, so the handler does nothing if that id is
 * unregistered. A flag in persistent data records that the grant came from here. While flying with
 * the power, particles appear every fourth tick.
 */
package garlenix.boys_supes.combat;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Abilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class BloodFlightHandler {

    private static final ResourceLocation BLOOD_CONTROL = new ResourceLocation("compound_v_tweaks", "blood_control");
    /**
     * Persistent-data key set only when this handler turns on f_35936_; it separates flight
     * granted here from flight the player already had.
     */
    private static final String GRANTED = "the_boys_supes_blood_granted_fly";

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase and server players go on, so each player is handled once per tick,
        // server side.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        MobEffect control = ForgeRegistries.MOB_EFFECTS.getValue(BLOOD_CONTROL);
        boolean holds = control != null && player.m_21023_(control);
        Abilities abilities = player.m_150110_();
        CompoundTag data = player.getPersistentData();

        if (holds) {
            // Grant flight while the power is held, remembering that this handler granted it.
            if (!abilities.f_35936_) {
                abilities.f_35936_ = true;
                player.m_6885_();
                data.m_128379_(GRANTED, true);
            }
            // Blood streams while actively flying.
            if (abilities.f_35935_ && player.f_19797_ % 4 == 0 && player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_175823_, player.m_20185_(), player.m_20186_() + 0.9, player.m_20189_(), 3, 0.3, 0.3, 0.3, 0);
                level.m_8767_(ParticleTypes.f_123784_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 4, 0.35, 0.5, 0.35, 0);
            }
        } else if (data.m_128471_(GRANTED)) {
            // Power gone: revoke only the flight this handler granted.
            data.m_128473_(GRANTED);
            // Players passing m_7500_ or m_5833_ keep their abilities; with the flag already
            // cleared, they are not checked again.
            if (!player.m_7500_() && !player.m_5833_()) {
                abilities.f_35936_ = false;
                abilities.f_35935_ = false;
                player.m_6885_();
            }
        }
    }
}
