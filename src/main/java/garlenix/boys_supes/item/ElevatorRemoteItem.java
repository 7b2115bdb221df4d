/*
 * Moves the player between floors that ElevatorHandler.findFloor locates from the player's block
 * position, upward normally and downward while m_6144_() is true. The work runs only when f_46443_
 * is false and the player is a ServerPlayer. On success the player is moved through f_8906_, given
 * POWER_NULL for 15 ticks, and a sound plays at the floor; otherwise a message goes out through
 * m_5661_.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.combat.ElevatorHandler;
import garlenix.boys_supes.registry.EffectReg;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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

/** Elevator remote: use to teleport to the floor above, sneak-use for the
 *  floor below. Floors are looked up by ElevatorHandler. */
public class ElevatorRemoteItem extends Item {

    public ElevatorRemoteItem(Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // Sneak = down, otherwise up.
            boolean down = player.m_6144_();
            // Going down searches from m_7495_() of the player's position, going up from the
            // position itself; the direction is also passed to findFloor.
            BlockPos origin = down ? player.m_20183_().m_7495_() : player.m_20183_();
            BlockPos floor = ElevatorHandler.findFloor(level, origin, down);
            // A null floor means nothing moves and only the message is sent.
            if (floor != null) {
                // The target is the block centre (+0.5 on x and z), one block above the floor,
                // with the current rotation kept. Example: floor (10, 64, -3) sends the player to
                // (10.5, 65, -2.5).
                sp.f_8906_.m_9774_(floor.m_123341_() + 0.5, floor.m_123342_() + 1, floor.m_123343_() + 0.5,
                        sp.m_146908_(), sp.m_146909_());
                // POWER_NULL lasts 15 ticks at amplifier 0 with all three flags false, after each
                // successful move.
                sp.m_7292_(new MobEffectInstance(
                        EffectReg.POWER_NULL.get(), 15, 0, false, false, false));
                // Played at the floor position, pitch 0.7 going down and 1.6 going up.
                level.m_5594_(null, floor, SoundEvents.f_12210_.m_203334_(),
                        SoundSource.BLOCKS, 0.8f, down ? 0.7f : 1.6f);
            } else {
                sp.m_5661_(Component.m_237113_(down ? "\u00a77No floor below"
                        : "\u00a77No floor above"), true);
            }
        }
        // m_6674_ and the m_19090_ result happen on both sides, whether or not a floor was found.
        player.m_6674_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Returns true for every stack.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Use: up one floor")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Sneak + Use: down one floor")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Only works in the elevator")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
