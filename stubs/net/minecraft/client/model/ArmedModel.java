// Stand-in for Minecraft 1.20.1's ArmedModel: a marker here (translateToHand is not needed: held items are not drawn).
package net.minecraft.client.model;

public interface ArmedModel {
}
