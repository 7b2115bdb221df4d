// Stand-in for Forge 47's IConfigSpec.
package net.minecraftforge.fml.config;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    @SuppressWarnings("unchecked")
    default T self() {
        return (T) this;
    }

    /** Stand-in: fills the values with their defaults (no config file is read). */
    void acceptConfig();

    boolean isLoaded();
}
