// Stand-in for Minecraft 1.20.1's Advancement: only what the_boys_supes calls.
// An id, its criteria and requirements (every group must have one done criterion).
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an advancement from JSON without the game's checks: an empty criteria object gives no
 * error and no requirements, unlike the game, which rejects it, and each criterion becomes a bare
 * Criterion whose trigger and conditions go unread.
 */
public class Advancement {
    private final ResourceLocation id;
    private final Advancement parent;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, Advancement parent, Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id; this.parent = parent; this.criteria = criteria; this.requirements = requirements;
    }

    /** Reads an advancement JSON file's criteria and requirements (display, rewards and triggers are not kept). */
    public static Advancement fromJson(ResourceLocation id, JsonObject json, Advancement parent) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (String k : json.getAsJsonObject("criteria").keySet()) criteria.put(k, new Criterion());
        String[][] req;
        if (json.has("requirements")) {
            JsonArray groups = json.getAsJsonArray("requirements");
            req = new String[groups.size()][];
            for (int i = 0; i < groups.size(); i++) {
                JsonArray g = groups.get(i).getAsJsonArray();
                req[i] = new String[g.size()];
                for (int j = 0; j < g.size(); j++) req[i][j] = g.get(j).getAsString();
            }
        } else {
            req = criteria.keySet().stream().map(k -> new String[]{k}).toArray(String[][]::new);
        }
        return new Advancement(id, parent, criteria, req);
    }

    /** getId() */
    public ResourceLocation m_138327_() { return id; }
    /** getCriteria() */
    public Map<String, Criterion> m_138325_() { return criteria; }
    /** getRequirements() */
    public String[][] m_138329_() { return requirements; }

    @Override public String toString() { return "Advancement{" + id + ", criteria=" + criteria.keySet() + "}"; }
}
