// Stand-in for Epic Fight's Armature: a named skeleton with a joint count.
package yesman.epicfight.api.model;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
    private final String name;
    private final int jointCount;

    public Armature(String name, int jointCount) {
        this.name = name;
        this.jointCount = jointCount;
    }


    /** The pose of every joint (identity: the rest pose). */
    public OpenMatrix4f[] getPoseAsTransformMatrix() {
        OpenMatrix4f[] poses = new OpenMatrix4f[jointCount];
        for (int i = 0; i < jointCount; i++) poses[i] = new OpenMatrix4f();
        return poses;
    }

    @Override
    public String toString() {
        return name;
    }
}
