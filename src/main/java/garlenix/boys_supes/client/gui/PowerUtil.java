package garlenix.boys_supes.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shared helpers for the power wheel and HUD: discover which of an entity's active
 * effects are "powers" and map each to a display name and an accent color.
 */
public class PowerUtil {

	/** compound_v effects that should NOT show as powers. */
	private static final Set<String> EXCLUDED = Set.of(
			"slowness", "floating", "uncontrolled_teleport", "blindness", "magnetism", "nullified", "nullify");

	/**
	 * Effects with no registry id are never powers. The listed the_boys_supes ids and its custom_
	 * prefix come first. Anything else counts only if it is in compound_v or compound_v_tweaks,
	 * and EXCLUDED applies only to compound_v names.
	 */
	public static boolean isPower(MobEffect effect) {
		ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
		if (id == null) return false;
		if (id.toString().equals("the_boys_supes:shapeshift")) return true;
		if (id.toString().equals("the_boys_supes:superhuman")) return true;
		if (id.toString().equals("the_boys_supes:super_thinking")) return true;
		if (id.m_135827_().equals("the_boys_supes") && id.m_135815_().startsWith("custom_")) return true;
		String ns = id.m_135827_();
		if (!ns.equals("compound_v") && !ns.equals("compound_v_tweaks")) return false;
		return !(ns.equals("compound_v") && EXCLUDED.contains(id.m_135815_()));
	}

	/** The entity's active powers, in its effect-map order. */
	public static List<MobEffectInstance> getPowers(LivingEntity entity) {
		List<MobEffectInstance> powers = new ArrayList<>();
		// Effect iteration order sets both the bar's tile order and the wheel's node order.
		for (MobEffectInstance inst : entity.m_21220_()) {
			if (isPower(inst.m_19544_())) powers.add(inst);
		}
		return powers;
	}

	public static Component name(MobEffect effect) {
		return Component.m_237115_(effect.m_19481_());
	}

	/** Opaque accent color: the effect's own color, or neon cyan if it has none. */
	public static int accent(MobEffect effect) {
		int c = effect.m_19484_();
		// A color of 0 is taken as unset, so an effect that really is black also shows cyan.
		if (c == 0) c = 0x36D7E6;
		// Alpha is forced to FF whatever the input.
		return 0xFF000000 | (c & 0x00FFFFFF);
	}

}
