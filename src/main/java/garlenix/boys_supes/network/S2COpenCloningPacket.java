/*
 * Takes a snapshot of a cloning machine's state on the server and carries it to one player, whose
 * client opens or refreshes the screen through CloningClient.openOrUpdate. sendTo builds the
 * snapshot from the block entity. encode and decode write and read the fields in one fixed order,
 * and handle makes the client call only on the client dist.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.blockentity.CloningMachineBlockEntity;
import garlenix.boys_supes.client.gui.CloningClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Sent to open (or refresh) the cloning machine screen. */
public class S2COpenCloningPacket {
    public final BlockPos pos;
    /**
     * The template id as a string, empty when the machine has no template.
     */
    public final String template;
    public final String templateName;
    public final boolean v1Mode;
    public final int stability;
    public final boolean tested;
    /**
     * Power ids as strings, in the order the block entity returned them.
     */
    public final List<String> powers;

    public S2COpenCloningPacket(BlockPos pos, String template, String templateName,
                                boolean v1Mode, int stability, boolean tested, List<String> powers) {
        this.pos = pos; this.template = template; this.templateName = templateName;
        this.v1Mode = v1Mode; this.stability = stability; this.tested = tested; this.powers = powers;
    }

    public static void sendTo(ServerPlayer p, CloningMachineBlockEntity be) {
        List<String> ids = new ArrayList<>();
        // ResourceLocations are turned into strings so the list can be written with plain string
        // writes.
        for (ResourceLocation rl : be.getPowers()) ids.add(rl.toString());
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
            new S2COpenCloningPacket(be.m_58899_(),
                be.getTemplate() == null ? "" : be.getTemplate().toString(),
                be.getTemplateName(), be.isV1Mode(), be.getStability(), be.isTested(), ids));
    }

    public static void encode(S2COpenCloningPacket m, FriendlyByteBuf b) {
        b.m_130064_(m.pos);
        b.m_130070_(m.template);
        b.m_130070_(m.templateName);
        b.writeBoolean(m.v1Mode);
        b.writeInt(m.stability);
        b.writeBoolean(m.tested);
        // The count prefix lets decode size its list: three powers write 3, then three strings.
        b.m_130130_(m.powers.size());
        for (String p : m.powers) b.m_130070_(p);
    }

    /**
     * Reads in exactly the order encode writes, so changing one side alone misreads every later
     * field.
     */
    public static S2COpenCloningPacket decode(FriendlyByteBuf b) {
        BlockPos pos = b.m_130135_();
        String template = b.m_130277_();
        String templateName = b.m_130277_();
        boolean v1 = b.readBoolean();
        int stability = b.readInt();
        boolean tested = b.readBoolean();
        int n = b.m_130242_();
        List<String> powers = new ArrayList<>(n);
        for (int i = 0; i < n; i++) powers.add(b.m_130277_());
        return new S2COpenCloningPacket(pos, template, templateName, v1, stability, tested, powers);
    }

    public static void handle(S2COpenCloningPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps the client-only CloningClient class from being loaded on a dedicated
        // server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            CloningClient.openOrUpdate(msg)));
        ctx.get().setPacketHandled(true);
    }
}
