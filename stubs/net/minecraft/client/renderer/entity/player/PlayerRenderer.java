// Stand-in for Minecraft 1.20.1's PlayerRenderer: posts Forge's RenderPlayerEvent.Pre (cancel skips the player) and Post
// around the living-entity render; armour and held-item layers as vanilla adds them.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5F);
        // Only these two layers are added; the game adds the player-specific held-item layer plus
        // arrow, cape, elytra, parrot and other layers.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        // Non-spectators get every part shown, without the game's per-part skin customisation or
        // held-item arm poses.
        model.m_8009_(!player.m_5833_());
        if (player.m_5833_()) {
            model.f_102808_.f_104207_ = true;
            model.f_102809_.f_104207_ = true;
        }
        model.f_102817_ = player.m_6047_();
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light))) return;
        super.m_7392_(player, entityYaw, partialTick, pose, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, pose, buffers, light));
    }

    /** getTextureLocation: the default skin. */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Every player gets the same skin here, where the game returns each player's own skin
        // texture.
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}
