// Stand-in for Forge 47's IModBusEvent: marks events fired on a mod's event bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
