// Stand-in for Forge 47's GuiOverlayManager: the overlays by id and their render order, vanilla ones first.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    /** Every overlay by id (vanilla ones draw nothing here). */
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new HashMap<>();
    /** Overlay ids in render order (first drawn first, i.e. lowest). */
    public static final List<ResourceLocation> ORDER = new ArrayList<>();

    static {
        for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) {
            OVERLAYS.put(o.id(), (gui, g, partialTick, w, h) -> {});
            ORDER.add(o.id());
        }
    }

    private GuiOverlayManager() {}

    /** getOverlays: in render order. */
    public static List<NamedGuiOverlay> getOverlays() {
        List<NamedGuiOverlay> out = new ArrayList<>();
        for (ResourceLocation id : ORDER) out.add(new NamedGuiOverlay(id, OVERLAYS.get(id)));
        return out;
    }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        IGuiOverlay o = OVERLAYS.get(id);
        return o == null ? null : new NamedGuiOverlay(id, o);
    }
}
