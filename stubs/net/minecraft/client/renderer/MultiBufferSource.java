// Stand-in for Minecraft 1.20.1's MultiBufferSource: hands out one recording buffer per RenderType and keeps which types were asked for.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);


    class BufferSource implements MultiBufferSource {
        /** Every getBuffer call's RenderType, in order. */
        public final List<RenderType> requested = new ArrayList<>();
        /** The buffer (with its recorded vertices) of each RenderType asked for. */
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        /** RenderTypes flushed with endBatch(RenderType), in order. */
        public final List<RenderType> ended = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return buffers.computeIfAbsent(renderType, t -> new BufferBuilder(t.m_110507_()));
        }

        /** endBatch() */
        public void m_109911_() {
            ended.addAll(buffers.keySet());
        }

        /** endBatch(RenderType) */
        public void m_109912_(RenderType renderType) {
            ended.add(renderType);
        }

        /** Stand-in helper: the render types asked for whose texture is this one. */
        public List<RenderType> requestedWithTexture(net.minecraft.resources.ResourceLocation texture) {
            List<RenderType> out = new ArrayList<>();
            for (RenderType t : requested) if (t.texture().map(texture::equals).orElse(false)) out.add(t);
            return out;
        }
    }
}
