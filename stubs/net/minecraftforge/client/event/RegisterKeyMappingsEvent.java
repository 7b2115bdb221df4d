// Stand-in for Forge 47's RegisterKeyMappingsEvent: registered mappings are appended to Options.keyMappings.
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    /** Stand-in convenience: registers into the client's options. */
    public RegisterKeyMappingsEvent() {
        this(Minecraft.m_91087_().f_91066_);
    }

    public void register(KeyMapping key) {
        KeyMapping[] k = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
        k[k.length - 1] = key;
        options.f_92059_ = k;
    }
}
