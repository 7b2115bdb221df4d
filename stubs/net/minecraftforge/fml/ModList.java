// Stand-in for Forge 47's ModList: reports this mod, the host and the stood-in companion mods as loaded.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    /** Ids of the loaded mods. */
    private final Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "forge", "the_boys_supes",
            "epicfight", "compound_v", "compound_v_tweaks", "compound_v_gone_viral", "tacz", "playeranimator"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modTarget) {
        return loaded.contains(modTarget);
    }
}
