/*
 * When used and m_5776_ is false, gives the player the TIME_STOP effect from EffectReg, starts the
 * item cooldown, plays two sounds and, on a ServerLevel, spawns two particle bursts at the player.
 * The m_6674_ hand call and the returned result run on both sides, so the effect and the cooldown
 * come only from the branch that passes the check.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.registry.EffectReg;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Time Stopper: use it to gain the time stop effect for DURATION ticks,
 * then the item goes on cooldown for COOLDOWN ticks.
 */
public class TimeStopperItem extends Item {

    /**
     * 120 ticks is 6 seconds at the standard 20 ticks per second; the effect is applied with
     * amplifier 0.
     */
    private static final int DURATION = 120;
    /**
     * Both timers start on the same use, so the effect ends 600 - 120 = 480 ticks, or 24 seconds,
     * before the item can be used again.
     */
    private static final int COOLDOWN = 600;

    public TimeStopperItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The effect, cooldown and sounds need m_5776_ to be false, and the particles also need
        // the level to be a ServerLevel.
        if (!level.m_5776_()) {
            player.m_7292_(new MobEffectInstance(EffectReg.TIME_STOP.get(), DURATION, 0, false, true, true));
            player.m_36335_().m_41524_(this, COOLDOWN);
            // Both sounds pass a null player, play at the user's position and use low pitches of
            // 0.4 and 0.5.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11738_, SoundSource.PLAYERS, 1f, 0.4f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11886_, SoundSource.PLAYERS, 0.3f, 0.5f);
            if (level instanceof ServerLevel sl) {
                // The first burst has 2 particles with zero spread. The second has 40 particles
                // spread 2, 1 and 2 around a point one block above the player's y.
                sl.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 2, 0, 0, 0, 0);
                sl.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 40, 2, 1, 2, 0.02);
            }
        }
        player.m_6674_(hand);
        // Returns m_19090_ with the held stack on both sides, whether or not the effect was
        // applied.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds a single translated line in aqua.
        tooltip.add(Component.m_237115_("tooltip.the_boys_supes.time_stopper").m_130940_(ChatFormatting.AQUA));
    }
}
