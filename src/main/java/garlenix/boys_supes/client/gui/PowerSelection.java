package garlenix.boys_supes.client.gui;

import net.minecraft.resources.ResourceLocation;

/**
 * Client-side record of the power currently focused in the wheel.
 * {@code null} means "all powers active". Set by the wheel on click; read by the HUD
 * overlay to highlight the focused slot.
 */
public class PowerSelection {

	/**
	 * Written by wheel clicks and compared with equals against effect registry ids. It is not
	 * synced from the server.
	 */
	public static ResourceLocation SELECTED = null;
}
