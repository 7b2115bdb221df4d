package garlenix.boys_supes.entity.ai;

import garlenix.boys_supes.entity.SupeEntity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Grudge retaliation. Targets the player stored on the supe's persistent data
 * (grudge_id) until the game time in grudge_until, unless that player is in
 * Creative or Spectator mode or out of range. The goal only takes over when
 * the supe has no living target of its own.
 */
public class GrudgeTargetGoal extends TargetGoal {

    public static final String GRUDGE_ID = "grudge_id";
    public static final String GRUDGE_UNTIL = "grudge_until";
    private static final double REACQUIRE_RANGE_SQR = 48.0 * 48.0;

    private final SupeEntity supe;
    private Player grudge;

    public GrudgeTargetGoal(SupeEntity supe) {
        super(supe, false);
        this.supe = supe;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Only take over when there is no current living target.
        LivingEntity current = supe.m_5448_();
        if (current != null && current.m_6084_()) return false;

        CompoundTag data = supe.getPersistentData();
        if (!data.m_128403_(GRUDGE_ID)) return false;
        // The comparison is strict, so the grudge still holds at exactly the grudge_until game
        // time.
        if (supe.m_9236_().m_46467_() > data.m_128454_(GRUDGE_UNTIL)) return false;   // grudge expired

        UUID id = data.m_128342_(GRUDGE_ID);
        Player p = supe.m_9236_().m_46003_(id);
        if (p == null || !p.m_6084_() || p.m_7500_() || p.m_5833_()) return false;    // gone / creative / spectator
        // Squared distance against 48·48 = 2304, which means 48 blocks, without a square root.
        if (supe.m_20280_(p) > REACQUIRE_RANGE_SQR) return false;                     // too far to track
        this.grudge = p;
        return true;
    }

    @Override
    public void m_8056_() {
        // grudge holds the player found by the start check above.
        this.f_26137_ = grudge;   // TargetGoal's internal target field
        supe.m_6710_(grudge);
        super.m_8056_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = supe.m_5448_();
        // Continuing does not recheck the player's game mode, range or identity. The goal ends
        // only when the current target dies or is cleared, or when the grudge expires.
        if (target == null || !target.m_6084_()) return false;
        CompoundTag data = supe.getPersistentData();
        if (supe.m_9236_().m_46467_() > data.m_128454_(GRUDGE_UNTIL)) return false;   // expired
        return true;
    }
}
