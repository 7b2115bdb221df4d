// Stand-in for the Compound V mod's AntiVItem (the compound_v:anti_v item): only what
// the_boys_supes reaches by reflection, the static stripCompoundVEffects(LivingEntity).
package garlenix.compound_v.item;

import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class AntiVItem extends Item {

    public AntiVItem(Item.Properties properties) {
        super(properties);
    }

    /** Removes every active effect registered under the compound_v namespace. */
    public static void stripCompoundVEffects(LivingEntity entity) {
        for (MobEffectInstance inst : new ArrayList<>(entity.m_21220_())) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id != null && id.m_135827_().equals("compound_v")) entity.m_21195_(inst.m_19544_());
        }
    }
}
