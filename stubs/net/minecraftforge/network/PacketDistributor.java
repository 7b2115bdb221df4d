// Stand-in for Forge 47's PacketDistributor: which players a client-bound message reaches
// (the players of the current server's player list; tracking = the players in the entity's level).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>((p, server) -> List.of(p.get()), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL =
            new PacketDistributor<>((v, server) -> players(server), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER =
            new PacketDistributor<>((v, server) -> List.of(), NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Entity> TRACKING_ENTITY =
            new PacketDistributor<>((e, server) -> tracking(e.get(), server, false), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>((e, server) -> tracking(e.get(), server, true), NetworkDirection.PLAY_TO_CLIENT);

    private final BiFunction<Supplier<T>, MinecraftServer, List<ServerPlayer>> targets;
    private final NetworkDirection direction;

    public PacketDistributor(BiFunction<Supplier<T>, MinecraftServer, List<ServerPlayer>> targets, NetworkDirection direction) {
        this.targets = targets;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        // Players are found lazily: each getPlayers call recomputes them with the server current
        // at that moment, whereas Forge's PacketTarget carries a packet sender.
        return new PacketTarget(() -> targets.apply(input, ServerLifecycleHooks.getCurrentServer()), direction);
    }


    private static List<ServerPlayer> players(MinecraftServer server) {
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
    }

    private static List<ServerPlayer> tracking(Entity entity, MinecraftServer server, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) {
            // Any other player in the entity's level counts, however far away it is, not only
            // players within Forge's tracking range.
            if (p == entity ? self : p.m_9236_() == entity.m_9236_()) out.add(p);
        }
        if (self && entity instanceof ServerPlayer sp && !out.contains(sp)) out.add(sp);
        return out;
    }

    public static final class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The players this target reaches now. */
        public List<ServerPlayer> getPlayers() {
            return players.get();
        }
    }
}
