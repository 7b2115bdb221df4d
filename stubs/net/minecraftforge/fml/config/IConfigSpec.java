// Stand-in for Forge 47's IConfigSpec.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Stand-in: fills the values with their defaults (no config file is read). */
    void acceptConfig();

    boolean isLoaded();
}
