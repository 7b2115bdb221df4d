package garlenix.boys_supes.client;

import garlenix.boys_supes.entity.SupeEntity;

import net.minecraft.client.model.PlayerModel;

/**
 * {@link PlayerModel} for {@link SupeEntity} that overlays a simple fighter animation
 * when the supe is melee-fighting. The base player animation still drives walking
 * and idle; during a fight the model raises both arms with alternating jabs and
 * twists the body with the jab rhythm.
 */
public class SupeFighterModel extends PlayerModel<SupeEntity> {

    public SupeFighterModel(net.minecraft.client.model.geom.ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void m_6973_(SupeEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // super runs first so the vanilla walk and idle pose is the base. The lines below then
        // replace arm and body rotations.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (!entity.isMeleeFighting()) return;
        float t = ageInTicks * 0.5f;
        float pump = net.minecraft.util.Mth.m_14031_(t);
        // jab is pump shifted half a cycle, so the arms alternate. Math.max keeps only the raising
        // half. A cycle lasts about 12.6 ticks, and each arm moves between -1.5 and -1.0 radians.
        float jab  = net.minecraft.util.Mth.m_14031_(t + (float) Math.PI);
        f_102811_.f_104203_ = -1.5f + Math.max(0f, pump) * 0.5f;
        f_102811_.f_104204_ = 0f;
        f_102811_.f_104205_ = 0.3f;
        f_102812_.f_104203_ = -1.5f + Math.max(0f, jab) * 0.5f;
        f_102812_.f_104204_ = 0f;
        f_102812_.f_104205_ = -0.3f;
        f_102810_.f_104204_ = pump * 0.1f;
        // Added to the head yaw rather than replacing it, so the look direction survives.
        f_102808_.f_104204_ += pump * 0.04f;
        // Keep the sleeve and jacket layers in step with the posed arms and body.
        f_103375_.m_104315_(f_102811_);
        f_103374_.m_104315_(f_102812_);
        f_103378_.m_104315_(f_102810_);
    }
}
