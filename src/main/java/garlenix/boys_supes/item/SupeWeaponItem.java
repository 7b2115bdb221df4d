/*
 * Sword item that passes its tier and its attack damage and speed modifiers straight to SwordItem,
 * and also stores a SupeType that getSupe exposes.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.entity.SupeType;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class SupeWeaponItem extends SwordItem
{
	private final SupeType supe;
	
	public SupeWeaponItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, SupeType supe, Properties properties) {
		super(tier, attackDamageModifier, attackSpeedModifier, properties);
		this.supe = supe;
	}
	
	public SupeType getSupe()
	{
		return supe;
	}
}
