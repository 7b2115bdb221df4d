// Stand-in for Minecraft 1.20.1's GoalSelector: only what the_boys_supes calls.
// Each tick: running goals that can no longer continue stop; idle goals whose flags are free (or held
// by a replaceable lower-priority goal) and that canUse start, taking the flags; running goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean m_8036_() { return false; }
    }) {
        @Override public boolean m_7620_() { return false; }
    };

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() {}

    /** addGoal */
    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }



    private static boolean goalContainsAnyFlags(WrappedGoal goal, EnumSet<Goal.Flag> flags) {
        for (Goal.Flag f : goal.m_7684_()) if (flags.contains(f)) return true;
        return false;
    }

    private static boolean goalCanBeReplacedForAllFlags(WrappedGoal goal, Map<Goal.Flag, WrappedGoal> locked) {
        for (Goal.Flag f : goal.m_7684_()) {
            if (!locked.getOrDefault(f, NO_GOAL).m_26002_(goal)) return false;
        }
        return true;
    }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal g : sorted()) {
            if (g.m_7620_() && (goalContainsAnyFlags(g, disabledFlags) || !g.m_8045_())) g.m_8041_();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal g : sorted()) {
            if (!g.m_7620_() && !goalContainsAnyFlags(g, disabledFlags) && goalCanBeReplacedForAllFlags(g, lockedFlags) && g.m_8036_()) {
                for (Goal.Flag f : g.m_7684_()) {
                    WrappedGoal other = lockedFlags.getOrDefault(f, NO_GOAL);
                    other.m_8041_();
                    lockedFlags.put(f, g);
                }
                g.m_8056_();
            }
        }
        m_186081_(true);
    }

    /** tickRunningGoals */
    public void m_186081_(boolean tickAll) {
        for (WrappedGoal g : sorted()) {
            if (g.m_7620_() && (tickAll || g.m_183429_())) g.m_8037_();
        }
    }

    /** Goals in priority order (stable for equal priorities: insertion order). */
    private List<WrappedGoal> sorted() {
        List<WrappedGoal> list = new ArrayList<>(availableGoals);
        list.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
        return list;
    }

}
