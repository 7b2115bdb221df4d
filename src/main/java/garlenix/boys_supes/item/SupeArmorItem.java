/*
 * Armor item that also carries a SupeType; getSupe returns the value fixed when the item is
 * constructed.
 */
package garlenix.boys_supes.item;

import garlenix.boys_supes.entity.SupeType;

import net.minecraft.world.item.ArmorItem;

public class SupeArmorItem extends ArmorItem
{
	private final SupeType supe;
	
	public SupeArmorItem(SupeArmorMaterials material, Type type, SupeType supe, Properties properties) {
		super(material, type, properties);
		this.supe = supe;
	}
	
	public SupeType getSupe()
	{
		return supe;
	}
}
