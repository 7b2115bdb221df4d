/*
 * Message that carries no data and asks the server to start Rage for its sender. encode writes
 * nothing and decode builds a new empty instance. handle queues RageHandler.tryActivate for the
 * main thread, drops the request if there is no sender, and marks the packet handled at once.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.RageHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client asks to activate Rage. */
public class C2SActivateRagePacket {

    public static void encode(C2SActivateRagePacket m, FriendlyByteBuf b) {}
    public static C2SActivateRagePacket decode(FriendlyByteBuf b) { return new C2SActivateRagePacket(); }

    public static void handle(C2SActivateRagePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            // Whether Rage can start is decided by RageHandler.tryActivate.
            if (p != null) RageHandler.tryActivate(p);
        });
        // Set straight after queuing, without waiting for the queued work to run.
        ctx.get().setPacketHandled(true);
    }
}
