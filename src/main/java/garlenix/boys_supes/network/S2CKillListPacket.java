package garlenix.boys_supes.network;

import garlenix.boys_supes.client.ShapeshiftClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sends a player's shapeshift kill list (entity-type ids) to that player's client. */
public class S2CKillListPacket {

    private final List<String> ids;

    public S2CKillListPacket(List<String> ids) {
        this.ids = ids;
    }

    /** The list is written as a varint count followed by each id string. */
    public static void encode(S2CKillListPacket m, FriendlyByteBuf b) {
        b.m_130130_(m.ids.size());
        for (String id : m.ids) b.m_130070_(id);
    }

    public static S2CKillListPacket decode(FriendlyByteBuf b) {
        int n = b.m_130242_();
        List<String> ids = new ArrayList<>(n);
        for (int i = 0; i < n; i++) ids.add(b.m_130277_());
        return new S2CKillListPacket(ids);
    }

    public static void handle(S2CKillListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Client-only code is reached through DistExecutor so that ShapeshiftClient is not loaded
        // on a server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            ShapeshiftClient.setKills(msg.ids)));
        ctx.get().setPacketHandled(true);
    }
}
