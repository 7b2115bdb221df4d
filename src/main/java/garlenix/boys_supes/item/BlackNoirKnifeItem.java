/*
 * Knife item that, on use, plays a sound and calls m_41524_ with itself and 6 on both sides, and
 * where level.m_5776_() is false spawns a ThrownKnifeEntity launched from the player's two
 * rotation values. Whether the player has the noir_visions effect decides both the knife's homing
 * flag and its last two launch arguments. The constructor builds one attribute map that m_7167_
 * hands out for the main hand only.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.entity.ThrownKnifeEntity;
import garlenix.boys_supes.registry.EffectReg;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** Throwable knife. Right-click throws one (short cooldown); no knife is used
 *  up in creative or while the player has the Noir-enhanced effect. Thrown
 *  knives home while the thrower has the noir_visions effect. */
public class BlackNoirKnifeItem extends Item {

    /**
     * Built once in the constructor and shared by every stack of this item; the Guava immutable
     * map cannot be changed after build().
     */
    private final Multimap<Attribute, AttributeModifier> attributes;

    public BlackNoirKnifeItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // Two ADDITION modifiers using the inherited ids f_41374_ and f_41375_: +5.0 on f_22281_
        // and -1.6 on f_22283_.
        b.put(Attributes.f_22281_, new AttributeModifier(f_41374_,
                "Weapon modifier", 5.0d, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(f_41375_,
                "Weapon modifier", -1.6d, AttributeModifier.Operation.ADDITION));
        attributes = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only MAINHAND gets the map; every other slot falls back to the inherited result.
        return slot == EquipmentSlot.MAINHAND ? attributes : super.m_7167_(slot);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The same stack object is shrunk below and returned in the result holder.
        ItemStack stack = player.m_21120_(hand);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12473_, SoundSource.PLAYERS, 0.7f, 0.7f);
        // The sound and the m_41524_ call sit before the m_5776_() check, so they run on both
        // sides.
        player.m_36335_().m_41524_(this, 6);

        // The knife entity is created only when m_5776_() is false, so one throw never spawns two
        // knives.
        if (!level.m_5776_()) {
            ThrownKnifeEntity knife = new ThrownKnifeEntity(level, player);
            knife.m_37446_(stack);
            // The effect is looked up by id on each use; when the lookup yields null, homing stays
            // false and the knife flies with the non-homing values.
            MobEffect visions = ForgeRegistries.MOB_EFFECTS
                    .getValue(new ResourceLocation("compound_v_tweaks", "noir_visions"));
            boolean homing = visions != null && player.m_21023_(visions);
            knife.setHoming(homing);
            // Launch uses m_146909_() and m_146908_() with a zero third value; a homing knife gets
            // 1.90 and 0.20 for the last two arguments instead of 2.4 and 0.6.
            knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, homing ? 1.90f : 2.4f, homing ? 0.20f : 0.6f);
            level.m_7967_(knife);
        }

        boolean enhanced = player.m_21023_(EffectReg.NOIR_ENHANCED.get());
        // Both checks must fail for the count to drop: with f_35937_ set or NOIR_ENHANCED active,
        // the stack keeps its count.
        if (!player.m_150110_().f_35937_ && !enhanced) stack.m_41774_(1);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The second argument is m_5776_(), so the result kind differs by side while the stack is
        // the same.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Returns true for every stack, whatever its data.
     */
    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237115_("item.the_boys_supes.black_noir_knife.desc")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
