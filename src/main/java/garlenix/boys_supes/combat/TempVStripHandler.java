/*
 * Tracks use of the compound_v:temp_v item by living entities, on the server only. Starting to
 * drink stamps the current game time into the entity's persistent data under TEMPV_TICK. Finishing
 * strips addon powers through SupeVirusHandler and sends players a grey message.
 * recentlyDrankTempV reads the stamp back, so it relies on onStart having run for that entity.
 */
package garlenix.boys_supes.combat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Temp-V handling: records when an entity starts drinking Temp-V and, once
 * the bottle is finished, strips the addon powers it had.
 */
@Mod.EventBusSubscriber(modid = "the_boys_supes")
public class TempVStripHandler {

    private static final ResourceLocation TEMP_V =
            new ResourceLocation("compound_v", "temp_v");

    /** Stamp the time Temp-V was drunk. */
    @SubscribeEvent
    public static void onStart(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (isTempV(event.getItem())) {
            // Stamped at the first use tick, so WINDOW counts from when drinking began, not from
            // when it ended.
            event.getEntity().getPersistentData().m_128356_(TEMPV_TICK,
                    event.getEntity().m_9236_().m_46467_());
        }
    }

    /** When the bottle is finished, strip the addon powers. */
    @SubscribeEvent
    public static void onFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!isTempV(event.getItem())) return;

        // Finish only comes after a completed drink, so stopping partway leaves the powers in
        // place.
        SupeVirusHandler.removeAddonPowers(event.getEntity());
        if (event.getEntity() instanceof Player p) {
            p.m_5661_(
                    Component.m_237115_("message.the_boys_supes.tempv_reset")
                            .m_130940_(ChatFormatting.GRAY), true);
        }
    }

    private static boolean isTempV(ItemStack stack) {
        Item item = ForgeRegistries.ITEMS.getValue(TEMP_V);
        return item != null && stack.m_41720_() == item;
    }

    public static final String TEMPV_TICK = "the_boys_supes_tempv_tick";
    public static final long WINDOW = 60L; // ticks

    public static boolean recentlyDrankTempV(Player player) {
        long t = player.getPersistentData().m_128454_(TEMPV_TICK);
        // Example: stamped at tick 1000, a check at tick 1059 gives 59 < 60 and returns true,
        // while a check at tick 1060 returns false.
        return player.m_9236_().m_46467_() - t < WINDOW;
    }
}
