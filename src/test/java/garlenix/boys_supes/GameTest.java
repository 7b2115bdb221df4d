/*
 * Base for tests: before each test, openWorld loads the mod once per JVM and builds a new world,
 * and its first player is kept here. Subclasses look up registry entries by id and advance the
 * level with tick.
 */
package garlenix.boys_supes;

import example.LoadExample;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod once per JVM as the example does, and opens a fresh world with one player for each test. */
public abstract class GameTest {
    protected ServerLevel level;
    protected ServerPlayer player;
    protected Minecraft mc;

    @BeforeEach
    void openWorld() {
        level = LoadExample.openWorld();
        // openWorld places exactly one player, so index 0 is that player.
        player = level.m_6907_().get(0);
        mc = Minecraft.m_91087_();
    }

    protected static MobEffect effect(String id) {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
    }

    protected static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    protected void tick(int n) {
        // Ticks the level n times in a row; an n of zero or less does nothing.
        for (int i = 0; i < n; i++) level.tick();
    }
}
