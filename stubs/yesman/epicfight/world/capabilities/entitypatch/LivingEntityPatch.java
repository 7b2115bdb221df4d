// Stand-in for Epic Fight's LivingEntityPatch: the entity it patches and its armature.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.model.Armature;

public class LivingEntityPatch<T extends LivingEntity> {
    protected final T original;
    protected Armature armature;

    public LivingEntityPatch(T original, Armature armature) {
        this.original = original;
        this.armature = armature;
    }

    public T getOriginal() {
        return original;
    }

    public Armature getArmature() {
        return armature;
    }
}
