/*
 * Defines a shield-like item whose damage stage, an int kept in the stack's tag under DMG_TAG,
 * drives how it looks: getStage reads and clamps that value, and the glint check, the display name
 * and the tooltip each take their state from getStage. The main-hand attribute multimap is built
 * once in the constructor and shared by every stack, while other slots fall back to the parent's
 * behaviour. Use calls m_6672_ on the hand and returns the held stack.
 */
package garlenix.boys_supes.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.Nullable;

/**
 * Soldier Boy's shield. Blocks like a shield and, in the main hand, gives
 * +7 attack damage and -2.8 attack speed. Its damage stage is shown in the
 * name and tooltip.
 */
public class SoldierBoyShieldItem extends Item {

    /**
     * Tag key read by getStage and written by setStage; if it is renamed, stages stored under the
     * old key read as 0.
     */
    public static final String DMG_TAG = "ShieldDamage";
    /**
     * Upper bound for both clamps. Stages 2 and 3 render the same, as chipped. If this is raised,
     * the tooltip switch must be extended, because its default branch would label stage 4 as
     * pristine.
     */
    public static final int MAX_STAGE = 3;

    /**
     * Built once per item instance and returned unchanged for the main hand, so every stack of
     * this item shares the same immutable modifiers.
     */
    private final Multimap<Attribute, AttributeModifier> attributes;

    public SoldierBoyShieldItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 7.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.8, AttributeModifier.Operation.ADDITION));
        this.attributes = b.build();
    }

    /** Damage stage, clamped to 0..MAX_STAGE; 0 is pristine. */
    public static int getStage(ItemStack stack) {
        // When m_41782_ is false the stack reads as stage 0 and m_41784_ is not called. A stored
        // value outside the range is clamped, so 5 reads as 3 and -2 reads as 0.
        return stack.m_41782_() ? Math.max(0, Math.min(MAX_STAGE, stack.m_41784_().m_128451_(DMG_TAG))) : 0;
    }

    public static void setStage(ItemStack stack, int stage) {
        // Clamps before writing, so setStage(stack, 9) stores 3 and setStage(stack, -1) stores 0.
        stack.m_41784_().m_128405_(DMG_TAG, Math.max(0, Math.min(MAX_STAGE, stage)));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only MAINHAND gets the two weapon modifiers; every other slot gets whatever super
        // returns.
        return slot == EquipmentSlot.MAINHAND ? this.attributes : super.m_7167_(slot);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A fixed 72000 for every stack, whatever its stage.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** Supports only shield blocking. */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.SHIELD_BLOCK.equals(toolAction);
    }

    /** Glints only while pristine. */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return getStage(stack) == 0;
    }

    /** Append a condition suffix to the name when damaged. */
    @Override
    public Component m_7626_(ItemStack stack) {
        Component base = super.m_7626_(stack);
        int stage = getStage(stack);
        // Stage 0 returns the parent's name with no suffix.
        if (stage <= 0) return base;
        // Stage 1 maps to the damaged key. Any higher stage, which is 2 or 3 after clamping, maps
        // to the chipped key.
        String key = stage == 1
                ? "item.the_boys_supes.soldier_boy_shield.cond_damaged"
                : "item.the_boys_supes.soldier_boy_shield.cond_chipped";
        // Builds a new component from the base name, a space and the suffix, which is yellow for
        // stage 1 and red otherwise.
        return Component.m_237119_().m_7220_(base).m_130946_(" ")
                .m_7220_(Component.m_237115_(key).m_130940_(stage == 1 ? ChatFormatting.YELLOW : ChatFormatting.RED));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The two fixed description lines are appended before the condition line.
        tooltip.add(Component.m_237115_("item.the_boys_supes.soldier_boy_shield.desc1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.the_boys_supes.soldier_boy_shield.desc2").m_130940_(ChatFormatting.RED));
        int stage = getStage(stack);
        // The default branch is reached only for stage 0, because getStage returns values in 0..3.
        Component cond = switch (stage) {
            case 1 -> Component.m_237115_("item.the_boys_supes.soldier_boy_shield.cond_damaged").m_130940_(ChatFormatting.YELLOW);
            case 2, 3 -> Component.m_237115_("item.the_boys_supes.soldier_boy_shield.cond_chipped").m_130940_(ChatFormatting.RED);
            default -> Component.m_237115_("item.the_boys_supes.soldier_boy_shield.cond_pristine").m_130940_(ChatFormatting.AQUA);
        };
        // The coloured condition component is the argument of the condition translation, and that
        // outer line is gray.
        tooltip.add(Component.m_237110_("item.the_boys_supes.soldier_boy_shield.condition", cond).m_130940_(ChatFormatting.GRAY));
    }
}
