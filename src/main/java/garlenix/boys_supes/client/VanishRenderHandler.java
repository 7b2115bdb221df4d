package garlenix.boys_supes.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cancels the player render for any invisible player who is not a spectator.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class VanishRenderHandler {

	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
		if (!event.getEntity().m_20145_()) return;
		// Cancelling the Pre event skips the whole player render, including armor and held items.
		if (event.getEntity().m_5833_()) return; // spectators render normally
		event.setCanceled(true);
	}
}
