/*
 * Reads a list of compound entries from the stack's "powers" tag and, where f_46443_ is false,
 * passes it to PowerDeathHandler.applyPowers on use. The tooltip reads the same list and shows
 * each entry's id and amp fields. A stack without that key does nothing on use except return
 * m_19090_.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.combat.PowerDeathHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Vial of stored powers — use it to re-grant them. */
public class PowerVialItem extends Item {

    public PowerVialItem(Properties p) {
        super(p);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The three tests short-circuit in order, so the tag is read only once m_41782_() is true.
        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128441_("powers")) {
            ListTag powers = stack.m_41783_().m_128437_("powers", 10);
            PowerDeathHandler.applyPowers(player, powers);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11772_,
                    SoundSource.PLAYERS, 1.0f, 1.3f);
            // The count shown is powers.size(), e.g. three entries give "Regained 3 power(s)".
            player.m_5661_(Component.m_237113_("\u00a7b\u2726 Regained "
                    + powers.size() + " power(s)"), true);
            // A vial is used up only after applyPowers ran and only when f_35937_ is unset.
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Drink to regain its stored powers")
                .m_130940_(ChatFormatting.DARK_AQUA));
        if (stack.m_41782_() && stack.m_41783_().m_128441_("powers")) {
            ListTag powers = stack.m_41783_().m_128437_("powers", 10);
            for (int i = 0; i < powers.size(); i++) {
                CompoundTag t = powers.m_128728_(i);
                ResourceLocation id =
                        ResourceLocation.m_135820_(t.m_128461_("id"));
                // Names are the id path with underscores turned into spaces, e.g. x:super_speed
                // shows as super speed; if m_135820_ returns null, the raw string is shown.
                String name = id != null ? id.m_135815_().replace('_', ' ') : t.m_128461_("id");
                int amp = t.m_128451_("amp");
                // amp is shown one higher and only above zero: amp 0 shows no number, amp 2 shows
                // 3.
                tooltip.add(Component.m_237113_("  \u276f " + name + (amp > 0 ? " " + (amp + 1) : ""))
                        .m_130940_(ChatFormatting.AQUA));
            }
        }
    }
}
