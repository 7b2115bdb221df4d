// Stand-in for Minecraft 1.20.1's Shapes: only what the_boys_supes calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    /** empty() */
    public static VoxelShape m_83040_() { return EMPTY; }
    /** block() */
    public static VoxelShape m_83144_() { return BLOCK; }
    /** box(minX, minY, minZ, maxX, maxY, maxZ) in block units (0..1) */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }
    /** create(AABB) */
    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }
}
