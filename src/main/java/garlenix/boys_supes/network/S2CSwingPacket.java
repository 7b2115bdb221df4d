/*
 * Tells a client to play swing animation animIndex on entity entityId through
 * CombatClientHandler.play.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.client.CombatClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Tells the client to play a swing animation on an entity. */
public class S2CSwingPacket {
    private final int entityId;
    private final int animIndex;

    public S2CSwingPacket(int entityId, int animIndex) {
        this.entityId = entityId;
        this.animIndex = animIndex;
    }

    /**
     * animIndex is sent as one byte and read back signed, so values above 127 arrive negative; 130
     * arrives as -126.
     */
    public static void encode(S2CSwingPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.writeByte(msg.animIndex);
    }

    public static S2CSwingPacket decode(FriendlyByteBuf buf) {
        return new S2CSwingPacket(buf.m_130242_(), buf.readByte());
    }

    /**
     * The work is queued and runs only on the client dist, so CombatClientHandler is never loaded
     * on a server.
     */
    public static void handle(S2CSwingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            CombatClientHandler.play(msg.entityId, msg.animIndex)));
        ctx.get().setPacketHandled(true);
    }
}
