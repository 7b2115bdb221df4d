// Stand-in for Forge 47's FMLCommonSetupEvent (mod bus lifecycle event).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
