// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes (with Forge's setRenderLayer): records each block's render layer.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** The render layer set for each block (blocks not in it render solid). */
    public static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    @Deprecated
    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

}
