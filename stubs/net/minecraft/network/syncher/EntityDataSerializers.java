// Stand-in for Minecraft 1.20.1's EntityDataSerializers: only what the_boys_supes calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
