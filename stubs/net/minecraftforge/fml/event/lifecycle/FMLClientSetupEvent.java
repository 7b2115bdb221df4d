// Stand-in for Forge 47's FMLClientSetupEvent (mod bus lifecycle event).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
