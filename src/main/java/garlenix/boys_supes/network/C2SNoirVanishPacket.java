/*
 * Message that carries no data and asks the server to toggle Black Noir's vanish for its sender.
 * encode writes nothing and decode returns a new instance. handle queues
 * BlackNoirHandler.toggleVanish for the main thread, skipping it when there is no sender, and
 * marks the packet handled right away.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.BlackNoirHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client asks to toggle Black Noir's vanish. */
public class C2SNoirVanishPacket {

    public static void encode(C2SNoirVanishPacket m, FriendlyByteBuf b) {}
    public static C2SNoirVanishPacket decode(FriendlyByteBuf b) { return new C2SNoirVanishPacket(); }

    public static void handle(C2SNoirVanishPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            // Whether the player may vanish is decided by BlackNoirHandler.toggleVanish.
            if (p != null) BlackNoirHandler.toggleVanish(p);
        });
        ctx.get().setPacketHandled(true);
    }
}
