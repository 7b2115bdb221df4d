package garlenix.boys_supes.client.epicfight;

import garlenix.boys_supes.client.SupeArmorRenderLayer;

import java.lang.reflect.Method;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.IEventBus;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.client.renderer.patched.entity.PatchedEntityRenderer;

/**
 * Registers the Epic Fight patched armor layer on PatchedRenderersEvent.Modify for the
 * player's patched renderer. Uses reflection for the layer registration so it is
 * resilient to mapping differences.
 */
public class EpicFightArmorHook {

    public static void register(IEventBus modBus) {
        modBus.addListener(EpicFightArmorHook::onModify);
    }

    /**
     * The method is matched only by name and parameter count, so no compile-time signature is
     * needed. Any lookup or invoke failure leaves the player renderer without this layer.
     */
    private static void onModify(PatchedRenderersEvent.Modify event) {
        try {
            PatchedEntityRenderer<?, ?, ?, ?> renderer = event.get(EntityType.f_20532_);
            // No patched player renderer in this event means there is nothing to attach to.
            if (renderer == null) return;
            Method add = findMethod(renderer.getClass(), "addPatchedLayer", 2);
            if (add == null) return;
            add.setAccessible(true);
            // Pass the vanilla layer class and the patched delegate (EpicFightSupeArmorLayer),
            // which extends PatchedLayer.
            add.invoke(renderer, SupeArmorRenderLayer.class, new EpicFightSupeArmorLayer());
        } catch (Throwable ignored) {
            // Fail soft: super armor just won't render under Epic Fight rather than crash.
        }
    }

    /**
     * Walks from the class up through each superclass and returns the first declared method with
     * this name and arity, non-public ones included. Overloads with equal arity are not told
     * apart. Returns null when nothing matches.
     */
    private static Method findMethod(Class<?> c, String name, int params) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == params) return m;
            }
        }
        return null;
    }
}
