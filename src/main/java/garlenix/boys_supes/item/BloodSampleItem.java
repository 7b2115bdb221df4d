/*
 * Records a sample in the stack's tag as two strings, an entity type's registry id under
 * SampleType and the entity's display name under SampleName. A stack counts as filled only when
 * SampleType is present, and isFilled gates every other method, so a stray SampleName alone never
 * makes a stack filled. The two fill paths, m_6880_ on a target and m_7203_ on the player when
 * m_6144_() is true, share fill and the same split-one-off logic, and both write only where
 * m_5776_() is false.
 */
package garlenix.boys_supes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** Test tube that stores one entity's blood: its entity type and name. Using
 *  an empty tube on a living entity fills it from that entity; sneak-use fills
 *  it from yourself. From a stack, one tube is split off and filled. */
public class BloodSampleItem extends Item {

    /**
     * Keys shared by fill and the readers; stacks written under a different key would no longer
     * read as filled.
     */
    public static final String TYPE_TAG = "SampleType";
    public static final String NAME_TAG = "SampleName";

    public BloodSampleItem(Properties props) { super(props); }

    public static boolean isFilled(ItemStack stack) {
        // m_41782_() is tested before m_41784_() is read, so a false first test returns without
        // touching the tag.
        return stack.m_41782_() && stack.m_41784_().m_128441_(TYPE_TAG);
    }

    @Nullable
    public static ResourceLocation getSampleType(ItemStack stack) {
        if (!isFilled(stack)) return null;
        // The parsed value is returned as is, so callers must handle null both for empty stacks
        // and for whatever m_135820_ yields.
        return ResourceLocation.m_135820_(stack.m_41784_().m_128461_(TYPE_TAG));
    }

    public static String getSampleName(ItemStack stack) {
        // Empty stacks give "" rather than null, so the name and tooltip code can pass the result
        // straight into a translatable component.
        return isFilled(stack) ? stack.m_41784_().m_128461_(NAME_TAG) : "";
    }

    private static void fill(ItemStack stack, LivingEntity from) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(from.m_6095_());
        // An entity type without a registry key leaves the stack unwritten, so it stays empty.
        if (id == null) return;
        CompoundTag tag = stack.m_41784_();
        // Both keys are written together here and nowhere else in this class.
        tag.m_128359_(TYPE_TAG, id.toString());
        tag.m_128359_(NAME_TAG, from.m_7755_().getString());
    }

    /** Using an empty sample on any living entity fills it with that entity's
     *  blood. A filled sample does nothing. */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // PASS on a filled stack leaves the click to other handling instead of consuming it.
        if (isFilled(stack)) return InteractionResult.PASS;
        if (!player.m_9236_().m_5776_()) {
            // With a count of 1 the held stack itself is filled; otherwise one tube is split off
            // and filled, so the rest stay empty. Example: 16 empty tubes leave 15 in hand plus
            // one filled tube.
            ItemStack sample = stack.m_41613_() == 1 ? stack : stack.m_41620_(1);
            fill(sample, target);
            // Only a split-off sample needs placing; if m_36054_ returns false for it, it is
            // passed to m_36176_ instead.
            if (sample != stack && !player.m_150109_().m_36054_(sample)) {
                player.m_36176_(sample, false);
            }
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11967_, SoundSource.PLAYERS, 0.7f, 1.6f);
            player.m_5661_(Component.m_237110_("message.the_boys_supes.sample_taken", target.m_7755_())
                    .m_130940_(ChatFormatting.RED), true);
        }
        // m_6674_ runs on both sides, unlike the fill above.
        player.m_6674_(hand);
        return InteractionResult.m_19078_(player.m_9236_().m_5776_());
    }

    /** Crouch + right-click empty: sample yourself (same guard — only empty samples). */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Without m_6144_() or with a filled stack the method returns m_19098_ and changes
        // nothing.
        if (!player.m_6144_() || isFilled(stack)) return InteractionResultHolder.m_19098_(stack);
        if (!level.m_5776_()) {
            // Same split rule as m_6880_, but the player is the source, and the pitch below is 1.4
            // instead of 1.6.
            ItemStack sample = stack.m_41613_() == 1 ? stack : stack.m_41620_(1);
            fill(sample, player);
            if (sample != stack && !player.m_150109_().m_36054_(sample)) {
                player.m_36176_(sample, false);
            }
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11967_, SoundSource.PLAYERS, 0.7f, 1.4f);
            player.m_5661_(Component.m_237110_("message.the_boys_supes.sample_taken", player.m_7755_())
                    .m_130940_(ChatFormatting.RED), true);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * The glint follows the filled state, so an empty tube has none.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return isFilled(stack); }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A filled stack's name is built from the stored name string, not from the stored type.
        if (isFilled(stack))
            return Component.m_237110_("item.the_boys_supes.blood_sample.filled", getSampleName(stack));
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Filled stacks show only the contents line; empty ones show the empty line and the hint
        // line.
        if (isFilled(stack)) {
            tip.add(Component.m_237110_("item.the_boys_supes.blood_sample.contains", getSampleName(stack))
                    .m_130940_(ChatFormatting.RED));
        } else {
            tip.add(Component.m_237115_("item.the_boys_supes.blood_sample.empty")
                    .m_130940_(ChatFormatting.GRAY));
            tip.add(Component.m_237115_("item.the_boys_supes.blood_sample.hint")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
