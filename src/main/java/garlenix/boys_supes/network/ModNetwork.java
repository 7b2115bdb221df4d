/*
 * Creates the mod's single SimpleChannel and registers each packet type with its encoder, decoder
 * and handler. Each type gets a numeric id from a counter, in registration order.
 */
package garlenix.boys_supes.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * The version strings on both sides must equal this string exactly, or the channel rejects the
     * connection.
     */
    private static final String PROTOCOL = "1";
    /**
     * Stays null until register runs, so any send before then throws NullPointerException.
     */
    public static SimpleChannel CHANNEL;
    /**
     * The next message id; it stands at 12 after register.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_boys_supes", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
        );

        // Ids follow this order, from S2CSwingPacket at 0 to C2SNoirVanishPacket at 11. Both sides
        // run this same list, so inserting or moving an entry shifts every later id.
        CHANNEL.registerMessage(id++, S2CSwingPacket.class,
            S2CSwingPacket::encode, S2CSwingPacket::decode, S2CSwingPacket::handle);

        CHANNEL.registerMessage(id++, C2SActivateRagePacket.class,
            C2SActivateRagePacket::encode, C2SActivateRagePacket::decode, C2SActivateRagePacket::handle);

        CHANNEL.registerMessage(id++, C2SSelectFormPacket.class,
            C2SSelectFormPacket::encode, C2SSelectFormPacket::decode, C2SSelectFormPacket::handle);

        CHANNEL.registerMessage(id++, S2CKillListPacket.class,
            S2CKillListPacket::encode, S2CKillListPacket::decode, S2CKillListPacket::handle);

        CHANNEL.registerMessage(id++, S2CShapeshiftSyncPacket.class,
            S2CShapeshiftSyncPacket::encode, S2CShapeshiftSyncPacket::decode, S2CShapeshiftSyncPacket::handle);

        CHANNEL.registerMessage(id++, C2SSelectPowerPacket.class,
            C2SSelectPowerPacket::encode, C2SSelectPowerPacket::decode, C2SSelectPowerPacket::handle);

        CHANNEL.registerMessage(id++, C2SUseAbilityPacket.class,
            C2SUseAbilityPacket::encode, C2SUseAbilityPacket::decode, C2SUseAbilityPacket::handle);

        CHANNEL.registerMessage(id++, S2COpenCloningPacket.class,
            S2COpenCloningPacket::encode, S2COpenCloningPacket::decode, S2COpenCloningPacket::handle);

        CHANNEL.registerMessage(id++, C2SCloningActionPacket.class,
            C2SCloningActionPacket::encode, C2SCloningActionPacket::decode, C2SCloningActionPacket::handle);

        CHANNEL.registerMessage(id++, C2SDashPacket.class,
            C2SDashPacket::encode, C2SDashPacket::decode, C2SDashPacket::handle);

        CHANNEL.registerMessage(id++, C2SMaskTogglePacket.class,
            C2SMaskTogglePacket::encode, C2SMaskTogglePacket::decode, C2SMaskTogglePacket::handle);

        CHANNEL.registerMessage(id++, C2SNoirVanishPacket.class,
            C2SNoirVanishPacket::encode, C2SNoirVanishPacket::decode, C2SNoirVanishPacket::handle);
    }
}
