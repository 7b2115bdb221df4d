/*
 * Plain full block with no behaviour of its own; every property comes from the registration
 * settings.
 */
package garlenix.boys_supes.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ReflectiveMirrorBlock extends Block {
    public ReflectiveMirrorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
