// Stand-in for Minecraft 1.20.1's MeshDefinition.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    /**
     * The real root holds an empty cube list, but this stub's PartDefinition stores a deformation
     * in its place.
     */
    private final PartDefinition root = new PartDefinition(CubeDeformation.f_171458_, PartPose.ZERO);

    /** getRoot */
    public PartDefinition getRoot() {
        return root;
    }
}
