// Stand-in for Minecraft 1.20.1's PlayerModel: sleeves, pants, jacket and cloak parts under their SRG names.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /** leftSleeve */
    public final ModelPart f_103374_;
    /** rightSleeve */
    public final ModelPart f_103375_;
    /** leftPants */
    public final ModelPart f_103376_;
    /** rightPants */
    public final ModelPart f_103377_;
    /** jacket */
    public final ModelPart f_103378_;
    /** cloak */
    private final ModelPart f_103373_;
    /** ear */
    private final ModelPart f_103379_;
    /** slim */
    private final boolean f_103380_;
    /** Stand-in record: how many times renderCloak drew the cloak. */
    public int cloakRenderCount;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root, RenderType::entityTranslucent);
        this.f_103380_ = slim;
        this.f_103379_ = root.m_171324_("ear");
        this.f_103373_ = root.m_171324_("cloak");
        this.f_103374_ = root.m_171324_("left_sleeve");
        this.f_103375_ = root.m_171324_("right_sleeve");
        this.f_103376_ = root.m_171324_("left_pants");
        this.f_103377_ = root.m_171324_("right_pants");
        this.f_103378_ = root.m_171324_("jacket");
    }

    /** createMesh(deformation, slim) */
    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0.0F);
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("ear", deformation, PartPose.ZERO);
        root.addOrReplaceChild("cloak", deformation, PartPose.offset(0.0F, 0.0F, 0.0F));
        // The stub adds no cubes, so slim and wide arms differ only in this Y offset; in the game,
        // slim arms are also one pixel narrower.
        float armY = slim ? 2.5F : 2.0F;
        root.addOrReplaceChild("left_arm", deformation, PartPose.offset(5.0F, armY, 0.0F));
        root.addOrReplaceChild("right_arm", deformation, PartPose.offset(-5.0F, armY, 0.0F));
        root.addOrReplaceChild("left_sleeve", deformation.extend(0.25F), PartPose.offset(5.0F, armY, 0.0F));
        root.addOrReplaceChild("right_sleeve", deformation.extend(0.25F), PartPose.offset(-5.0F, armY, 0.0F));
        root.addOrReplaceChild("left_pants", deformation.extend(0.25F), PartPose.offset(1.9F, 12.0F, 0.0F));
        root.addOrReplaceChild("right_pants", deformation.extend(0.25F), PartPose.offset(-1.9F, 12.0F, 0.0F));
        root.addOrReplaceChild("jacket", deformation.extend(0.25F), PartPose.ZERO);
        return mesh;
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_,
                f_103376_, f_103377_, f_103374_, f_103375_, f_103378_);
    }


    /** renderCloak */
    public void m_103411_(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        cloakRenderCount++;
        f_103373_.m_104301_(pose, consumer, light, overlay);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103376_.m_104315_(f_102814_);
        f_103377_.m_104315_(f_102813_);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
        f_103378_.m_104315_(f_102810_);
        // Unlike the game, which places the cloak's y and z by crouching and by whether a chest
        // item is worn, the stub sets only y, to 2 or 0 from one inherited flag.
        f_103373_.f_104201_ = f_102817_ ? 2.0F : 0.0F;
    }

    @Override
    public void m_8009_(boolean visible) {
        super.m_8009_(visible);
        f_103374_.f_104207_ = visible;
        f_103375_.f_104207_ = visible;
        f_103376_.f_104207_ = visible;
        f_103377_.f_104207_ = visible;
        f_103378_.f_104207_ = visible;
        f_103373_.f_104207_ = visible;
        f_103379_.f_104207_ = visible;
    }
}
