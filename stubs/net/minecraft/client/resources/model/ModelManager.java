// Stand-in for Minecraft 1.20.1's ModelManager: baked models are not stood in.
package net.minecraft.client.resources.model;

public class ModelManager {
}
