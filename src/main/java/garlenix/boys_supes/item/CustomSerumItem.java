/*
 * Keeps a list of effect ids in the stack's SerumPowers list tag, written by setPowers and read
 * back by getPowers, which every other method relies on. Use only calls m_6672_ and returns
 * m_19096_, with UseAnim.DRINK and 32 from m_8105_; the effects are granted in m_5922_. There,
 * where m_5776_() is false, each id that resolves to a registered effect is added with duration -1
 * and amplifier 0. The tooltip walks the same ids, using PowerUtil for registered effects and the
 * bare path otherwise.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.client.gui.PowerUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** Serum bottle that records a list of power ids. Drinking it grants each
 *  recorded power as a permanent effect; one bottle is used up unless the
 *  drinker is in creative. */
public class CustomSerumItem extends Item {

    /**
     * Key of the list tag shared by setPowers, getPowers and, through getPowers, the tooltip.
     */
    public static final String POWERS_TAG = "SerumPowers";

    public CustomSerumItem(Properties props) {
        super(props);
    }

    /**
     * Each id is stored as its toString form in list order, duplicates kept.
     */
    public static void setPowers(ItemStack stack, List<ResourceLocation> powers) {
        ListTag list = new ListTag();
        for (ResourceLocation id : powers) list.add(StringTag.m_129297_(id.toString()));
        stack.m_41784_().m_128365_(POWERS_TAG, list);
    }

    /**
     * Returns a fresh list; an untagged stack gives an empty one without reading the tag.
     */
    public static List<ResourceLocation> getPowers(ItemStack stack) {
        List<ResourceLocation> out = new ArrayList<>();
        if (!stack.m_41782_()) return out;
        // 8 = string tag type
        ListTag list = stack.m_41784_().m_128437_(POWERS_TAG, 8);
        for (int i = 0; i < list.size(); i++) {
            // Entries for which m_135820_ returns null are dropped, so the result can be shorter
            // than the stored list.
            ResourceLocation id = ResourceLocation.m_135820_(list.m_128778_(i));
            if (id != null) out.add(id);
        }
        return out;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    /**
     * The same 32 is returned for every stack, whatever powers it holds.
     */
    @Override
    public int m_8105_(ItemStack stack) { return 32; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // No effects are granted here; granting happens in m_5922_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_()) {
            // Infinite and not removable by curative items.
            for (ResourceLocation id : getPowers(stack)) {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
                // Ids with no registered effect are skipped, so one bad id does not stop the rest.
                if (effect == null) continue;
                // Every stored power is granted at amplifier 0 with three false flags, unlike
                // PowerVialItem, whose entries carry their own amp.
                MobEffectInstance inst = new MobEffectInstance(effect, -1, 0,
                        false, false, false);
                inst.setCurativeItems(new ArrayList<>());
                entity.m_7292_(inst);
            }
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        // The shrink sits outside the side check, so it runs on both sides; non-player entities
        // and players with f_35937_ set keep the stack.
        if (entity instanceof Player p && !p.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        List<ResourceLocation> powers = getPowers(stack);
        if (powers.isEmpty()) {
            tip.add(Component.m_237115_("item.the_boys_supes.custom_serum.empty")
                    .m_130940_(ChatFormatting.GRAY));
            return;
        }
        tip.add(Component.m_237115_("item.the_boys_supes.custom_serum.grants")
                .m_130940_(ChatFormatting.AQUA));
        for (ResourceLocation id : powers) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
            // An unregistered id falls back to its path alone, e.g. somemod:speed shows as speed.
            Component name = effect != null ? PowerUtil.name(effect)
                    : Component.m_237113_(id.m_135815_());
            // Each power becomes its own prefixed DARK_AQUA line under the grants header.
            tip.add(Component.m_237113_(" \u2022 ").m_7220_(name).m_130940_(ChatFormatting.DARK_AQUA));
        }
    }
}
