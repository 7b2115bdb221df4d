/*
 * Sends a form id string from the client to the server, where it is passed to
 * ShapeshiftManager.selectForm as received.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.ShapeshiftManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client requests a shape-shift to the given form id. */
public class C2SSelectFormPacket {

    private final String formId;

    public C2SSelectFormPacket(String formId) {
        this.formId = formId;
    }

    public static void encode(C2SSelectFormPacket m, FriendlyByteBuf b) { b.m_130070_(m.formId); }
    public static C2SSelectFormPacket decode(FriendlyByteBuf b) { return new C2SSelectFormPacket(b.m_130277_()); }

    /**
     * The work runs on the server thread through enqueueWork. A missing sender drops the request,
     * and this handler does no checking of the id itself.
     */
    public static void handle(C2SSelectFormPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p != null) ShapeshiftManager.selectForm(p, msg.formId);
        });
        ctx.get().setPacketHandled(true);
    }
}
