// Stand-in for Epic Fight's Meshes: only the biped mesh.
package yesman.epicfight.api.client.model;

import java.util.function.Supplier;

public final class Meshes {
    /**
     * Only the biped mesh exists here, unlike Epic Fight's many meshes.
     */
    public static final MeshAccessor<HumanoidMesh> BIPED = new MeshAccessor<>(new HumanoidMesh("epicfight:entity/biped"));

    private Meshes() {}

    public static final class MeshAccessor<M> implements Supplier<M> {
        private final M mesh;

        MeshAccessor(M mesh) {
            this.mesh = mesh;
        }

        @Override
        public M get() {
            return mesh;
        }
    }
}
