// Stand-in for Minecraft 1.20.1's ServerAdvancementManager: only what the_boys_supes calls. Like the
// real one it reads advancements from the data packs on the class path
// (data/<namespace>/advancements/<path>.json), here on first lookup.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** getAdvancement: null when no data pack has it. */
    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        Advancement adv = advancements.get(id);
        if (adv == null) {
            adv = load(id);
            if (adv != null) advancements.put(id, adv);
        }
        return adv;
    }


    /** Stand-in: adds an advancement (as a data pack would). */
    public void add(Advancement advancement) { advancements.put(advancement.m_138327_(), advancement); }

    @Nullable
    private Advancement load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Advancement parent = json.has("parent") ? m_136041_(new ResourceLocation(json.get("parent").getAsString())) : null;
            return Advancement.fromJson(id, json, parent);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
