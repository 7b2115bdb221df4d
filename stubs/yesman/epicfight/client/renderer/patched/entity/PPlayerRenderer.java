// Stand-in for Epic Fight's PPlayerRenderer: the patched renderer for players (biped mesh).
package yesman.epicfight.client.renderer.patched.entity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import yesman.epicfight.api.client.model.HumanoidMesh;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PPlayerRenderer extends PatchedLivingEntityRenderer<AbstractClientPlayer, LivingEntityPatch<AbstractClientPlayer>,
        PlayerModel<AbstractClientPlayer>, PlayerRenderer, HumanoidMesh> {
    /**
     * This stub always returns the biped mesh. Epic Fight picks a slim mesh for slim-armed skins.
     */
    @Override
    public HumanoidMesh getMesh(LivingEntityPatch<AbstractClientPlayer> entitypatch) {
        return Meshes.BIPED.get();
    }
}
