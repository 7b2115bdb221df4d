// Stand-in for Epic Fight's PatchedRenderersEvent (mod bus): Modify gives access to the patched renderers by entity type.
package yesman.epicfight.api.client.forgeevent;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import yesman.epicfight.client.renderer.patched.entity.PatchedEntityRenderer;

public abstract class PatchedRenderersEvent extends Event implements IModBusEvent {
    public static class Modify extends PatchedRenderersEvent {
        private final Map<EntityType<?>, PatchedEntityRenderer<?, ?, ?, ?>> renderers;

        public Modify(Map<EntityType<?>, PatchedEntityRenderer<?, ?, ?, ?>> renderers) {
            this.renderers = renderers;
        }

        public PatchedEntityRenderer<?, ?, ?, ?> get(EntityType<?> entityType) {
            return renderers.get(entityType);
        }
    }
}
