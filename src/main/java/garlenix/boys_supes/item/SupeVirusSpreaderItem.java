/*
 * Using the item on a block stores that block's coordinates and dimension in the stack's tag.
 * Using it in the air on the server reads and clears that mark, chooses the detonation centre,
 * runs detonate and starts a 200-tick cooldown. detonate explodes at the centre and merges a
 * server-wide list with the living entities in a box around the centre. It then calls infect on
 * those that have power effects and are not virus-immune, and counts them for the action-bar
 * message. The virus effect is looked up at each detonation; if the lookup yields null, infect
 * applies only the other effects and the damage.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.combat.PowerSwitchManager;
import garlenix.boys_supes.combat.SupeVirusHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * The Supe Virus Spreader.
 * <p>
 * Use on a block to arm a charge at that block. Use in the air to detonate: at the
 * armed block if it is in the same dimension and loaded, otherwise at the player.
 * <h2>Detonation</h2>
 * Infects every online player and every living entity near the detonation point
 * that has power effects, unless it is virus-immune.
 */
public class SupeVirusSpreaderItem extends Item {

    /**
     * Looked up through ForgeRegistries on every detonate. When nothing resolves, infect skips
     * only this effect.
     */
    private static final ResourceLocation VIRUS = new ResourceLocation("compound_v_gone_viral", "virus");

    /** Half-size of the target box around the detonation point. */
    private static final double AOE = 256.0;

    public SupeVirusSpreaderItem(Properties properties) {
        super(properties);
    }

    /** Arming: marks the clicked block. */
    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        // The mark is written only on the server, and m_19078_ receives the client flag so each
        // side returns its own result.
        if (!level.f_46443_) {
            BlockPos pos = ctx.m_8083_();
            CompoundTag tag = ctx.m_43722_().m_41784_();
            // Stored as four separate keys. m_7203_ reads vy and vz only after checking that vx is
            // present and that vdim equals the current dimension.
            tag.m_128405_("vx", pos.m_123341_());
            tag.m_128405_("vy", pos.m_123342_());
            tag.m_128405_("vz", pos.m_123343_());
            tag.m_128359_("vdim", level.m_46472_().m_135782_().toString());
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_235898_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 14, 0.3, 0.3, 0.3, 0.01);
            }
            level.m_5594_(null, pos, SoundEvents.f_144212_, SoundSource.PLAYERS, 1f, 0.8f);
            // The context may have no player, so the message is sent only when one exists.
            if (ctx.m_43723_() != null) ctx.m_43723_().m_5661_(
                    Component.m_237113_("§2Virus charge armed §7at " + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_()), true);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** Detonate. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server detonates; on the client, m_6674_ and the returned result still run.
        if (level instanceof ServerLevel sl) {
            Vec3 center = player.m_20182_();
            // Becomes true only when the marked block passes sl.m_46749_; otherwise the blast
            // stays at the player.
            boolean remote = false;
            CompoundTag tag = stack.m_41783_();
            // A mark from another dimension is left in the tag and the blast happens at the
            // player. A matching mark is removed whether or not its block passes m_46749_, so a
            // mark whose check fails is used up and the blast falls back to the player's position.
            if (tag != null && tag.m_128441_("vx") && level.m_46472_().m_135782_().toString().equals(tag.m_128461_("vdim"))) {
                BlockPos tp = new BlockPos(tag.m_128451_("vx"), tag.m_128451_("vy"), tag.m_128451_("vz"));
                if (sl.m_46749_(tp)) { center = Vec3.m_82512_(tp); remote = true; }
                tag.m_128473_("vx"); tag.m_128473_("vy"); tag.m_128473_("vz"); tag.m_128473_("vdim");
            }
            detonate(sl, player, center, remote);
            // The 200-tick cooldown is set only after a server-side detonation.
            player.m_36335_().m_41524_(this, 200);
        }
        player.m_6674_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }

    private void detonate(ServerLevel sl, Player player, Vec3 center, boolean remote) {
        MobEffect virus = ForgeRegistries.MOB_EFFECTS.getValue(VIRUS);
        // The explosion is attributed to the player, has strength 3.5, and runs before any targets
        // are gathered.
        sl.m_254849_(player, center.f_82479_, center.f_82480_, center.f_82481_, 3.5f, Level.ExplosionInteraction.MOB);

        // The set merges the two sources, so an entity that appears in both is infected and
        // counted once.
        Set<LivingEntity> targets = new HashSet<>(sl.m_7654_().m_6846_().m_11314_());
        // With AOE at 256, the box spans 512 blocks along each axis around the centre.
        targets.addAll(sl.m_45976_(LivingEntity.class, new AABB(
                center.f_82479_ - AOE, center.f_82480_ - AOE, center.f_82481_ - AOE,
                center.f_82479_ + AOE, center.f_82480_ + AOE, center.f_82481_ + AOE)));

        int infected = 0;
        for (LivingEntity e : targets) {
            // Entities without power effects, and immune ones that infect() would skip, are not
            // counted.
            if (PowerSwitchManager.getPowerEffects(e).isEmpty() || SupeVirusHandler.isVirusImmune(e)) continue;
            infect(e, virus);
            infected++;
        }

        // Big purple wave visual
        sl.m_8767_(ParticleTypes.f_123763_, center.f_82479_, center.f_82480_ + 1, center.f_82481_, 180, 5, 3, 5, 0.1);
        sl.m_8767_(ParticleTypes.f_235898_, center.f_82479_, center.f_82480_ + 1, center.f_82481_, 60, 3, 2, 3, 0.05);
        sl.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.4f, 0.8f);

        // For example, an armed detonation that infects three entities shows REMOTE DETONATION —
        // infected 3.
        player.m_5661_(Component.m_237113_((remote ? "§4§lREMOTE DETONATION §7— " : "§2§lSUPE VIRUS RELEASED §7— ") + "infected " + infected), true);

        // Advancements need a ServerPlayer
        if (player instanceof ServerPlayer sp && sp.getPersistentData().m_128471_("killed_butcher")) {
            Advancement adv = sp.f_8924_.m_129889_().m_136041_(
                    new ResourceLocation("the_boys_supes", "scorched_earth"));
            if (adv != null) sp.m_8960_().m_135988_(adv, "code");
        }
    }

    private static void infect(LivingEntity e, @Nullable MobEffect virus) {
        // Checks immunity again so that callers other than detonate are covered. detonate filters
        // first, so its count matches the entities actually infected.
        if (SupeVirusHandler.isVirusImmune(e)) return;
        // Duration -1 and amplifier 2, with the ambient, visible and showIcon arguments set to
        // false, true and true.
        if (virus != null) e.m_7292_(new MobEffectInstance(virus, -1, 2, false, true, true));
        // Six more effects follow, with fixed durations from 300 to 1800 ticks. After them comes
        // 10 damage from the source given by m_269291_().m_269425_().
        e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 400, 2));
        e.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600, 1));
        e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1800, 2));
        e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 400, 2));
        e.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 800, 2));
        e.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
        e.m_6469_(e.m_269291_().m_269425_(), 10f);
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The first line is translated; the two instruction lines after it are literal English
        // text.
        tooltip.add(Component.m_237115_("tooltip.the_boys_supes.virus_spreader").m_130940_(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.m_237113_("Right-click a block to arm a charge").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Right-click in air to detonate remotely").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
