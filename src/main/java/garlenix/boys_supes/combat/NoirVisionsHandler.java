/*
 * Turns a Soldier Boy kill into a permanent upgrade for a player who already carries Noir Visions.
 * The death event passes four early-exit checks: a SupeEntity victim of type Soldier Boy, a player
 * credited by the damage source, the visions effect present, and the enhanced effect absent. Only
 * then does it swap the visions for the enhanced effect and give both weapons through
 * giveIfAbsent. It ends with an action-bar message and, on the server level only, particles and a
 * sound.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.registry.EffectReg;
import garlenix.boys_supes.registry.ItemReg;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * When a player with Noir Visions kills Soldier Boy, the visions are replaced
 * by a permanent Noir Enhanced effect, and a katana and a Black Noir knife
 * are given to the player.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class NoirVisionsHandler {

    private static final ResourceLocation NOIR_VISIONS =
            new ResourceLocation("compound_v_tweaks", "noir_visions");

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof SupeEntity victim)) return;
        if (victim.getSupeType() != SupeType.SOLDIER_BOY) return;

        // Deaths not credited to a player by the damage source stop here, such as mob kills or
        // environmental damage.
        if (!(event.getSource().m_7639_() instanceof Player killer)) return;

        MobEffect visions = ForgeRegistries.MOB_EFFECTS.getValue(NOIR_VISIONS);
        // A null lookup means the visions effect is not registered, so the handler does nothing
        // rather than fail.
        if (visions == null || !killer.m_21023_(visions)) return;
        // Already enhanced players are skipped, so a second Soldier Boy kill neither re-applies
        // the effect nor hands out more weapons.
        if (killer.m_21023_(EffectReg.NOIR_ENHANCED.get())) return;

        // Noir Visions are consumed and replaced by the permanent enhanced form.
        killer.m_21195_(visions);

        // A duration of -1 makes the effect infinite, which is what makes the enhanced form
        // permanent.
        MobEffectInstance form = new MobEffectInstance(EffectReg.NOIR_ENHANCED.get(),
                -1, 0, false, true, true);
        // An empty curative list means no curative item, such as milk, can strip the effect.
        form.setCurativeItems(new ArrayList<>());
        killer.m_7292_(form);

        giveIfAbsent(killer, new ItemStack(ItemReg.KATANA.get()));
        giveIfAbsent(killer, new ItemStack(ItemReg.BLACK_NOIR_KNIFE.get()));

        killer.m_5661_(
                Component.m_237115_("message.the_boys_supes.noir_enhanced")
                        .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);

        // Particles and sounds are only sent through a ServerLevel, so this block is skipped on
        // any other level.
        if (killer.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123762_,
                    killer.m_20185_(), killer.m_20186_() + 1.2, killer.m_20189_(),
                    30, 0.4, 0.6, 0.4, 0.02);
            level.m_8767_(ParticleTypes.f_123745_,
                    killer.m_20185_(), killer.m_20186_() + 1.0, killer.m_20189_(),
                    24, 0.4, 0.6, 0.4, 0.03);
            // Passing null as the player means every nearby player hears the sound, including the
            // killer.
            level.m_6263_(null, killer.m_20185_(), killer.m_20186_(), killer.m_20189_(),
                    SoundEvents.f_12563_, SoundSource.PLAYERS, 0.6F, 1.4F);
        }
    }

    /**
     * Give to the inventory if there's room, otherwise drop at the player's feet
     * so the weapon can never vanish.
     */
    private static void giveIfAbsent(Player player, ItemStack stack) {
        // If an equal item is already in the inventory, nothing is given, so repeated calls do not
        // stack duplicates.
        if (player.m_150109_().m_36063_(stack)) return;
        // When the item cannot be added to the inventory, a copy is dropped at the player instead.
        if (!player.m_36356_(stack.m_41777_())) {
            player.m_36176_(stack.m_41777_(), false);
        }
    }
}
