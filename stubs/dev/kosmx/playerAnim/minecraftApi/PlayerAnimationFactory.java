// Stand-in for playerAnimator's PlayerAnimationFactory: registered factories make each client player's animation layers.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.List;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PlayerAnimationFactory {
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    IAnimation invoke(AbstractClientPlayer player);

    class FactoryHolder {
        record Entry(ResourceLocation id, int priority, PlayerAnimationFactory factory) {}

        final List<Entry> factories = new ArrayList<>();

        private FactoryHolder() {}

        /** Each player later gets factory.invoke(player) stored under id, in its stack at this priority. */
        public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            factories.add(new Entry(id, priority, factory));
        }
    }
}
