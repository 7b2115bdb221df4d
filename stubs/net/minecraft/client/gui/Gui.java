// Stand-in for Minecraft 1.20.1's Gui (the HUD): ForgeGui extends it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    /** minecraft */
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

}
