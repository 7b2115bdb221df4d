/*
 * Upgrades laser eyes or blood control into a permanent Odessa mark by chance. Each time a server
 * player gains one of these effects, onPowerGained runs several gates: not already marked, no
 * recent Temp V drink, and outside the roll cooldown. It then rolls CHANCE, and a win schedules
 * grant for the server's next task. grant applies the mark and the advanced power, then plays
 * particles, sounds and a message. The admin commands call grant directly and bypass every gate.
 * While the mark is present, onTick keeps strength applied and emits occasional particles.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Odessa strain: gaining laser eyes or blood control has a chance (rate-limited
 * per player) to grant a permanent Odessa mark together with the advanced form of
 * that power.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class OdessaHandler {

    /**
     * The roll succeeds when a random float in [0, 1) is below this value, so 40% of rolls win.
     */
    public static final float CHANCE = 0.40F;
    /**
     * Minimum gap between rolls, measured in the level game time read in onPowerGained.
     */
    private static final long ROLL_COOLDOWN = 200L;

    /**
     * Persistent-data key holding the game time of the player's last roll. A missing key reads as
     * 0, so on a world whose time is still 150, 150 - 0 < 200 and the roll is skipped.
     */
    private static final String LAST_ROLL = "the_boys_supes_odessa_roll";

    private static final ResourceLocation LASER_BASIC = new ResourceLocation("compound_v", "laser_eyes_basic");
    private static final ResourceLocation LASER_ADVANCED = new ResourceLocation("compound_v", "laser_eyes_advanced");
    private static final ResourceLocation LASER_LEGACY = new ResourceLocation("compound_v", "laser_eyes");
    private static final ResourceLocation BLOOD_CONTROL = new ResourceLocation("compound_v_tweaks", "blood_control");

    /**
     * The basic, advanced and legacy laser ids all count as laser eyes.
     */
    private static boolean isLaser(ResourceLocation id) {
        return id.equals(LASER_BASIC) || id.equals(LASER_ADVANCED) || id.equals(LASER_LEGACY);
    }

    @SubscribeEvent
    public static void onPowerGained(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(event.getEffectInstance().m_19544_());
        if (id == null) return;

        boolean laser = isLaser(id);
        boolean blood = id.equals(BLOOD_CONTROL);
        if (!laser && !blood) return;

        // A marked player never rolls again.
        if (player.m_21023_(EffectReg.ODESSA.get())) return;

        // No roll is made while TempVStripHandler reports a recent Temp V drink.
        if (TempVStripHandler.recentlyDrankTempV(player)) return;

        long now = player.m_9236_().m_46467_();
        // The timestamp is written before the roll, so a lost roll also starts the cooldown. With
        // a roll at time 1000, a gain at 1150 gives 150 < 200 and is skipped, while a gain at 1200
        // may roll.
        if (now - player.getPersistentData().m_128454_(LAST_ROLL) < ROLL_COOLDOWN) return;
        player.getPersistentData().m_128356_(LAST_ROLL, now);

        // The game stores the power being gained only after this event, so a won grant waits for the
        // server's next task, where it can replace that power.
        if (player.m_9236_().f_46441_.m_188501_() < CHANCE) {
            // The task captures the player and the blood flag and is queued at the server's
            // current tick count.
            player.m_20194_().m_6937_(new TickTask(player.m_20194_().m_129921_(), () -> grant(player, blood)));
        }
    }

    /**
     * The mark is permanent and has no curative items. Called from the commands, this method skips
     * the chance, the cooldown and the check for an existing mark.
     */
    public static void grant(ServerPlayer player, boolean blood) {
        MobEffectInstance mark = new MobEffectInstance(EffectReg.ODESSA.get(), -1, 0, false, true, true);
        mark.setCurativeItems(new ArrayList<>());
        player.m_7292_(mark);

        // Blood control, or advanced laser eyes replacing the basic ones.
        if (blood) {
            addPinnaclePower(player, BLOOD_CONTROL);
        } else {
            MobEffect basic = ForgeRegistries.MOB_EFFECTS.getValue(LASER_BASIC);
            // The basic laser effect is removed before the advanced one is added.
            if (basic != null) player.m_21195_(basic);
            addPinnaclePower(player, LASER_ADVANCED);
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            double x = player.m_20185_(), y = player.m_20186_() + 1.0, z = player.m_20189_();
            level.m_8767_(ParticleTypes.f_123767_, x, y, z, 80, 0.6, 0.9, 0.6, 0.25);
            level.m_8767_(ParticleTypes.f_123747_, x, y, z,  1, 0.0, 0.0, 0.0, 0.0);
            level.m_8767_(ParticleTypes.f_123810_, x, y, z, 40, 0.5, 0.8, 0.5, 0.05);
            level.m_6263_(null, x, y, z, SoundEvents.f_12513_,  SoundSource.PLAYERS, 1.0F, 0.9F);
            level.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 0.6F);
        }

        player.m_5661_(Component.m_237115_(blood
                        ? "message.the_boys_supes.odessa_blood"
                        : "message.the_boys_supes.odessa_laser")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
    }

    /**
     * Adds the effect as permanent with its particle flag off and no curative items. The method
     * does nothing if the id is not registered.
     */
    private static void addPinnaclePower(ServerPlayer player, ResourceLocation id) {
        MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (eff == null) return;
        MobEffectInstance inst = new MobEffectInstance(eff, -1, 0, false, false, true);
        inst.setCurativeItems(new ArrayList<>());
        player.m_7292_(inst);
    }

    /**
     * While marked: constant strength and occasional glow particles.
     */
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(EffectReg.ODESSA.get())) return;

        // ambient, without particles or icon.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 0, true, false, false));

        // Particles appear on every 12th tick of the player's tick count, and only on a server
        // level.
        if (player.f_19797_ % 12 == 0 && player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_175828_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    2, 0.35, 0.5, 0.35, 0.0);
        }
    }

    /** Admin: grant either Odessa strain to the player running the command. */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
        // Both spellings register the same tree, and each needs permission level 2.
        d.register(Commands.m_82127_("odesa")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("laser").executes(c -> run(c.getSource(), false)))
                .then(Commands.m_82127_("blood").executes(c -> run(c.getSource(), true))));
        d.register(Commands.m_82127_("odessa")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("laser").executes(c -> run(c.getSource(), false)))
                .then(Commands.m_82127_("blood").executes(c -> run(c.getSource(), true))));
    }

    /**
     * Returns 1 after granting to a player. Any other source, such as the console, gets an error
     * message and 0.
     */
    private static int run(CommandSourceStack src, boolean blood) {
        if (src.m_81373_() instanceof ServerPlayer p) {
            grant(p, blood);
            return 1;
        }
        src.m_81352_(Component.m_237113_("Only a player can take the Odessa strain."));
        return 0;
    }
}
