// Stand-in for Minecraft 1.20.1's Guardian: only what the_boys_supes calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        // Unlike vanilla, no experience reward or guardian move control is set here.
        super(type, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().m_22268_(Attributes.f_22281_, 6.0D).m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22276_, 30.0D);
    }
}
