// Stand-in for Minecraft 1.20.1's ClientLevel: a Level with isClientSide true; only what the_boys_supes calls.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Stand-in constructor: the client's overworld. */
    public ClientLevel() {
        super(true);
    }

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }
}
