// Stand-in for Forge 47's SimpleChannel: in this one process each message goes through its encoder into a
// FriendlyByteBuf (after its index byte), is decoded by the registration of that index and handled.
// Server-bound: the sender is the ServerPlayer with the client LocalPlayer's UUID. Client-bound: handled on
// the client (sender null) when the target reaches the client's player.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    /** One message sent through the channel: its direction, the message, and the players it went to (client-bound). */
    public record Sent(NetworkDirection direction, Object message, List<ServerPlayer> receivers) {
    }

    private final ResourceLocation name;
    private final String protocolVersion;
    private final TreeMap<Integer, Message<?>> byIndex = new TreeMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    /** Every message sent, in order. */
    public final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion) {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public ResourceLocation getName() {
        return name;
    }


    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Message<MSG> m = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, m);
        byType.put(messageType, m);
    }

    /** The registered message classes, in id order. */
    public List<Class<?>> getMessageTypes() {
        List<Class<?>> out = new ArrayList<>();
        for (Message<?> m : byIndex.values()) out.add(m.type());
        return out;
    }

    /** The id a message class was registered under, or -1. */
    public int getMessageId(Class<?> type) {
        Message<?> m = byType.get(type);
        return m == null ? -1 : m.index();
    }

    public <MSG> void sendToServer(MSG message) {
        sent.add(new Sent(NetworkDirection.PLAY_TO_SERVER, message, List.of()));
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, pairedServerPlayer()));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        List<ServerPlayer> receivers = target.getPlayers();
        sent.add(new Sent(NetworkDirection.PLAY_TO_CLIENT, message, receivers));
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) return;
        for (ServerPlayer p : receivers) {
            if (p.m_20148_().equals(client.m_20148_())) {
                deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
                return;
            }
        }
    }

    /** The ServerPlayer of the current server with the client LocalPlayer's UUID, or null. */
    private static ServerPlayer pairedServerPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (server == null || client == null) return null;
        return server.m_6846_().m_11259_(client.m_20148_());
    }

    /** encode (index byte + encoder), decode (by index), handle. */
    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        Message<MSG> m = (Message<MSG>) byType.get(message.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.index() & 0xff);
        m.encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) byIndex.get((int) buf.readUnsignedByte());
        Object decoded = received.decoder().apply(buf);
        received.handler().accept(decoded, () -> context);
    }
}
