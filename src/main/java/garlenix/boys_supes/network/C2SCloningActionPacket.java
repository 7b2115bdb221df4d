/*
 * Carries a client's cloning machine request to the server. There, handle checks the sender, runs
 * a position test against the machine's position and checks the block entity type before
 * dispatching on the action code. Every request that gets past those checks, whatever its action,
 * ends by sending S2COpenCloningPacket back, so the screen shows the machine's new state.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.blockentity.CloningMachineBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/** Cloning machine action: toggle a power, set mode, test, deploy or bottle. */
public class C2SCloningActionPacket {
    /**
     * Action codes are sent as a var-int. Any other value falls into the empty default branch but
     * still triggers the screen refresh.
     */
    public static final int TOGGLE = 0;
    public static final int MODE = 1;     // arg "v1" selects v1 mode
    public static final int TEST = 2;
    public static final int DEPLOY = 3;
    public static final int BOTTLE = 4;

    private final BlockPos pos;
    private final int action;
    private final String arg;

    public C2SCloningActionPacket(BlockPos pos, int action, String arg) {
        this.pos = pos; this.action = action; this.arg = arg;
    }

    /**
     * Field order here must match decode: position, then action, then the string argument.
     */
    public static void encode(C2SCloningActionPacket m, FriendlyByteBuf b) {
        b.m_130064_(m.pos); b.m_130130_(m.action); b.m_130070_(m.arg);
    }

    public static C2SCloningActionPacket decode(FriendlyByteBuf b) {
        return new C2SCloningActionPacket(b.m_130135_(), b.m_130242_(), b.m_130277_());
    }

    public static void handle(C2SCloningActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null || !(p.m_9236_() instanceof ServerLevel level)) return;
            // The request is dropped unless the sender's position passes this check against the
            // machine position with 8.0.
            if (!p.m_20183_().m_123314_(msg.pos, 8.0)) return;

            BlockEntity be = level.m_7702_(msg.pos);
            if (!(be instanceof CloningMachineBlockEntity machine)) return;

            switch (msg.action) {
                case TOGGLE -> {
                    // For TOGGLE the argument is a power id, and a null result from parsing it
                    // skips the toggle.
                    var power = ResourceLocation.m_135820_(msg.arg);
                    if (power != null) machine.togglePower(power);
                }
                case MODE -> machine.setV1Mode("v1".equals(msg.arg));
                case TEST -> p.m_5661_(machine.test(), true);
                case DEPLOY -> p.m_5661_(machine.deploy(level, p), true);
                case BOTTLE -> p.m_5661_(machine.bottle(level, p), true);
                default -> {
                }
            }
            // Sent after every action, including the unknown-code default.
            S2COpenCloningPacket.sendTo(p, machine);
        });
        ctx.get().setPacketHandled(true);
    }
}
