/*
 * Sends an effect id string from the client and hands it, as received, to
 * PowerSwitchManager.select on the server.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.PowerSwitchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client requests the active power (by effect id). */
public class C2SSelectPowerPacket {
    private final String effectId;

    public C2SSelectPowerPacket(String effectId) { this.effectId = effectId; }

    public static void encode(C2SSelectPowerPacket m, FriendlyByteBuf b) { b.m_130070_(m.effectId); }
    public static C2SSelectPowerPacket decode(FriendlyByteBuf b) { return new C2SSelectPowerPacket(b.m_130277_()); }

    /**
     * The work is queued for the main server thread. Without a sending player nothing happens, and
     * the packet is marked handled either way.
     */
    public static void handle(C2SSelectPowerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p != null) PowerSwitchManager.select(p, msg.effectId);
        });
        ctx.get().setPacketHandled(true);
    }
}
