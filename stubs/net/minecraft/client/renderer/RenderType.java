// Stand-in for Minecraft 1.20.1's RenderType: named render types (no GL); each keeps the texture it binds so a run can see what was drawn with which texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/**
 * Types here only carry a name, a vertex setup and a composite state; nothing is sent to the
 * graphics pipeline, and the builder has none of the game's lightmap, overlay, texturing, output
 * or colour-logic setters.
 */
public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    /** The texture this type binds, if any. */
    public Optional<ResourceLocation> texture() { return Optional.empty(); }

    /** Stand-in helper: the render type's name (e.g. "armor_cutout_no_cull"). */
    public String name() { return f_110133_; }



    /** bufferSize */
    public int m_110507_() { return bufferSize; }

    @Override
    public String toString() {
        // Shows the name and texture here, whereas the game's composite type prints its whole
        // composite state.
        return "RenderType[" + f_110133_ + texture().map(t -> ":" + t).orElse("") + "]";
    }

    /**
     * The block types set no texture state, so texture() on them is empty, while in the game they
     * bind the block atlas.
     */
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 2097152, true, false,
            CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT_MIPPED = m_173215_("cutout_mipped", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 131072, true, false,
            CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 131072, true, false,
            CompositeState.m_110628_().m_110691_(true));
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 2097152, true, true,
            CompositeState.m_110628_().m_110685_(f_110139_).m_110691_(true));
    private static final Map<String, RenderType> ENTITY_TYPES = new HashMap<>();



    /** cutout */
    public static RenderType m_110463_() { return CUTOUT; }

    /** translucent */
    public static RenderType m_110466_() { return TRANSLUCENT; }

    private static RenderType textured(String name, ResourceLocation texture, TransparencyStateShard transparency, CullStateShard cull) {
        return ENTITY_TYPES.computeIfAbsent(name + "|" + texture, k -> m_173215_(name, DefaultVertexFormat.NEW_ENTITY,
                VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false))
                        .m_110685_(transparency).m_110661_(cull).m_110691_(true)));
    }

    /** armorCutoutNoCull */
    public static RenderType m_110431_(ResourceLocation texture) {
        return textured("armor_cutout_no_cull", texture, f_110134_, f_110110_);
    }

    /** entitySolid */
    public static RenderType m_110446_(ResourceLocation texture) {
        return textured("entity_solid", texture, f_110134_, f_110158_);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return textured("entity_cutout_no_cull", texture, f_110134_, f_110110_);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        // Every cached entity type is created with sorting on upload off, this translucent one
        // included, which the game creates with sorting on.
        return textured("entity_translucent", texture, f_110139_, f_110110_);
    }

    /** create(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state) */
    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            // Setup and clear do nothing here, where the game's composite type runs each of its
            // state shards' setup and clear around drawing.
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
            this.state = state;
        }


        @Override
        public Optional<ResourceLocation> texture() { return state.textureState.m_142706_(); }
    }

    public static final class CompositeState {
        final EmptyTextureStateShard textureState;
        final ShaderStateShard shaderState;
        final TransparencyStateShard transparencyState;
        final DepthTestStateShard depthTestState;
        final CullStateShard cullState;
        final LayeringStateShard layeringState;
        final WriteMaskStateShard writeMaskState;
        final LineStateShard lineState;
        final boolean outline;

        CompositeState(CompositeStateBuilder b, boolean outline) {
            this.textureState = b.textureState;
            this.shaderState = b.shaderState;
            this.transparencyState = b.transparencyState;
            this.depthTestState = b.depthTestState;
            this.cullState = b.cullState;
            this.layeringState = b.layeringState;
            this.writeMaskState = b.writeMaskState;
            this.lineState = b.lineState;
            this.outline = outline;
        }

        /** builder */
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private EmptyTextureStateShard textureState = f_110147_;
            private ShaderStateShard shaderState = new ShaderStateShard();
            private TransparencyStateShard transparencyState = f_110134_;
            private DepthTestStateShard depthTestState = f_110113_;
            private CullStateShard cullState = f_110158_;
            private LayeringStateShard layeringState = f_110117_;
            private WriteMaskStateShard writeMaskState = f_110114_;
            private LineStateShard lineState = new LineStateShard(java.util.OptionalDouble.of(1.0));

            /** setTextureState */
            public CompositeStateBuilder m_173290_(EmptyTextureStateShard s) { textureState = s; return this; }
            /** setShaderState */
            public CompositeStateBuilder m_173292_(ShaderStateShard s) { shaderState = s; return this; }
            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { transparencyState = s; return this; }
            /** setDepthTestState */
            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { depthTestState = s; return this; }
            /** setCullState */
            public CompositeStateBuilder m_110661_(CullStateShard s) { cullState = s; return this; }
            /** setLayeringState */
            public CompositeStateBuilder m_110669_(LayeringStateShard s) { layeringState = s; return this; }
            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { writeMaskState = s; return this; }
            /** setLineState */
            public CompositeStateBuilder m_110673_(LineStateShard s) { lineState = s; return this; }
            /** createCompositeState(outline) */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(this, outline); }
        }
    }
}
