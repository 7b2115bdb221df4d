package garlenix.boys_supes.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Moves the origin of Compound V's Chest Blast to chest level. The height
 * lookups in the blast's tick methods are redirected to a fraction of the
 * entity's eye height.
 */
@Mixin(targets = "garlenix.compound_v.effect.ChestBlastEffect", remap = false)
public class ChestBlastOriginMixin {

    // Fraction of eye height used as the blast origin.
    private static final float CHEST_FACTOR = 0.62F;

    /**
     * There are two redirects because the height call may be made on a ServerPlayer or on a
     * LivingEntity receiver. With require = 0, a missing call site is skipped without an error
     * instead of failing the mixin.
     */
    @Redirect(
        method = {"tickBlasting", "tickCharging", "tickNovaCharging"},
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/server/level/ServerPlayer;m_20206_()F",
                 remap = false),
        remap = false,
        require = 0
    )
    private float boys$chestHeightSP(ServerPlayer self) {
        // The result is the value times CHEST_FACTOR. For example, 1.62 becomes about 1.0.
        return self.m_20192_() * CHEST_FACTOR;
    }

    @Redirect(
        method = {"tickBlasting", "tickCharging", "tickNovaCharging"},
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/world/entity/LivingEntity;m_20206_()F",
                 remap = false),
        remap = false,
        require = 0
    )
    private float boys$chestHeightLE(LivingEntity self) {
        return self.m_20192_() * CHEST_FACTOR;
    }
}
