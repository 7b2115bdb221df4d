/*
 * Checks what loading registers: counts of the mod's own entries in the block, block entity,
 * entity type, effect and item registries, the channel name, the exact ordered list of message
 * types, and the numbers of mod key mappings and GUI overlays.
 */
package garlenix.boys_supes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import garlenix.boys_supes.network.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/** L1: what loading the mod registers. */
class LoadingTest extends GameTest {

    private static long ours(IForgeRegistry<?> registry) {
        // Counts the keys whose m_135827_ equals MODID, so entries from the game itself are not
        // counted.
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals(BoysSupesMod.MODID)).count();
    }

    @Test
    void loadingRegistersTheModsContentChannelKeysAndOverlays() {
        assertEquals(7, ours(ForgeRegistries.BLOCKS));
        assertEquals(1, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(14, ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(12, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(53, ours(ForgeRegistries.ITEMS));
        assertEquals(new ResourceLocation("the_boys_supes", "main"), ModNetwork.CHANNEL.getName());
        // Compared as a list, so the order of message types must match as well as their
        // membership.
        assertEquals(List.of(S2CSwingPacket.class, C2SActivateRagePacket.class, C2SSelectFormPacket.class,
                S2CKillListPacket.class, S2CShapeshiftSyncPacket.class, C2SSelectPowerPacket.class,
                C2SUseAbilityPacket.class, S2COpenCloningPacket.class, C2SCloningActionPacket.class,
                C2SDashPacket.class, C2SMaskTogglePacket.class, C2SNoirVanishPacket.class),
                ModNetwork.CHANNEL.getMessageTypes());
        // Counts key mappings by the "key.the_boys_supes" prefix of m_90860_.
        assertEquals(9, java.util.Arrays.stream(mc.f_91066_.f_92059_).filter(k -> k.m_90860_().startsWith("key.the_boys_supes")).count());
        assertEquals(4, GuiOverlayManager.ORDER.stream().filter(id -> id.m_135827_().equals(BoysSupesMod.MODID)).count());
    }
}
