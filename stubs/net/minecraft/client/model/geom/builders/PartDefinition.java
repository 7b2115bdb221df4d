// Stand-in for Minecraft 1.20.1's PartDefinition: a named part with its pose, inflate and children (no cubes).
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    private final CubeDeformation deformation;
    private final PartPose partPose;

    PartDefinition(CubeDeformation deformation, PartPose partPose) {
        this.deformation = deformation;
        this.partPose = partPose;
    }

    /** addOrReplaceChild (the stand-in keeps the inflate in place of the cube list) */
    public PartDefinition addOrReplaceChild(String name, CubeDeformation deformation, PartPose pose) {
        PartDefinition child = new PartDefinition(deformation, pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    public PartDefinition getChild(String name) {
        return children.get(name);
    }

    public CubeDeformation deformation() {
        return deformation;
    }

    /** bake */
    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((n, d) -> baked.put(n, d.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(baked);
        part.m_233560_(partPose);
        part.m_171322_(partPose);
        return part;
    }
}
