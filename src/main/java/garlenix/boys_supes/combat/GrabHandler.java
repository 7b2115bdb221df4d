package garlenix.boys_supes.combat;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/** Grab an entity and carry it. Two ways to grab, both require a power:
 *   - sneak + right-click a living entity, OR
 *   - fly (elytra/creative/compound_v flight) into an entity at speed.
 *
 *  While grabbed the entity is carried, takes periodic damage and has a small chance
 *  each tick to break free. Throw it with right-click. */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class GrabHandler {

    /**
     * Grab state lives in the grabber's persistent data. The presence of this key is what counts
     * as "grabbing".
     */
    private static final String GRAB = "the_boys_supes_grab";             // grabbed entity UUID
    private static final String GRAB_TICKS = "the_boys_supes_grab_ticks";
    private static final String GRAB_FLIGHT = "the_boys_supes_grab_flight"; // boolean: flight grabs drop on landing
    /**
     * At 2% per tick, a carry reaches the full timer only about 1.8% of the time (0.98^199). At 5%
     * for large targets it almost never does.
     */
    private static final int CARRY_TICKS = 200;                           // 10s
    private static final float RESIST_CHANCE = 0.02f;                    // 2% to break free per tick while carried

    // sneak + right-click a living entity with the main hand; throws if already grabbing
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // The interact event fires once per hand; acting only on the main hand stops a single
        // click from grabbing and then throwing.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Player p = event.getEntity();
        if (p.m_9236_().m_5776_()) return;
        // While grabbing, any right-click on an entity throws, with or without sneaking.
        // Cancelling blocks the normal interaction.
        if (isGrabbing(p)) {
            throwGrabbed(p);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.CONSUME);
            return;
        }
        if (!p.m_6144_() || !isPowered(p)) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        // Self and dead entities cannot be grabbed.
        if (target == p || !target.m_6084_()) return;
        grab(p, target, false);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.CONSUME);
    }

    // right-click to throw (item-in-air interactions)
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity().m_9236_().m_5776_() || !isGrabbing(event.getEntity())) return;
        throwGrabbed(event.getEntity());
        event.setCanceled(true);
    }

    // right-click to throw (block-targeted interactions)
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity().m_9236_().m_5776_() || !isGrabbing(event.getEntity())) return;
        throwGrabbed(event.getEntity());
        event.setCanceled(true);
    }

    // carries the current grab, or fly-grabs an entity in front of a flying, powered player
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player p)) return;
        if (!(p.m_9236_() instanceof ServerLevel level)) return;
        // A player who is already grabbing never tries a second flight grab.
        if (isGrabbing(p)) {
            carry(p, level);
            return;
        }
        if (!isPowered(p) || !isFlying(p)) return;
        Vec3 vel = p.m_20184_();
        // only grab at speed
        if (vel.m_165925_() < 0.09) return;
        Vec3 look = p.m_20154_();
        // scan nearby entities; first one in front wins
        for (LivingEntity e : level.m_6443_(LivingEntity.class,
                p.m_20191_().m_82400_(2.5),
                x -> x != p && x.m_6084_())) {
            Vec3 to = e.m_20182_().m_82546_(p.m_20182_());
            // Entities almost at the player's own position have no direction to test, so they are
            // skipped.
            if (to.m_82556_() <= 0.01) continue;
            // approach must be "forward-ish" — dot > 0.5 ≈ within ~60°
            if (look.m_82526_(to.m_82541_()) <= 0.5) continue;
            // At most one grab per tick. The query's iteration order decides which entity is
            // taken.
            grab(p, e, true);
            break;
        }
    }

    // a grabber who dies or logs out lets go, so the victim gets its gravity back
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player p && isGrabbing(p)) release(p, false);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (isGrabbing(event.getEntity())) release(event.getEntity(), false);
    }

    // ===== core mechanics =====

    private static void carry(Player p, ServerLevel level) {
        Entity target = level.m_8791_(grabbedId(p));
        // The lookup searches only this level, so a target that was removed, unloaded, died or
        // sits in another level ends the grab.
        if (!(target instanceof LivingEntity victim) || !victim.m_6084_()) {
            release(p, false);
            return;
        }
        CompoundTag pd = p.getPersistentData();
        // GRAB_TICKS starts at 200 and drops by one per carry tick. The grab ends on the tick it
        // reaches 0, after 199 carried ticks.
        int ticks = pd.m_128451_(GRAB_TICKS) - 1;
        // drop the grab when the timer runs out, when a flight grab lands, or when the
        // target breaks free
        boolean flightGrab = pd.m_128471_(GRAB_FLIGHT);
        // && binds tighter than ||, so "flight grab and on ground" is one condition. The grab_free
        // message goes to player victims on all three exits, timeout included.
        if (ticks <= 0 || flightGrab && p.m_20096_()
                || victim.m_217043_().m_188501_() < RESIST_CHANCE + resistBonus(victim)) {
            release(p, false);
            if (victim instanceof Player vp) {
                vp.m_5661_(Component.m_237115_("message.the_boys_supes.grab_free")
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return;
        }
        pd.m_128405_(GRAB_TICKS, ticks);
        Vec3 look = p.m_20154_();
        // Only the x and z of the look vector are used, so looking up or down brings the hold
        // point closer than 1.4 blocks. The height is 60% of the grabber's.
        Vec3 hold = p.m_20182_().m_82520_(look.f_82479_ * 1.4, p.m_20206_() * 0.6, look.f_82481_ * 1.4);
        // carry the target: set position, kill velocity, no falling
        victim.m_20242_(true);     // no gravity while carried
        // Resetting fall distance every tick keeps the carry from building up fall damage.
        victim.f_19789_ = 0;
        victim.m_20334_(0, 0, 0);
        victim.m_6034_(hold.f_82479_, hold.f_82480_, hold.f_82481_);
        victim.f_19864_ = true;
        // held mobs drop their target
        if (victim instanceof Mob mob) mob.m_6710_(null);
        // damage and particles every 10 ticks
        if (victim.f_19797_ % 10 == 0) {
            victim.m_6469_(p.m_269291_().m_269075_(p), 2.0f);
            level.m_8767_(ParticleTypes.f_123797_,
                    victim.m_20185_(), victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(),
                    6, 0.2, 0.2, 0.2, 0.1);
        }
    }

    private static void grab(Player p, LivingEntity target, boolean flightGrab) {
        CompoundTag pd = p.getPersistentData();
        // Overwrites any earlier grab state, resetting the timer to CARRY_TICKS.
        pd.m_128362_(GRAB, target.m_20148_());
        pd.m_128405_(GRAB_TICKS, CARRY_TICKS);
        pd.m_128379_(GRAB_FLIGHT, flightGrab);
        // Gravity is switched off at once, before the first carry tick runs.
        target.m_20242_(true);
        if (p.m_9236_() instanceof ServerLevel level) {
            level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0f, 0.8f);
        }
        p.m_5661_(Component.m_237110_("message.the_boys_supes.grab_caught", target.m_7755_())
                .m_130940_(ChatFormatting.GOLD), true);
    }

    /** Throw the grabbed entity in the player's look direction with bonus damage. */
    private static void throwGrabbed(Player p) {
        // Outside a server level there is nothing to launch; the state is only cleared.
        if (!(p.m_9236_() instanceof ServerLevel level)) { release(p, false); return; }
        Entity target = level.m_8791_(grabbedId(p));
        if (target instanceof LivingEntity victim && victim.m_6084_()) {
            Vec3 look = p.m_20154_();
            victim.m_20242_(false);
            // Looking level along +x gives velocity (2.6, 0.35, 0). The vertical part is 2.0 *
            // look.y + 0.35.
            victim.m_20334_(look.f_82479_ * 2.6, look.f_82480_ * 2.0 + 0.35, look.f_82481_ * 2.6);
            victim.f_19864_ = true;
            // throw damage attributed to the player
            victim.m_6469_(p.m_269291_().m_269075_(p), 6.0f);
            level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_12314_, SoundSource.PLAYERS, 1.0f, 0.7f);
            level.m_8767_(ParticleTypes.f_123766_,
                    victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(),
                    4, 0.3, 0.3, 0.3, 0.0);
        }
        // State is cleared even when the target is gone or dead, so the grab never outlives a
        // throw.
        clear(p);
    }

    private static void release(Player p, boolean thrown) {
        if (p.m_9236_() instanceof ServerLevel level) {
            Entity target = level.m_8791_(grabbedId(p));
            // Gravity is restored only if the target is still found in this level.
            if (target instanceof LivingEntity victim) victim.m_20242_(false);
        }
        clear(p);
    }

    private static void clear(Player p) {
        CompoundTag pd = p.getPersistentData();
        pd.m_128473_(GRAB);
        pd.m_128473_(GRAB_TICKS);
        pd.m_128473_(GRAB_FLIGHT);
    }

    private static boolean isGrabbing(Player p) {
        return p.getPersistentData().m_128403_(GRAB);
    }

    private static UUID grabbedId(Player p) {
        return p.getPersistentData().m_128342_(GRAB);
    }

    private static boolean isPowered(Player p) {
        return !PowerSwitchManager.getPowerEffects(p).isEmpty();
    }

    private static boolean isFlying(Player p) {
        if (p.m_150110_().f_35935_) return true;
        if (p.m_21255_()) return true;
        if (p.m_20096_()) return false;
        var flight = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("compound_v", "creative_flight"));
        // The effect is looked up on each call; if it is not registered, the result is null and
        // the player does not count as flying.
        return flight != null && p.m_21023_(flight);
    }

    /** Extra break-free chance for targets with more than 100 max health. */
    private static float resistBonus(LivingEntity victim) {
        // Strictly greater than 100: a target with exactly 100 max health gets no bonus. Large
        // targets break free at 5% per tick.
        return victim.m_21233_() > 100 ? 0.03f : 0f;
    }
}
