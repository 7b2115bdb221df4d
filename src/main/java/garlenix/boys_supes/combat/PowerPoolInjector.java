/*
 * Adds the Shapeshifting effect to another mod's power pools through reflection once mod loading
 * completes. The work is only queued when the compound_v mod is loaded. It builds that mod's
 * effect-giver object for Shapeshifting, then adds it to the main pool and, where the method
 * exists, to the V1 pool.
 */
package garlenix.boys_supes.combat;

import garlenix.boys_supes.registry.EffectReg;

import com.mojang.logging.LogUtils;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PowerPoolInjector {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Weight of Shapeshifting in the Compound V power pool. */
    private static final int SHAPESHIFT_WEIGHT = 1;

    @SubscribeEvent
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        if (!ModList.get().isLoaded("compound_v")) return;
        // enqueueWork defers the injection to the work queued for after loading completes, rather
        // than running it inside the event.
        event.enqueueWork(PowerPoolInjector::inject);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void inject() {
        try {
            Class<?> giverClass = Class.forName("garlenix.compound_v.util.CompoundVEffectGiver");
            java.lang.reflect.Constructor<?> ctor =
                    giverClass.getDeclaredConstructor(MobEffect.class, int.class);
            // setAccessible lets a non-public constructor be used.
            ctor.setAccessible(true);
            Object giver = ctor.newInstance(EffectReg.SHAPESHIFT.get(), 3);

            Class<?> matrix = Class.forName("garlenix.compound_v.registry.CompoundVEffectMatrix");

            // Main power pool.
            java.lang.reflect.Method addEffect = matrix.getMethod("addEffect", giverClass, int.class);
            // The method is invoked with a null target, so addEffect must be static.
            addEffect.invoke(null, giver, SHAPESHIFT_WEIGHT);

            // V1 pool, only present in some Compound V versions.
            try {
                // A missing addV1Effect is ignored, and the main-pool injection still stands.
                java.lang.reflect.Method addV1 = matrix.getMethod("addV1Effect", giverClass, int.class);
                addV1.invoke(null, giver, SHAPESHIFT_WEIGHT);
            } catch (NoSuchMethodException ignored) {
            }

            LOGGER.info("[Enhanced Compound V] Injected Shapeshifting into the Compound V power pool.");
        } catch (Throwable t) {
            // Catching Throwable turns any reflection or linkage failure into a warning, so mod
            // loading continues without Shapeshifting in the pool.
            LOGGER.warn("[Enhanced Compound V] Could not inject Shapeshifting into Compound V's pool: {}", t.toString());
        }
    }
}
