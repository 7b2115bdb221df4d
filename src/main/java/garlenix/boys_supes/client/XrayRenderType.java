package garlenix.boys_supes.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/** Line render type for the x-ray outlines: translucent, colour-only writes, no culling and
 *  no depth test, so the lines draw through blocks. */
public class XrayRenderType extends RenderType {
    /**
     * Private and not called here; extending RenderType gives access to its protected state shards
     * and the factory used below.
     */
    private XrayRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                           boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear);
    }

    /**
     * 256 is the buffer size and 2.5 the line width. With depth writes and the depth test both
     * off, the lines show through blocks and hide nothing drawn after them.
     */
    public static final RenderType XRAY_LINES = m_173215_("the_boys_xray_lines",
            DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256, false, false,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderType.f_173095_)
                    .m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(2.5)))
                    .m_110669_(RenderType.f_110119_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110687_(RenderType.f_110115_)          // colour only, no depth write
                    .m_110661_(RenderType.f_110110_)
                    .m_110663_(RenderType.f_110111_)          // no depth test
                    .m_110691_(false));
}
