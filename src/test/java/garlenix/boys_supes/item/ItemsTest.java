/*
 * Uses the mod's items on the shared player and level from GameTest the way the game would, then
 * checks the hand, inventory, effects, persistent data, action-bar messages and tooltips. use,
 * useOn and interact put the stack in the main hand H and post the matching Forge
 * PlayerInteractEvent first. They call the item only when no listener cancels the event. use also
 * returns the stack without calling the item while the item is on the cooldown the tests check.
 * mod and of look items up under the the_boys_supes namespace, and tip and knife read tooltips and
 * thrown knives back.
 */
package garlenix.boys_supes.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import garlenix.boys_supes.GameTest;
import garlenix.boys_supes.entity.*;
import garlenix.boys_supes.registry.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

/** I1-I12 and L2: the mod's items used as the host uses them, and its creative tabs. */
class ItemsTest extends GameTest {
    private static final InteractionHand H = InteractionHand.MAIN_HAND;

    /**
     * Returns whatever now sits in the hand, not the argument, because the item's result replaces
     * the hand stack; a filled tube or a shrunken stack is read from there.
     */
    private ItemStack use(ItemStack stack) {
        player.m_21008_(H, stack);
        if (player.m_36335_().m_41519_(stack.m_41720_())
                || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, H))) return stack;
        player.m_21008_(H, stack.m_41682_(level, player, H).m_19095_());
        return player.m_21120_(H);
    }

    private void useOn(ItemStack stack, BlockPos pos) {
        player.m_21008_(H, stack);
        var hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // EVENT_BUS.post returns true when a listener cancels the event, and then the block is
        // never used.
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, H, pos, hit)))
            stack.m_41661_(new UseOnContext(player, H, hit));
    }

    private void interact(ItemStack stack, LivingEntity target) {
        player.m_21008_(H, stack);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, H, target)))
            stack.m_41647_(player, target, H);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, 64, z);
        level.m_7967_(e);
        return e;
    }

    private static Item mod(String id) {
        return item("the_boys_supes:" + id);
    }

    private static ItemStack of(String id, int n) {
        return new ItemStack(mod(id), n);
    }

    /**
     * Passes a null level. Strings come back as untranslated keys, which is why the tests compare
     * keys, and they check key lines from index 1 on.
     */
    private static List<String> tip(ItemStack stack) {
        return stack.m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    /**
     * Takes the first knife in the box around the origin. The knife test calls m_146870_ on the
     * first knife and ticks before throwing again, so that get(0) finds the new one.
     */
    private ThrownKnifeEntity knife() {
        return level.m_45976_(ThrownKnifeEntity.class, new AABB(-5, 60, -5, 5, 70, 5)).get(0);
    }

    @Test
    void knifeThrowsAlongTheLookHomingOnlyWithVisionsAndIsUsedUpUnlessEnhanced() {
        Item knife = mod("black_noir_knife");
        // Throwing one of three leaves two and starts the knife's cooldown; the knife flies at
        // about 2.4, mostly along z.
        ItemStack left = use(new ItemStack(knife, 3));
        assertEquals(2, left.m_41613_());
        assertTrue(player.m_36335_().m_41519_(knife));
        Vec3 v = knife().m_20184_();
        assertEquals(2.4, v.m_82553_(), 0.1);
        assertTrue(v.f_82481_ > 2.0);
        knife().m_146870_();
        tick(6);
        // After 6 ticks the cooldown no longer blocks. With noir_visions the knife homes at about
        // 1.9, the homing speed the mob test also uses, and NOIR_ENHANCED keeps the stack at 2.
        player.m_7292_(new MobEffectInstance(effect("compound_v_tweaks:noir_visions"), -1, 0));
        player.m_7292_(new MobEffectInstance(EffectReg.NOIR_ENHANCED.get(), -1, 0));
        assertEquals(2, use(left).m_41613_());
        assertEquals(1.9, knife().m_20184_().m_82553_(), 0.1);
    }

    @Test
    void katanaAndButcherWeaponsGiveTheirMeleeStatsAndTooltip() {
        String[] ids = {"katana", "butcher_weapon", "butcher_compound_v_weapon"};
        double[] damage = {9, 7, 10}, speed = {1.9, 1.2, 1.2};
        for (int i = 0; i < 3; i++) {
            player.m_21008_(H, of(ids[i], 1));
            // One tick lets the held item's stats reach the player's attributes before each read.
            tick(1);
            assertEquals(damage[i], player.m_21133_(Attributes.f_22281_), 1e-6);
            assertEquals(speed[i], player.m_21133_(Attributes.f_22283_), 1e-6);
        }
        assertTrue(tip(of("katana", 1)).contains("item.the_boys_supes.katana.desc"));
    }

    @Test
    void bloodSampleFillsFromCowZombieAndSelfButNeverRefills() {
        LivingEntity cow = spawn(EntityType.COW, 2, 0), zombie = spawn(EntityType.ZOMBIE, 0, 2);
        ItemStack two = of("blood_sample", 2);
        // With two empty tubes, one is filled with the cow's type and name and moved to inventory
        // slot 1, while the held stack drops to one empty tube.
        interact(two, cow);
        assertEquals(1, two.m_41613_());
        assertFalse(BloodSampleItem.isFilled(two));
        ItemStack cowTube = player.m_150109_().m_8020_(1);
        assertEquals("minecraft:cow", BloodSampleItem.getSampleType(cowTube).toString());
        assertEquals(cow.m_7755_().getString(), BloodSampleItem.getSampleName(cowTube));
        // The last tube is filled in the hand by the zombie; touching the cow afterwards must
        // leave it a zombie sample.
        interact(two, zombie);
        interact(two, cow);
        assertEquals("minecraft:zombie", BloodSampleItem.getSampleType(two).toString());
        // Using an empty tube on nothing fills nothing until m_20260_(true) is set. Then it fills
        // from the player, and its name must read as the filled key followed by the expected name.
        assertFalse(BloodSampleItem.isFilled(use(of("blood_sample", 1))));
        player.m_20260_(true);
        ItemStack self = use(of("blood_sample", 1));
        assertEquals("item.the_boys_supes.blood_sample.filled Dev", self.m_41786_().getString());
    }

    @Test
    void customSerumGrantsItsPowersEndlesslyWhenDrunk() {
        ItemStack serum = of("custom_serum", 1);
        List<ResourceLocation> ids = List.of(new ResourceLocation("compound_v:teleport"), new ResourceLocation("compound_v:super_jump"));
        CustomSerumItem.setPowers(serum, ids);
        use(serum);
        // The 32 ticks let the drink finish; both powers must then be endless and the hand empty.
        tick(32);
        for (ResourceLocation id : ids) assertTrue(player.m_21124_(effect(id.toString())).m_267577_());
        assertTrue(player.m_21120_(H).m_41619_());
        int before = player.m_21220_().size();
        // A serum with no powers set adds no effect at all.
        use(of("custom_serum", 1));
        tick(32);
        assertEquals(before, player.m_21220_().size());
    }

    @Test
    void powerVialReappliesItsPowersAndReportsTheCount() {
        ItemStack vial = of("power_vial", 2);
        ListTag powers = new ListTag();
        for (String id : new String[]{"compound_v:teleport", "compound_v:super_jump"}) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", id);
            t.m_128405_("amp", 1);
            powers.add(t);
        }
        // Each entry gives an id and an amp. One vial is used up, super_jump comes back at amp 1,
        // and the first message reports the count 2.
        vial.m_41784_().m_128365_("powers", powers);
        assertEquals(1, use(vial).m_41613_());
        assertEquals(1, player.m_21124_(effect("compound_v:super_jump")).m_19564_());
        assertTrue(player.actionBarMessages.get(0).getString().contains("Regained 2 power(s)"));
        // A vial without a powers list is neither used up nor reports anything.
        assertEquals(1, use(of("power_vial", 1)).m_41613_());
        assertEquals(1, player.actionBarMessages.size());
    }

    @Test
    void charmsGrantTheirPowerAndOnlyTheButcherCharmColoursTheLaser() {
        use(of("butcher_charm", 1));
        assertTrue(player.m_21124_(effect("compound_v:laser_eyes_basic")).m_267577_());
        assertEquals(5, player.getPersistentData().m_128451_("compound_v_laser_color"));
        // Only the Butcher charm writes colour 5; the Hughie charm grants teleport and leaves the
        // colour alone.
        use(of("hughie_charm", 1));
        assertTrue(player.m_21023_(effect("compound_v:teleport")));
        assertEquals(5, player.getPersistentData().m_128451_("compound_v_laser_color"));
    }

    @Test
    void elevatorRemoteGoesUpAndDownTheColumnAndSaysWhenNoFloor() {
        // Pads at y 63 and 70 form one column. Going up lands at 71, one above the upper pad and
        // centred on it, and a second use reports no floor above.
        for (int y : new int[]{63, 70}) level.m_46597_(new BlockPos(0, y, 0), BlockReg.ELEVATOR_PAD.get().m_49966_());
        ItemStack remote = of("elevator_remote", 1);
        use(remote);
        assertEquals(new Vec3(0.5, 71, 0.5), player.m_20182_());
        use(remote);
        assertEquals("§7No floor above", player.actionBarMessages.get(0).getString());
        // With m_20260_(true) the remote goes down instead, back to 64, then reports no floor
        // below.
        player.m_20260_(true);
        use(remote);
        assertEquals(new Vec3(0.5, 64, 0.5), player.m_20182_());
        use(remote);
        assertEquals("§7No floor below", player.actionBarMessages.get(1).getString());
    }

    @Test
    void timeStopperGivesTimeStopAndACooldownThatBlocksASecondUse() {
        ItemStack stopper = of("time_stopper", 1);
        use(stopper);
        assertEquals(120, player.m_21124_(EffectReg.TIME_STOP.get()).m_19557_());
        tick(10);
        // The second use, 10 ticks later, is blocked, so the effect keeps counting down from 120
        // to 110 instead of restarting.
        use(stopper);
        assertEquals(110, player.m_21124_(EffectReg.TIME_STOP.get()).m_19557_());
        // By 600 ticks after the first use, the cooldown has ended.
        tick(590);
        assertFalse(player.m_36335_().m_41519_(stopper.m_41720_()));
    }

    @Test
    void virusSpreaderArmsOnABlockAndDetonatesOnPoweredTargets() {
        ItemStack spreader = of("supe_virus_spreader", 1);
        useOn(spreader, new BlockPos(30, 63, 30));
        // Arming stores the block's x as vx and the dimension as vdim, and this same tag object is
        // read again after detonation.
        CompoundTag tag = spreader.m_41783_();
        assertEquals(30, tag.m_128451_("vx"));
        assertEquals("minecraft:overworld", tag.m_128461_("vdim"));
        LivingEntity powered = spawn(EntityType.ZOMBIE, 10, 0), plain = spawn(EntityType.ZOMBIE, 0, 10);
        powered.m_7292_(new MobEffectInstance(effect("compound_v:super_jump"), 600, 0));
        player.m_7292_(new MobEffectInstance(effect("compound_v:teleport"), -1, 0));
        player.getPersistentData().m_128379_("killed_butcher", true);
        // Detonating infects only the zombie with a compound_v effect, which must end at exactly
        // 10. The player is spared despite the teleport effect and keeps full health.
        use(spreader);
        assertTrue(powered.m_21023_(effect("compound_v_gone_viral:virus")));
        assertEquals(10, powered.m_21223_(), 1e-6);
        assertFalse(plain.m_21023_(effect("compound_v_gone_viral:virus")));
        assertFalse(player.m_21023_(effect("compound_v_gone_viral:virus")));
        assertEquals(player.m_21233_(), player.m_21223_());
        // The report is the second action-bar message, and vx is gone from the stored tag. With
        // killed_butcher set beforehand, the scorched_earth advancement must be complete.
        assertTrue(player.actionBarMessages.get(1).getString().endsWith("REMOTE DETONATION §7— infected 1"));
        assertFalse(tag.m_128441_("vx"));
        assertTrue(player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(
                new ResourceLocation("the_boys_supes:scorched_earth"))).m_8193_());
    }

    @Test
    void virusMagazineShowsItsThreeLines() {
        List<String> lines = tip(of("supe_virus_magazine", 1));
        // Four lines in all: index 0 plus three lines under the magazine's key.
        assertEquals(4, lines.size());
        for (int i = 1; i < 4; i++) assertTrue(lines.get(i).startsWith("tooltip.the_boys_supes.supe_virus_magazine"));
    }

    @Test
    void shieldBlocksAndShowsItsStage() {
        player.setCreative(true);
        ItemStack shield = use(of("soldier_boy_shield", 1));
        tick(5);
        assertTrue(player.m_21254_());
        SoldierBoyShieldItem.setStage(shield, 7);
        // A stage of 7 reads back as 3, a stage that names the shield chipped; stage 1 maps to the
        // shield_damage property value 0.5.
        assertEquals(3, SoldierBoyShieldItem.getStage(shield));
        assertTrue(shield.m_41786_().getString().endsWith(" item.the_boys_supes.soldier_boy_shield.cond_chipped"));
        SoldierBoyShieldItem.setStage(shield, 1);
        assertEquals(0.5f, ItemProperties.m_117829_(shield.m_41720_(), new ResourceLocation("the_boys_supes:shield_damage"))
                .m_141951_(shield, null, null, 0));
    }

    @Test
    void armourWeaponsEggsAndBlockItemsCarryTheirStatsAndLines() {
        int pieces = 0;
        for (var e : ItemReg.SUPE_ARMOR.entrySet())
            for (var p : e.getValue().entrySet()) {
                SupeArmorItem a = (SupeArmorItem) p.getValue().get();
                // Each piece must match its material's value for the same slot and name its supe.
                // The 20 pieces are also the size the armour tab must have.
                assertEquals(SupeArmorMaterials.valueOf(e.getKey().name()).m_7366_(p.getKey()), a.m_40404_());
                assertEquals(e.getKey(), a.getSupe());
                pieces++;
            }
        assertEquals(20, pieces);
        // One tick after equipping, the Homelander chestplate alone gives the player 8.
        player.m_8061_(EquipmentSlot.CHEST, of("homelander_chestplate", 1));
        tick(1);
        assertEquals(8, player.m_21133_(Attributes.f_22284_), 1e-6);
        useOn(of("a_train_spawn_egg", 1), new BlockPos(5, 63, 5));
        assertEquals(SupeType.A_TRAIN, level.m_45976_(SupeEntity.class, new AABB(0, 60, 0, 10, 70, 10)).get(0).getSupeType());
        assertEquals("tooltip.the_boys_supes.gamma_absorption2", tip(of("gamma_absorption", 1)).get(2));
        assertEquals("item.the_boys_supes.reflective_mirror.desc3", tip(of("reflective_mirror", 1)).get(3));
    }

    @Test
    void creativeTabsListTheirItemsInOrderWithTheCompoundVIcon() {
        var tabs = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_);
        CreativeModeTab main = tabs.getValue(new ResourceLocation("the_boys_supes:the_boys")),
                armour = tabs.getValue(new ResourceLocation("the_boys_supes:the_boys_armor"));
        // The tabs' display lists are built here with ItemDisplayParameters(false) before they are
        // read.
        for (CreativeModeTab t : List.of(main, armour)) t.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = main.m_261235_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(mod("homelander_spawn_egg"), items.get(0));
        assertEquals(mod("butcher_weapon"), items.get(13));
        assertEquals(mod("black_noir_knife"), items.get(15));
        assertEquals(mod("cloning_machine"), items.get(items.size() - 1));
        assertEquals(32, items.size());
        assertEquals(20, armour.m_261235_().size());
        assertEquals(item("compound_v:compound_v"), main.m_40787_().m_41720_());
    }
}
