package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.EffectReg;
import garlenix.boys_supes.registry.ItemReg;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Elevator behaviour:
 *  - the Elevator Remote is given while standing in an elevator cage, and only there
 *  - any Supe abilities are suppressed while descending/ascending */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class ElevatorHandler {

    /**
     * Flag in the player's persistent data. It is set once levitation has carried the player off
     * the ground.
     */
    private static final String AIRBORNE = "elev_airborne";

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both phases; this filter keeps the logic to one run per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        boolean lev = player.m_21023_(MobEffects.f_19620_);
        boolean slow = player.m_21023_(MobEffects.f_19591_);
        var data = player.getPersistentData();

        // mutually exclusive: slow falling wins over levitation
        if (lev && slow) { player.m_21195_(MobEffects.f_19620_); lev = false; }

        if (lev) {
            // while airborne, mark the lift and suppress powers; once the player lands,
            // strip levitation so it's not permanent
            if (!player.m_20096_()) {
                data.m_128379_(AIRBORNE, true);
                suppressPowers(player);
            } else if (data.m_128471_(AIRBORNE)) {
                player.m_21195_(MobEffects.f_19620_);
                data.m_128379_(AIRBORNE, false);
            }
        } else {
            // not levitating: drop the airborne flag once you land or the lift ends
            if (player.m_20096_() || !slow) data.m_128379_(AIRBORNE, false);
            if (slow && !player.m_20096_()) suppressPowers(player);   // paused while in a lift
        }

        // Everything above runs every tick; the cage check and the inventory scans below run only
        // every 8th tick.
        if (player.f_19797_ % 8 != 0) return;
        boolean inside = inElevator(player.m_9236_(), player.m_20183_());
        if (inside) {
            // hasRemote keeps this to a single remote, even though the check repeats every 8
            // ticks.
            if (!hasRemote(player)) player.m_150109_().m_36054_(new ItemStack(ItemReg.ELEVATOR_REMOTE.get()));
        } else if (hasRemote(player)) {
            // leaving the cage (the remote is only held inside it) ends the lift: lift effects
            // and NULL cleared, remote removed
            player.m_21195_(EffectReg.POWER_NULL.get());
            player.m_21195_(MobEffects.f_19620_);
            player.m_21195_(MobEffects.f_19591_);
            removeRemote(player);
        }
    }

    /** While inside an elevator cage, damage in the checked tag is cancelled; all other
     *  damage goes through. */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Only damage in this tag can be cancelled; everything else stays untouched even inside
        // the cage.
        if (!event.getSource().m_269533_(DamageTypeTags.f_268549_)) return;
        if (inElevator(player.m_9236_(), player.m_20183_())) event.setCanceled(true);
    }

    private static void suppressPowers(ServerPlayer player) {
        // short, hidden refresh
        player.m_7292_(new MobEffectInstance(EffectReg.POWER_NULL.get(), 15, 0, false, false, false));
    }

    /** True when an Elevator Pad is within three blocks below or one above the position — i.e. inside the cage. */
    public static boolean inElevator(Level level, BlockPos pos) {
        // Checks five blocks, from three below the position to one above it.
        for (int dy = -3; dy <= 1; dy++) {
            if (level.m_8055_(pos.m_7918_(0, dy, 0)).m_60713_(BlockReg.ELEVATOR_PAD.get())) return true;
        }
        return false;
    }

    /** Scan the shaft for an Elevator Pad within this column, up to 220 blocks away. */
    public static BlockPos findFloor(Level level, BlockPos from, boolean down) {
        int dir = down ? -1 : 1;
        // Starts at distance 1, so a pad at the starting position is never returned. Returns null
        // when no pad lies within 220 blocks.
        for (int i = 1; i <= 220; i++) {
            BlockPos check = from.m_7918_(0, dir * i, 0);
            if (level.m_8055_(check).m_60713_(BlockReg.ELEVATOR_PAD.get())) return check;
        }
        return null;
    }

    private static boolean hasRemote(ServerPlayer player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (inv.m_8020_(i).m_41720_() == ItemReg.ELEVATOR_REMOTE.get()) return true;
        }
        return false;
    }

    private static void removeRemote(ServerPlayer player) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            // Clears every remote stack, not just the first one found.
            if (inv.m_8020_(i).m_41720_() == ItemReg.ELEVATOR_REMOTE.get()) inv.m_6836_(i, ItemStack.f_41583_);
        }
    }
}
