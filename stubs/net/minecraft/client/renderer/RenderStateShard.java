// Stand-in for Minecraft 1.20.1's RenderStateShard: named state pieces with no GL work; only what the_boys_supes uses.
package net.minecraft.client.renderer;

import java.util.Optional;
import java.util.OptionalDouble;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /** name */
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    /**
     * The setup and clear actions are only stored, because the stub has no methods that run them,
     * whereas the game runs them around each draw that uses the shard; the shards built in this
     * class pass no-op actions.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }



    @Override
    public String toString() { return f_110133_; }

    private static final Runnable NOOP = () -> {};

    /** NO_TRANSPARENCY */
    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency", NOOP, NOOP);
    /** TRANSLUCENT_TRANSPARENCY */
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", NOOP, NOOP);
    /** RENDERTYPE_LINES_SHADER */
    protected static final ShaderStateShard f_173095_ = new ShaderStateShard("rendertype_lines");
    /** VIEW_OFFSET_Z_LAYERING */
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering", NOOP, NOOP);
    /** NO_LAYERING */
    protected static final LayeringStateShard f_110117_ = new LayeringStateShard("no_layering", NOOP, NOOP);
    /** COLOR_DEPTH_WRITE */
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard(true, true);
    /** COLOR_WRITE */
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);
    /** CULL */
    protected static final CullStateShard f_110158_ = new CullStateShard(true);
    /** NO_CULL */
    protected static final CullStateShard f_110110_ = new CullStateShard(false);
    /** NO_DEPTH_TEST */
    protected static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always", 519);
    /** LEQUAL_DEPTH_TEST */
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    /** NO_TEXTURE */
    protected static final EmptyTextureStateShard f_110147_ = new EmptyTextureStateShard();

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(String shaderName) { super("shader[" + shaderName + "]", NOOP, NOOP); }
        public ShaderStateShard() { this("none"); }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setup, Runnable clear) { super(name, setup, clear); }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private final boolean writeColor, writeDepth;

        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state[color=" + writeColor + ",depth=" + writeDepth + "]", NOOP, NOOP);
            this.writeColor = writeColor;
            this.writeDepth = writeDepth;
        }
    }

    public static class BooleanStateShard extends RenderStateShard {
        protected final boolean enabled;

        public BooleanStateShard(String name, Runnable setup, Runnable clear, boolean enabled) {
            super(name, setup, clear);
            this.enabled = enabled;
        }

        @Override
        public String toString() { return f_110133_ + "[" + enabled + "]"; }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean useCull) { super("cull", NOOP, NOOP, useCull); }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        /**
         * The depth function number is ignored, unlike the game, which applies it on setup; only
         * the function name reaches the shard's name.
         */
        public DepthTestStateShard(String functionName, int depthFunc) {
            super("depth_test[" + functionName + "]", NOOP, NOOP);
        }
    }

    public static class LineStateShard extends RenderStateShard {
        private final OptionalDouble width;

        public LineStateShard(OptionalDouble width) {
            super("line_width[" + (width.isPresent() ? width.getAsDouble() : "window_scale") + "]", NOOP, NOOP);
            this.width = width;
        }

        public OptionalDouble width() { return width; }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard() { super("no_texture", NOOP, NOOP); }

        /** cutoutTexture: the bound texture, if any. */
        protected Optional<ResourceLocation> m_142706_() { return Optional.empty(); }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final Optional<ResourceLocation> texture;

        /**
         * Blur and mipmap are ignored and left out of toString; the game keeps both, sets texture
         * filtering from them on setup and prints them.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            this.texture = Optional.of(texture);
        }

        @Override
        protected Optional<ResourceLocation> m_142706_() { return texture; }

        @Override
        public String toString() { return "texture[" + texture.get() + "]"; }
    }
}
