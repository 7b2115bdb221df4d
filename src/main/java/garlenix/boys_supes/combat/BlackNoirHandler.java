/*
 * Lets a player wearing a Black Noir chestplate switch a lasting invisibility on and off.
 * toggleVanish and reveal flip a boolean in the player's persistent data together with an effect
 * given duration -1, and fx plays the shared particles and sound. onTick receives every living
 * entity's tick, keeps only server players, and reveals anyone whose flag is still set while the
 * chestplate check fails. The same tick also refreshes two short effects while NOIR_ENHANCED is
 * present.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.item.SupeArmorItem;
import garlenix.boys_supes.registry.EffectReg;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Black Noir: while wearing his suit he toggles Vanish on demand (persistent Invisibility),
 * and the Noir enhanced effect keeps Strength + Jump Boost topped up.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class BlackNoirHandler {

    /**
     * The vanish state is this flag, set while vanished. If the invisibility is removed some other
     * way, the next toggle vanishes again rather than revealing.
     */
    private static final String VANISHED = "the_boys_supes_noir_vanish";

    /**
     * Only the chest slot counts: any SupeArmorItem there whose supe is BLACK_NOIR or
     * BLACK_NOIR_COMICS.
     */
    public static boolean wearingNoirArmor(LivingEntity entity) {
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        if (!(chest.m_41720_() instanceof SupeArmorItem a)) return false;
        SupeType t = a.getSupe();
        return t == SupeType.BLACK_NOIR || t == SupeType.BLACK_NOIR_COMICS;
    }

    public static void toggleVanish(ServerPlayer player) {
        if (!wearingNoirArmor(player)) return;
        // Revealing needs both the flag and the effect. If either is missing, the vanish branch
        // runs again, which does no harm: it sets the flag and reapplies the effect.
        if (player.getPersistentData().m_128471_(VANISHED) && player.m_21023_(MobEffects.f_19609_)) {
            reveal(player);
        } else {
            player.getPersistentData().m_128379_(VANISHED, true);
            // Duration -1, not ambient, no particles, icon shown.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, -1, 0, false, false, true));
            fx(player, true);
            player.m_5661_(Component.m_237115_("message.the_boys_supes.noir_vanish").m_130940_(ChatFormatting.DARK_GRAY), true);
        }
    }

    private static void reveal(ServerPlayer player) {
        // Clears the flag before removing the effect; toggleVanish and onTick both call this.
        player.getPersistentData().m_128379_(VANISHED, false);
        player.m_21195_(MobEffects.f_19609_);
        fx(player, false);
        player.m_5661_(Component.m_237115_("message.the_boys_supes.noir_reveal").m_130940_(ChatFormatting.GRAY), true);
    }

    /**
     * The on flag only changes the sound pitch, 1.4 for vanish and 0.9 for reveal; the particles
     * are identical. Nothing plays outside a ServerLevel.
     */
    private static void fx(ServerPlayer player, boolean on) {
        if (!(player.m_9236_() instanceof ServerLevel slvl)) return;
        double x = player.m_20185_(), y = player.m_20186_() + 1.0, z = player.m_20189_();
        slvl.m_8767_(ParticleTypes.f_123755_, x, y, z, 30, 0.4, 0.6, 0.4, 0.02);
        slvl.m_8767_(ParticleTypes.f_123762_, x, y, z, 20, 0.3, 0.5, 0.3, 0.02);
        slvl.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8f, on ? 1.4f : 0.9f);
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        // Every living entity's tick arrives here, so this check limits the rest to server
        // players.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Auto-reveal the instant he stops wearing the Noir suit mid-vanish.
        if (player.getPersistentData().m_128471_(VANISHED) && !wearingNoirArmor(player)) {
            // reveal clears the flag, so this fires once per removal of the suit, not on every
            // tick after.
            reveal(player);
        }

        // Enhanced Noir: keep Strength + Jump Boost refreshed.
        if (player.m_21023_(EffectReg.NOIR_ENHANCED.get())) {
            // A duration of 40 renewed every tick means both effects never lapse while
            // NOIR_ENHANCED lasts; afterward they run at most 40 more.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1, true, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 1, true, false, false));
        }
    }
}
