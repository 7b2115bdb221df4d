/*
 * Handles a dash request that carries no data. It rejects senders with any power effect and
 * enforces a per-player cooldown counted in level ticks. It then sets a horizontal push along the
 * look direction with a small upward part, and plays particles and a sound.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.PowerSwitchManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Quick dash — a short horizontal burst along the player's look direction,
 * with a cooldown to prevent spam. Players with active power effects are
 * excluded.
 */
public class C2SDashPacket {
    /**
     * Maps each player's UUID to the earliest tick at which the next dash is accepted. A dash at
     * tick 100 stores 130, so a request at tick 129 is ignored and one at tick 130 passes.
     */
    private static final Map<UUID, Long> COOLDOWN = new ConcurrentHashMap<>();
    private static final int COOLDOWN_TICKS = 30;

    public static void encode(C2SDashPacket m, FriendlyByteBuf b) {}
    public static C2SDashPacket decode(FriendlyByteBuf b) { return new C2SDashPacket(); }

    public static void handle(C2SDashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null || !(p.m_9236_() instanceof ServerLevel level)) return;
            // No dash while any power effect is active.
            if (!PowerSwitchManager.getPowerEffects(p).isEmpty()) return;

            long now = level.m_46467_();
            if (now < COOLDOWN.getOrDefault(p.m_20148_(), 0L)) return;
            COOLDOWN.put(p.m_20148_(), now + COOLDOWN_TICKS);

            Vec3 look = p.m_20154_();
            // The vertical part of the look is dropped. When what remains checks below 1.0e-4, the
            // direction defaults to (0, 0, 1).
            Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
            if (flat.m_82556_() < 1.0e-4) flat = new Vec3(0, 0, 1);
            // Next, the horizontal parts are scaled by 1.9 and the vertical part is set to 0.28,
            // so a direction of (0.6, 0, 0.8) becomes (1.14, 0.28, 1.52).
            flat = flat.m_82541_();

            // Short explosive burst + small hop.
            p.m_20334_(flat.f_82479_ * 1.9, 0.28, flat.f_82481_ * 1.9);
            p.f_19864_ = true;
            p.f_19789_ = 0;

            level.m_8767_(ParticleTypes.f_123796_, p.m_20185_(), p.m_20186_() + 0.2, p.m_20189_(),
                16, 0.3, 0.1, 0.3, 0.05);
            level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 1.5F);
        });
        ctx.get().setPacketHandled(true);
    }
}
