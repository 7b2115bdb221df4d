// Stand-in for Epic Fight's RenderEngine: the patched renderers (players only) and the Modify event made for them.
package yesman.epicfight.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.client.renderer.patched.entity.PPlayerRenderer;
import yesman.epicfight.client.renderer.patched.entity.PatchedEntityRenderer;

public class RenderEngine {
    private static final RenderEngine INSTANCE = new RenderEngine();

    /** Patched renderers by entity type. */
    public final Map<EntityType<?>, PatchedEntityRenderer<?, ?, ?, ?>> entityRendererProvider = new HashMap<>();

    public static RenderEngine getInstance() {
        return INSTANCE;
    }

    /** Builds the patched renderers and returns the Modify event for them, for the loader to post on the mod bus. */
    public PatchedRenderersEvent.Modify registerRenderer() {
        entityRendererProvider.clear();
        entityRendererProvider.put(EntityType.f_20532_, new PPlayerRenderer());
        return new PatchedRenderersEvent.Modify(entityRendererProvider);
    }

    public PatchedEntityRenderer<?, ?, ?, ?> getEntityRenderer(EntityType<?> type) {
        return entityRendererProvider.get(type);
    }
}
