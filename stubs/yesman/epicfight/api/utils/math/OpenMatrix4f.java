// Stand-in for Epic Fight's OpenMatrix4f: a 4x4 matrix (identity by default) over JOML.
package yesman.epicfight.api.utils.math;

import org.joml.Matrix4f;

public class OpenMatrix4f {
    public final Matrix4f matrix = new Matrix4f();

    public OpenMatrix4f() {}
}
