/*
 * Declares the mod's key mappings as shared static constants, each with a default key and a common
 * category. ControlsHintOverlay reads each mapping's current binding for its labels, so rebinding
 * a key changes the text it shows.
 */
package garlenix.boys_supes.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

/** Client-side keybinds for powers. */
public class PowerKeybinds {

	/**
	 * The first constructor argument is the mapping's translation key, so renaming it also needs a
	 * matching language entry.
	 */
	public static final KeyMapping OPEN_WHEEL =
			new KeyMapping("key.the_boys_supes.power_wheel", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.the_boys_supes");
	public static final KeyMapping RAGE =
			new KeyMapping("key.the_boys_supes.rage", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.categories.the_boys_supes");
	public static final KeyMapping SHAPESHIFT =
			new KeyMapping("key.the_boys_supes.shapeshift", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.the_boys_supes");
	public static final KeyMapping ABILITY_1 =
			new KeyMapping("key.the_boys_supes.ability_1", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, "key.categories.the_boys_supes");
	public static final KeyMapping ABILITY_2 =
			new KeyMapping("key.the_boys_supes.ability_2", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.the_boys_supes");
	/**
	 * SUPER_THINK and CUSTOM_POWER are the keys the hint overlay shows for ability slots 2 and 3.
	 */
	public static final KeyMapping SUPER_THINK =
			new KeyMapping("key.the_boys_supes.super_think", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.the_boys_supes");
	public static final KeyMapping CUSTOM_POWER =
			new KeyMapping("key.the_boys_supes.custom_power", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, "key.categories.the_boys_supes");
	/**
	 * DASH and MASK_TOGGLE have no row in the hint overlay.
	 */
	public static final KeyMapping DASH =
			new KeyMapping("key.the_boys_supes.dash", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, "key.categories.the_boys_supes"); // left alt
	public static final KeyMapping MASK_TOGGLE =
			new KeyMapping("key.the_boys_supes.mask_toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.the_boys_supes");
}
