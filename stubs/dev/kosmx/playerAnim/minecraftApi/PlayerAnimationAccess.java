// Stand-in for playerAnimator's PlayerAnimationAccess: per-player animation data and layer stack, made from the
// registered factories when a player's data is first used (the real mod does it when the player is constructed).
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    private PlayerAnimationAccess() {}

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return DATA.computeIfAbsent(player, PlayerAssociatedAnimationData::new);
    }


    /** Ticks every player's layer stack (the real mod does it as each client player ticks). */
    public static void tickAll() {
        for (PlayerAssociatedAnimationData d : new ArrayList<>(DATA.values())) d.stack.tick();
    }

    public static final class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> data = new HashMap<>();
        final AnimationStack stack = new AnimationStack();

        PlayerAssociatedAnimationData(AbstractClientPlayer player) {
            for (PlayerAnimationFactory.FactoryHolder.Entry e : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories) {
                IAnimation a = e.factory().invoke(player);
                if (a != null) {
                    data.put(e.id(), a);
                    stack.addAnimLayer(e.priority(), a);
                }
            }
        }

        public IAnimation get(ResourceLocation id) {
            return data.get(id);
        }

        public IAnimation set(ResourceLocation id, IAnimation animation) {
            return animation == null ? data.remove(id) : data.put(id, animation);
        }
    }

    public static final class AnimationStack {
        private record Layer(int priority, IAnimation animation) {}

        private final List<Layer> layers = new ArrayList<>();

        public void addAnimLayer(int priority, IAnimation layer) {
            layers.add(new Layer(priority, layer));
            layers.sort(Comparator.comparingInt(Layer::priority));
        }


        public boolean isActive() {
            for (Layer l : layers) if (l.animation().isActive()) return true;
            return false;
        }

        /** Ticks every layer (the client does this each tick). */
        public void tick() {
            for (Layer l : layers) l.animation().tick();
        }
    }
}
