package garlenix.boys_supes.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * A charm tied to one power.
 *
 * {@link #grantTo(Player)} applies the power as a permanent effect and, if
 * set, colours the Compound V laser.
 *
 * The Compound V laser colour is stored on the player's persistent data with
 * the key {@code "compound_v_laser_color"}.
 */
public class CharmItem extends Item {

    private final ResourceLocation power;
    private final int amplifier;
    /**
     * Only negative values mean unchanged; 0 passes the check in grantTo and is stored.
     */
    private final int laserColor;

    /**
     * @param power      Registry name of the mob effect this charm grants.
     * @param amplifier  Effect amplifier (0 = level I).
     * @param laserColor Colour applied to the Compound V laser, or a
     *                   negative value to leave the laser colour unchanged.
     */
    public CharmItem(ResourceLocation power, int amplifier, int laserColor, Properties props) {
        super(props);
        this.power = power;
        this.amplifier = amplifier;
        this.laserColor = laserColor;
    }

    /** Applies the power and laser colour to the given player. */
    public void grantTo(Player player) {
        // An unknown power id applies no effect, but the laser colour below is still written.
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(power);
        if (effect != null) {
            // infinite, not ambient, particles and icon shown
            MobEffectInstance inst = new MobEffectInstance(
                    effect, -1, amplifier, false, true, true);
            inst.setCurativeItems(new ArrayList<>()); // no curative item removes it
            player.m_7292_(inst);
        }
        if (laserColor >= 0) {
            // Overwrites any colour stored earlier, so the last charm granted with a colour wins.
            player.getPersistentData().m_128405_("compound_v_laser_color", laserColor);
        }
    }

    /** The name of the granted power, for tooltips. */
    public Component powerName() {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(power);
        // An unregistered power shows a literal "???" instead of failing.
        return effect != null ? Component.m_237115_(effect.m_19481_()) : Component.m_237113_("???");
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, net.minecraft.world.InteractionHand hand) {
        if (!level.m_5776_()) grantTo(player);
        return net.minecraft.world.InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    /** Always shows the enchantment glint. */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.the_boys_supes.charm")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.the_boys_supes.charm_power", powerName())
                .m_130940_(ChatFormatting.AQUA));
    }
}
