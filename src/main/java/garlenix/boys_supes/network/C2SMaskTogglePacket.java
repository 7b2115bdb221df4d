/*
 * Flips a boolean on the tag of the head-slot item when that item is a SupeArmorItem, then reports
 * the new state on the action bar. The packet itself carries no data.
 */
package garlenix.boys_supes.network;

import garlenix.boys_supes.item.SupeArmorItem;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Toggle the mask of the supe armor worn in the head slot. */
public class C2SMaskTogglePacket {
    /**
     * A public tag key, so other code can read the same flag this handler writes.
     */
    public static final String MASK_HIDDEN = "MaskHidden";

    public static void encode(C2SMaskTogglePacket m, FriendlyByteBuf b) {}
    public static C2SMaskTogglePacket decode(FriendlyByteBuf b) { return new C2SMaskTogglePacket(); }

    public static void handle(C2SMaskTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
            // Anything other than supe armor in the head slot leaves the item untouched and sends
            // no message.
            if (!(head.m_41720_() instanceof SupeArmorItem)) return;

            // Each packet inverts the stored value, so two packets in a row restore it. A true
            // value selects the mask_off message below.
            boolean hidden = !head.m_41784_().m_128471_(MASK_HIDDEN);
            head.m_41784_().m_128379_(MASK_HIDDEN, hidden);

            // Show the new mask state on the action bar.
            player.m_5661_(Component.m_237115_(
                hidden ? "message.the_boys_supes.mask_off" : "message.the_boys_supes.mask_on")
                .m_130940_(ChatFormatting.GRAY), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
