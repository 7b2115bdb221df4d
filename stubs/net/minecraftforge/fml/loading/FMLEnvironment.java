// Stand-in for Forge 47's FMLEnvironment. dist is set by the host loader (the stand-in runs as the client).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = false;
}
