/*
 * Handles a shield item owned by Soldier Boy through Forge event callbacks, using one shared piece
 * of state, the static LAST_DEGRADE map. On a hurt event, onHurt cancels a qualifying hit to an
 * entity blocking with the shield. It plays effects, pushes the attacker away and calls
 * tryDegradeShield, which uses countAssaultingSupes and hasLaserOrBlast to decide whether the
 * shield's stage advances or it shatters. Every server tick, onTick applies an effect while the
 * wearer blocks. It sends any other holder who fails isSoldierBoy through ejectShield, which drops
 * the shield as an item. onItemSpawn turns a shield item joining a server level into a placed
 * block via findGround and placeShield, and onPickup stops anyone but Soldier Boy from collecting
 * it.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.block.SoldierBoyShieldBlock;
import garlenix.boys_supes.entity.SupeEntity;
import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.item.SoldierBoyShieldItem;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.EffectReg;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class SoldierBoyShieldHandler {

    /**
     * Shared by the absorb burst, the stage-change burst and the orbiting ring in onTick: colour
     * components (1, 0.84, 0.25) with particle scale 1.2.
     */
    private static final DustParticleOptions GOLD =
            new DustParticleOptions(new Vector3f(1f, 0.84f, 0.25f), 1.2f);

    /** Supes with a laser or blast power needed at once before a blocked hit degrades the shield. */
    private static final int MIN_ASSAULTING_SUPES = 2;
    /**
     * Passed with the target's bounding box to the entity query in countAssaultingSupes, which
     * bounds where targeting supes are searched for.
     */
    private static final double ASSAULT_SCAN_RADIUS = 40.0;
    /**
     * Measured in the same units as the level time read in tryDegradeShield. For example, if a
     * degrade happens at time 100, qualifying hits at 101 through 129 are ignored and the next one
     * can land at 130.
     */
    private static final int DEGRADE_COOLDOWN = 30;
    /**
     * Keyed by the wearer's UUID and holding the time of that wearer's last counted degrade; it is
     * a plain HashMap shared by all calls to tryDegradeShield.
     */
    private static final Map<UUID, Long> LAST_DEGRADE = new HashMap<>();

    /** True for a non-empty stack of the shield item. */
    public static boolean isShield(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() == BlockReg.SOLDIER_BOY_SHIELD_ITEM.get();
    }

    /**
     * Checks the same two stacks that ejectShield clears as the main hand and the off hand.
     */
    private static boolean isHolding(LivingEntity living) {
        return isShield(living.m_21205_()) || isShield(living.m_21206_());
    }

    /** True while the entity is blocking with the shield. */
    private static boolean isBlockingShield(LivingEntity living) {
        return living.m_21254_() && isShield(living.m_21211_());
    }

    /**
     * Three independent routes count as Soldier Boy: a SupeEntity of that type, any entity
     * carrying the compound_v chest_blast effect, or a player whose ShapeshiftManager form string
     * equals the Soldier Boy entity type id. onTick and onPickup use the result to decide who may
     * keep the shield.
     */
    public static boolean isSoldierBoy(LivingEntity living) {
        if (living instanceof SupeEntity supe && supe.getSupeType() == SupeType.SOLDIER_BOY) return true;
        if (hasChestBlast(living)) return true;
        if (living instanceof Player player) {
            return SupeType.SOLDIER_BOY.getEntityType().getId().toString()
                    .equals(ShapeshiftManager.getForm(player));
        }
        return false;
    }

    /**
     * Looks the effect up by id on every call; when the lookup yields null the entity does not
     * count as having it.
     */
    private static boolean hasChestBlast(LivingEntity living) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("compound_v", "chest_blast"));
        return effect != null && living.m_21023_(effect);
    }

    /** True when the attacker is a supe entity, has active power effects, or is a player with Rage. */
    private static boolean isSuperpowerDamage(Entity source) {
        // A null source entity fails both instanceof tests, so it falls through to false.
        if (source instanceof SupeEntity) return true;
        if (source instanceof LivingEntity living) {
            if (!PowerSwitchManager.getPowerEffects(living).isEmpty()) return true;
            if (living instanceof Player player
                    && player.m_21023_(EffectReg.RAGE.get())) return true;
        }
        return false;
    }

    /**
     * While blocking, the shield absorbs damage from supes and damage of the tagged type.
     * The hit may degrade the shield when 2+ supes assault the wearer at once.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (!isBlockingShield(target)) return;

        DamageSource source = event.getSource();
        // The hit is absorbed when the causing entity is powered, or when the damage carries the
        // DamageTypeTags.f_268745_ tag even with no causing entity; any other damage to a blocking
        // wearer passes through untouched.
        if (!isSuperpowerDamage(source.m_7639_()) && !source.m_269533_(DamageTypeTags.f_268745_)) return;

        // Ethereal absorb — the wearer takes nothing from the hit.
        event.setCanceled(true);
        target.m_20095_();

        // The cancel above also takes effect on the client side; only effects, knockback and
        // degradation are limited to a server level.
        if (!(target.m_9236_() instanceof ServerLevel level)) return;

        level.m_8767_(GOLD,
                target.m_20185_(), target.m_20186_() + 1.1, target.m_20189_(), 24, 0.4, 0.5, 0.4, 0.12);
        level.m_8767_(ParticleTypes.f_123797_,
                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 8, 0.3, 0.4, 0.3, 0.1);
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_12346_, SoundSource.PLAYERS, 1.2f, 0.6f);
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8f, 0.7f);

        // Shield reaction — the hit bounces the attacker back, never the wearer.
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != target) {
            // Points from the wearer to the attacker, so the push sends the attacker away. When
            // both stand at nearly the same spot there is no direction, and the guard skips the
            // push.
            Vec3 away = attacker.m_20182_().m_82546_(target.m_20182_());
            if (away.m_82556_() > 1.0E-4) {
                Vec3 dir = away.m_82541_();
                // Only the horizontal direction is scaled by 1.3, with a fixed 0.35 upward. An
                // attacker due east of the wearer, dir (1, 0, 0), gets (1.3, 0.35, 0).
                attacker.m_5997_(dir.f_82479_ * 1.3, 0.35, dir.f_82481_ * 1.3);
                attacker.f_19864_ = true;
            }
        }

        // The causing entity may be null or not a supe; degradation can still happen because
        // nearby targeting supes are counted too.
        tryDegradeShield(target, level, source.m_7639_());
    }

    /** Moves the shield one stage closer to breaking when enough supes assault the wearer;
     *  at the last stage the shield shatters. */
    private static void tryDegradeShield(LivingEntity target, ServerLevel level, Entity attackerHint) {
        if (countAssaultingSupes(target, level, attackerHint) < MIN_ASSAULTING_SUPES) return;

        long time = level.m_46467_();
        Long last = LAST_DEGRADE.get(target.m_20148_());
        // The time >= last test means that if the level time is lower than the stored stamp, the
        // cooldown is ignored and the hit proceeds.
        if (last != null && time >= last && time - last < DEGRADE_COOLDOWN) return;
        // The stamp is written before the shield stack is checked, so a qualifying hit starts a
        // cooldown even if the check below then returns.
        LAST_DEGRADE.put(target.m_20148_(), time);

        // Uses the same stack isBlockingShield tested, so the blocking shield is the one that
        // degrades.
        ItemStack shield = target.m_21211_();
        if (!isShield(shield)) return;

        // The next stage is the stored stage plus one. A shield stored at MAX_STAGE - 1 therefore
        // shatters on its next qualifying hit rather than being stored as MAX_STAGE.
        int stage = SoldierBoyShieldItem.getStage(shield) + 1;
        double x = target.m_20185_(), y = target.m_20186_() + 1.0, z = target.m_20189_();

        if (stage >= SoldierBoyShieldItem.MAX_STAGE) {
            // The stack object is changed in place; the effects below are built from a fresh
            // shield stack, not this one.
            shield.m_41774_(1);
            target.m_5810_();
            level.m_8767_(ParticleTypes.f_123813_, x, y, z, 1, 0, 0, 0, 0);
            level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_,
                            new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get())),
                    x, y, z, 40, 0.4, 0.5, 0.4, 0.15);
            level.m_6263_(null, x, y, z, SoundEvents.f_11665_, SoundSource.PLAYERS, 1.2f, 0.7f);
            level.m_6263_(null, x, y, z, SoundEvents.f_12018_, SoundSource.PLAYERS, 1.2f, 0.8f);
            if (target instanceof Player player) {
                player.m_5661_(Component.m_237115_(
                        "message.the_boys_supes.shield_shattered").m_130940_(ChatFormatting.RED), true);
            }
            return;
        }

        SoldierBoyShieldItem.setStage(shield, stage);
        level.m_8767_(GOLD, x, y, z, 18, 0.4, 0.4, 0.4, 0.1);
        level.m_8767_(ParticleTypes.f_123797_, x, y, z, 10, 0.3, 0.3, 0.3, 0.2);
        level.m_6263_(null, x, y, z, SoundEvents.f_11668_, SoundSource.PLAYERS, 0.9f, 1.4f);
        if (target instanceof Player player) {
            // The first stage gets the damaged message, and every later stage below MAX_STAGE gets
            // the chipped one.
            String key = stage == 1 ? "message.the_boys_supes.shield_damaged"
                    : "message.the_boys_supes.shield_chipped";
            player.m_5661_(Component.m_237115_(key).m_130940_(ChatFormatting.GOLD), true);
        }
    }

    /** Counts supes actively aiming superpowers at the target: the direct attacker (if it
     *  itself carries one) plus nearby supes currently targeting the wearer. */
    private static int countAssaultingSupes(LivingEntity target, ServerLevel level, Entity directAttacker) {
        // A set of UUIDs counts each supe once. A laser-carrying direct attacker that also targets
        // the wearer shows up in both steps but counts as 1, which stays below
        // MIN_ASSAULTING_SUPES.
        Set<UUID> attackers = new HashSet<>();
        // Only a SupeEntity with a matching effect counts as the direct attacker; a powered player
        // never adds to the count.
        if (directAttacker instanceof SupeEntity directSupe && hasLaserOrBlast(directSupe)) {
            attackers.add(directSupe.m_20148_());
        }

        // The filter excludes the wearer itself, in case it is a SupeEntity, and keeps only supes
        // whose m_5448_ is the wearer and that carry a matching effect.
        List<SupeEntity> nearby = level.m_6443_(SupeEntity.class,
                target.m_20191_().m_82400_(ASSAULT_SCAN_RADIUS),
                supe -> supe != target && supe.m_5448_() == target && hasLaserOrBlast(supe));
        for (SupeEntity supe : nearby) attackers.add(supe.m_20148_());

        return attackers.size();
    }

    private static boolean hasLaserOrBlast(LivingEntity living) {
        for (MobEffectInstance instance : living.m_21220_()) {
            ResourceLocation id =
                    ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
            // Any namespace that starts with compound_v qualifies, and unregistered effects with a
            // null key are skipped.
            if (id == null || !id.m_135827_().startsWith("compound_v")) continue;
            String path = id.m_135815_();
            // Plain substring matches on the effect path: for example, compound_v:chest_blast
            // matches on "blast".
            if (path.contains("laser") || path.contains("eyes")
                    || path.contains("heat") || path.contains("blast")) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        // Client-side ticks are ignored, so ejection and the orbit particles run only on the
        // server.
        if (!(living.m_9236_() instanceof ServerLevel level)) return;

        // The effect is given a 12-tick duration and reapplied on every tick of blocking, so it
        // runs out about 12 ticks after blocking stops.
        if (isBlockingShield(living)) {
            // Resistance while the shield is up.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 12, 1, false, false, false));

            // Runs every 4th tick. The angle grows 0.15 per tick, so the ring turns 0.6 radians
            // between bursts; at tick 40 the four points sit at 6.0, 7.57, 9.14 and 10.71 radians
            // on a 0.7 radius, 1.0 above the feet.
            if (living.f_19797_ % 4 == 0) {
                double angle = living.f_19797_ * 0.15;
                for (int i = 0; i < 4; i++) {
                    double a = angle + i * Math.PI / 2.0;
                    level.m_8767_(GOLD,
                            living.m_20185_() + Math.cos(a) * 0.7, living.m_20186_() + 1.0,
                            living.m_20189_() + Math.sin(a) * 0.7, 1, 0, 0, 0, 0);
                }
            }
            // While blocking, the ejection check is skipped for that tick.
            return;
        }

        // A holder who isn't Soldier Boy loses the shield and fires a chest blast.
        if (isHolding(living) && !isSoldierBoy(living)) {
            // Players whose f_35937_ ability flag is set keep the shield and trigger no blast.
            if (living instanceof Player player && player.m_150110_().f_35937_) return;
            ejectShield(living, level);
        }
    }

    /** Strips every shield from the holder, fires a chest blast and drops one shield
     *  item at their feet. */
    private static void ejectShield(LivingEntity living, ServerLevel level) {
        // For players every inventory slot is scanned and each shield stack is emptied; other
        // entities are checked only in the two hands. However many stacks are removed, exactly one
        // shield item is dropped.
        boolean ripped = false;
        if (living instanceof Player player) {
            Inventory inv = player.m_150109_();
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (isShield(inv.m_8020_(i))) {
                    inv.m_6836_(i, ItemStack.f_41583_);
                    ripped = true;
                }
            }
        } else {
            if (isShield(living.m_21205_())) {
                living.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                ripped = true;
            }
            if (isShield(living.m_21206_())) {
                living.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                ripped = true;
            }
        }
        // No message, blast or drop happens when no shield stack was actually found.
        if (!ripped) return;

        if (living instanceof Player player) {
            player.m_5661_(Component.m_237115_(
                    "message.the_boys_supes.shield_rejects").m_130940_(ChatFormatting.RED), true);
        }

        chestBlast(level, living);

        // Spawning this entity fires onItemSpawn, which may turn it into a placed block; otherwise
        // it lies as an item that onPickup keeps from non-Soldier Boy entities.
        ItemEntity dropped = new ItemEntity(level, living.m_20185_(), living.m_20186_() + 0.4,
                living.m_20189_(), new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get()));
        dropped.m_32052_(living.m_20148_());
        dropped.m_20334_(0, 0.1, 0);
        level.m_7967_(dropped);
    }

    /** "Opening the chest": a small blast burst at the entity's chest. */
    public static void chestBlast(ServerLevel level, LivingEntity living) {
        // The burst is centred halfway up the entity's m_20206_ value. The explosion has a null
        // source entity, power 2.0 and the MOB interaction mode.
        double y = living.m_20186_() + living.m_20206_() * 0.5;
        level.m_8767_(ParticleTypes.f_123813_,
                living.m_20185_(), y, living.m_20189_(), 3, 0.2, 0.2, 0.2, 0);
        level.m_6263_(null, living.m_20185_(), y, living.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, 1.2f);
        level.m_254849_(null, living.m_20185_(), y, living.m_20189_(), 2.0F, Level.ExplosionInteraction.MOB);
    }

    // ---- Place a dropped shield item as a block ----

    @SubscribeEvent
    public static void onItemSpawn(EntityJoinLevelEvent event) {
        // Only server levels take part, and only item entities whose stack passes isShield.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ItemEntity item)) return;
        if (!isShield(item.m_32055_())) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // Place it just in front of the owner, facing where they look.
        Direction facing = Direction.NORTH;
        // Defaults are NORTH and the item's own block position. These are used when there is no
        // owner, or when the owner's look has almost no horizontal part (squared length at most
        // 1.0E-4).
        BlockPos origin = item.m_20183_();
        Entity owner = item.m_19749_();
        if (owner != null) {
            Vec3 look = owner.m_20154_();
            Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
            if (flat.m_82556_() > 1.0E-4) {
                flat = flat.m_82541_();
                facing = Direction.m_122366_(flat.f_82479_, 0, flat.f_82481_);
                // The target point is 1.6 blocks ahead of the owner along the flattened look, one
                // block above the owner's y.
                Vec3 front = owner.m_20182_().m_82549_(flat.m_82490_(1.6));
                origin = BlockPos.m_274561_(front.f_82479_, owner.m_20186_() + 1, front.f_82481_);
            }
        }

        BlockPos pos = findGround(level, origin);
        // Falls back to searching from the item's own position; if both searches fail, the item
        // enters the level normally.
        if (pos == null) {
            pos = findGround(level, item.m_20183_());
        }
        if (pos == null) return;

        if (placeShield(level, pos, facing)) {
            // Cancelling the join stops the item entity from being added, so only a successful
            // placement consumes the drop.
            event.setCanceled(true);
            level.m_5594_(null, pos, SoundEvents.f_12200_, SoundSource.PLAYERS, 0.8f, 0.8f);
        }
    }

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        // This pairs with ejection, so a rejected shield cannot be collected again by the entity
        // that dropped it.
        if (isShield(event.getItem().m_32055_()) && !isSoldierBoy(event.getEntity())) {
            // Only Soldier Boy may pick it up.
            event.setCanceled(true);
        }
    }

    /**
     * Scans at most 12 positions, starting at start itself and moving down one block each step. It
     * returns the first position whose own state passes one of two checks and whose lower
     * neighbour is not the first kind and passes the upward-face check; it returns null when none
     * of the 12 qualifies.
     */
    private static BlockPos findGround(Level level, BlockPos start) {
        BlockPos.MutableBlockPos pos = start.m_122032_();
        for (int i = 0; i < 12; i++) {
            BlockState here = level.m_8055_(pos);
            BlockState below = level.m_8055_(pos.m_7495_());
            if ((here.m_60795_() || here.m_247087_())
                    && !below.m_60795_()
                    && below.m_60783_(level, pos.m_7495_(), Direction.UP)) {
                return pos.m_7949_();
            }
            pos.m_122173_(Direction.DOWN);
        }
        return null;
    }

    private static boolean placeShield(ServerLevel level, BlockPos pos, Direction facing) {
        BlockState here = level.m_8055_(pos);
        // Repeats findGround's test on the chosen position itself, then returns whether setting
        // the FACING-adjusted default block state succeeded.
        if (!here.m_60795_() && !here.m_247087_()) return false;
        return level.m_7731_(pos,
                BlockReg.SOLDIER_BOY_SHIELD.get().m_49966_()
                        .m_61124_(SoldierBoyShieldBlock.FACING, facing), 3);
    }
}
