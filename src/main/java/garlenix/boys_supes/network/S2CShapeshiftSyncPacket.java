/*
 * Carries an entity id and a form id from the server to the client, where ShapeshiftClient.setForm
 * applies the form on the client thread.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.client.ShapeshiftClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Syncs an entity's shape-shift form to the client. */
public class S2CShapeshiftSyncPacket {

    private final int entityId;
    private final String formId;

    public S2CShapeshiftSyncPacket(int entityId, String formId) {
        this.entityId = entityId;
        this.formId = formId;
    }

    /**
     * Writes the entity id as a var-int, then the form string; decode reads them back in the same
     * order.
     */
    public static void encode(S2CShapeshiftSyncPacket m, FriendlyByteBuf b) {
        b.m_130130_(m.entityId);
        b.m_130070_(m.formId);
    }

    public static S2CShapeshiftSyncPacket decode(FriendlyByteBuf b) {
        return new S2CShapeshiftSyncPacket(b.m_130242_(), b.m_130277_());
    }

    /**
     * The client call sits behind DistExecutor, so ShapeshiftClient is only touched on the client
     * dist.
     */
    public static void handle(S2CShapeshiftSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            ShapeshiftClient.setForm(msg.entityId, msg.formId)));
        ctx.get().setPacketHandled(true);
    }
}
