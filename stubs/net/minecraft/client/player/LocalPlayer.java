// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's own player; only what the_boys_supes calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    /** Plain constructor: the client level and the player's UUID (same as its ServerPlayer's) and name. */
    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }
}
