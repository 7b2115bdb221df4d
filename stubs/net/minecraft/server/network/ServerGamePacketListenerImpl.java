// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: only what the_boys_supes calls. There is
// no network here; it acts on its player directly.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    /** player */
    public ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** teleport: moves the player there with the given rotation. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        f_9743_.m_19890_(x, y, z, yRot, xRot);
    }
}
