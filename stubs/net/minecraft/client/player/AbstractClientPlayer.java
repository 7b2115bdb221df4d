// Stand-in for Minecraft 1.20.1's AbstractClientPlayer: a Player on the client level; only what the_boys_supes calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;

    protected AbstractClientPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_108545_ = level;
    }

    /** getModelName: "default" (wide arms) or "slim"; the stand-in's players use the default skin. */
    public String m_108564_() {
        return "default";
    }
}
