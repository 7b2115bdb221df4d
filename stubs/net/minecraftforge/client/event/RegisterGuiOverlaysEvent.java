// Stand-in for Forge 47's RegisterGuiOverlaysEvent: overlays are kept by id in render order (GuiOverlayManager).
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, IGuiOverlay> overlays;
    private final List<ResourceLocation> orderedOverlays;

    public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays, List<ResourceLocation> orderedOverlays) {
        this.overlays = overlays;
        this.orderedOverlays = orderedOverlays;
    }

    /** Stand-in convenience: registers into GuiOverlayManager's list (vanilla overlays already in it). */
    public RegisterGuiOverlaysEvent() {
        // The no-argument form writes straight into GuiOverlayManager's shared static map and
        // list, so a registration shows in ForgeGui at once and can happen at any time; Forge
        // instead fills fresh collections while the event is posted and then freezes the finished
        // order.
        this(GuiOverlayManager.OVERLAYS, GuiOverlayManager.ORDER);
    }



    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        register(Ordering.AFTER, other, id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        register(Ordering.AFTER, null, id, overlay);
    }

    private void register(Ordering ordering, ResourceLocation other, String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
        if (overlays.containsKey(key)) throw new IllegalStateException("Overlay already registered: " + key);
        int insertPosition;
        if (other == null) {
            insertPosition = ordering == Ordering.BEFORE ? 0 : orderedOverlays.size();
        } else {
            int otherIndex = orderedOverlays.indexOf(other);
            if (otherIndex < 0) throw new IllegalStateException("Attempted to order overlay relative to unknown " + other);
            insertPosition = otherIndex + (ordering == Ordering.BEFORE ? 0 : 1);
        }
        overlays.put(key, overlay);
        orderedOverlays.add(insertPosition, key);
    }

    private enum Ordering { BEFORE, AFTER }
}
