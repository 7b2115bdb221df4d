/*
 * Sends an ability slot number to the server, which passes it to AbilityManager.use for the
 * sending player.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.combat.AbilityManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client requests use of an ability slot. */
public class C2SUseAbilityPacket {
    private final int slot;

    public C2SUseAbilityPacket(int slot) { this.slot = slot; }

    /**
     * Only the low 8 bits are sent, and decode reads them back as a signed byte. Slots must
     * therefore lie in -128..127; a slot of 200 would arrive as -56.
     */
    public static void encode(C2SUseAbilityPacket m, FriendlyByteBuf b) { b.writeByte(m.slot); }
    public static C2SUseAbilityPacket decode(FriendlyByteBuf b) { return new C2SUseAbilityPacket(b.readByte()); }

    public static void handle(C2SUseAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p != null) AbilityManager.use(p, msg.slot);
        });
        ctx.get().setPacketHandled(true);
    }
}
