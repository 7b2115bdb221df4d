// Stand-in for Minecraft 1.20.1's AdvancementProgress: only what the_boys_supes calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps only a done flag for each criterion, unlike the game's progress, which also records when
 * each criterion was obtained.
 */
public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();
    private String[][] requirements = new String[0][];

    /** update(criteria, requirements) */
    public void m_8198_(Map<String, Criterion> criteria, String[][] requirements) {
        this.criteria.keySet().retainAll(criteria.keySet());
        for (String k : criteria.keySet()) this.criteria.putIfAbsent(k, false);
        this.requirements = requirements;
    }

    /** isDone(): every requirement group has a done criterion */
    public boolean m_8193_() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String c : group) if (Boolean.TRUE.equals(criteria.get(c))) { any = true; break; }
            if (!any) return false;
        }
        return true;
    }
    /** grantProgress(criterion): false when unknown or already done */
    public boolean m_8196_(String criterion) {
        if (!Boolean.FALSE.equals(criteria.get(criterion))) return false;
        criteria.put(criterion, true);
        return true;
    }
    private List<String> names(boolean done) {
        List<String> l = new ArrayList<>();
        criteria.forEach((k, v) -> { if (v == done) l.add(k); });
        return l;
    }
    @Override public String toString() { return "AdvancementProgress{criteria=" + criteria + "}"; }
}
