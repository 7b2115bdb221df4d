// Stand-in for Epic Fight's HumanoidMesh (the biped mesh).
package yesman.epicfight.api.client.model;

public class HumanoidMesh extends SkinnedMesh {
    public HumanoidMesh(String name) {
        super(name);
    }
}
