/*
 * Opens the cloning console for a server packet, or refreshes the open console in place when it is
 * for the same block position, so its scroll and layout survive updates.
 */
package garlenix.boys_supes.client.gui;

import garlenix.boys_supes.network.S2COpenCloningPacket;

import net.minecraft.client.Minecraft;

/** Client-side apply of the cloning-machine state. */
public class CloningClient {

    public static void openOrUpdate(S2COpenCloningPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ instanceof CloningMachineScreen s && s.pos.equals(msg.pos)) {
            s.applyState(msg);
        } else {
            mc.m_91152_(new CloningMachineScreen(msg));
        }
    }
}
