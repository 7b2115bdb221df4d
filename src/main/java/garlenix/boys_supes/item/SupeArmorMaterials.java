/*
 * Armor materials for each supe. Each constant supplies per-slot defense, a durability factor, an
 * enchantment value, toughness and knockback resistance. Durability is a base value per armor
 * type, taken from a shared table and multiplied by the constant's factor. The other overrides
 * return either the stored fields or fixed values that are the same for every constant, and
 * m_6082_ prefixes the id with the mod namespace.
 */
package garlenix.boys_supes.item;

import java.util.EnumMap;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum SupeArmorMaterials implements ArmorMaterial
{
	/**
	 * Argument order is id, durabilityFactor, helmet, chest, legs, boots, enchantmentValue,
	 * toughness, knockbackResistance. Chest comes before legs, so HOMELANDER has 8 on the chest
	 * and 6 on the legs.
	 */
	HOMELANDER("homelander", 37, 3, 8, 6, 3, 15, 3.0F, 0.1F),
	BLACK_NOIR("black_noir", 33, 3, 6, 8, 3, 12, 2.0F, 0.0F),
	BLACK_NOIR_COMICS("black_noir_comics", 35, 3, 7, 8, 3, 14, 2.5F, 0.0F),
	A_TRAIN("a_train", 28, 2, 5, 6, 2, 12, 1.0F, 0.0F),
	THE_DEEP("the_deep", 28, 2, 5, 6, 2, 12, 1.0F, 0.0F),
	SOLDIER_BOY("soldier_boy", 37, 3, 8, 6, 3, 12, 3.5F, 0.1F),
	RYAN("ryan", 33, 3, 6, 7, 3, 14, 2.5F, 0.0F),
	BUTCHER("butcher", 30, 2, 6, 5, 2, 12, 1.5F, 0.0F),
	BUTCHER_COMPOUND_V("butcher_compound_v", 35, 3, 7, 6, 3, 14, 3.0F, 0.1F),
	HUGHIE("hughie", 22, 1, 4, 5, 1, 10, 0.5F, 0.0F),
	MOTHERS_MILK("mothers_milk", 30, 2, 6, 5, 2, 12, 1.5F, 0.0F),
	TRANSLUCENT("translucent", 28, 2, 5, 6, 2, 12, 1.0F, 0.0F);

	/**
	 * Filled by the static block at the end of the enum, which runs after all constants are built.
	 * m_266425_ unboxes the lookup, so a type missing from this map would throw there.
	 */
	private static final EnumMap<ArmorItem.Type, Integer> BASE_DURABILITY = new EnumMap<>(ArmorItem.Type.class);
	private final String id;
	private final int durabilityFactor;
	private final int helmet;
	private final int chest;
	private final int legs;
	private final int boots;
	private final int enchantmentValue;
	private final float toughness;
	private final float knockbackResistance;

	SupeArmorMaterials(String id, int durabilityFactor, int helmet, int chest, int legs, int boots, int enchantmentValue, float toughness, float knockbackResistance) {
		this.id = id;
		this.durabilityFactor = durabilityFactor;
		this.helmet = helmet;
		this.chest = chest;
		this.legs = legs;
		this.boots = boots;
		this.enchantmentValue = enchantmentValue;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
	}

	@Override
	public int m_266425_(ArmorItem.Type type) {
		// Example: a HOMELANDER chestplate gets 16 * 37 = 592, and HUGHIE boots get 13 * 22 = 286.
		return BASE_DURABILITY.get(type) * durabilityFactor;
	}

	@Override
	public int m_7366_(ArmorItem.Type type) {
		// The switch covers all four ArmorItem.Type values and has no default branch.
		return switch (type) {
			case HELMET -> helmet;
			case CHESTPLATE -> chest;
			case LEGGINGS -> legs;
			case BOOTS -> boots;
		};
	}

	@Override
	public int m_6646_() {
		return enchantmentValue;
	}

	@Override
	public SoundEvent m_7344_() {
		// The sound and the ingredient are the same for every constant.
		return SoundEvents.f_11679_;
	}

	@Override
	public Ingredient m_6230_() {
		return Ingredient.m_43929_(Items.f_42418_);
	}

	@Override
	public String m_6082_() {
		// For example, SOLDIER_BOY yields the_boys_supes:soldier_boy.
		return "the_boys_supes:" + id;
	}

	@Override
	public float m_6651_() {
		return toughness;
	}

	@Override
	public float m_6649_() {
		return knockbackResistance;
	}

	static {
		// Each base value here is multiplied by the constant's durabilityFactor in m_266425_.
		BASE_DURABILITY.put(ArmorItem.Type.BOOTS, 13);
		BASE_DURABILITY.put(ArmorItem.Type.LEGGINGS, 15);
		BASE_DURABILITY.put(ArmorItem.Type.CHESTPLATE, 16);
		BASE_DURABILITY.put(ArmorItem.Type.HELMET, 11);
	}
}
