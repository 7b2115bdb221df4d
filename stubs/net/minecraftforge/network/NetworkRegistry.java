// Stand-in for Forge 47's NetworkRegistry: makes the named channels (a name can be used once).
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> instances = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (instances.containsKey(name)) {
            throw new IllegalArgumentException("NetworkDirection channel {" + name + "} already registered.");
        }
        // The accepted-version predicates are ignored here, whereas Forge keeps them to check the
        // other side's protocol version.
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion.get());
        instances.put(name, channel);
        return channel;
    }

}
