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

    private ItemStack use(ItemStack stack) {
        player.m_21008_(H, stack);
        if (player.m_36335_().m_41519_(stack.m_41720_())
                || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, H))) return stack;
        player.m_21008_(H, stack.m_41682_(level, player, H).m_19095_());
        return player.m_21120_(H);
    }

    private void useOn(ItemStack stack, BlockPos pos) {
        player.m_21008_(H, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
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

    private static List<String> tip(ItemStack stack) {
        return stack.m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    private ThrownKnifeEntity knife() {
        return level.m_45976_(ThrownKnifeEntity.class, new AABB(-5, 60, -5, 5, 70, 5)).get(0);
    }

    @Test
    void knifeThrowsAlongTheLookHomingOnlyWithVisionsAndIsUsedUpUnlessEnhanced() {
        Item knife = item("the_boys_supes:black_noir_knife");
        ItemStack left = use(new ItemStack(knife, 3));
        assertEquals(2, left.m_41613_());
        assertTrue(player.m_36335_().m_41519_(knife));
        ThrownKnifeEntity k = knife();
        assertEquals(2.4, k.m_20184_().m_82553_(), 0.1);
        assertTrue(k.m_20184_().f_82481_ > 2.0);
        k.m_146870_();
        tick(6);
        player.m_7292_(new MobEffectInstance(effect("compound_v_tweaks:noir_visions"), -1, 0));
        player.m_7292_(new MobEffectInstance(EffectReg.NOIR_ENHANCED.get(), -1, 0));
        assertEquals(2, use(left).m_41613_());
        assertEquals(1.9, knife().m_20184_().m_82553_(), 0.1);
    }

    @Test
    void katanaAndButcherWeaponsGiveTheirMeleeStatsAndTooltip() {
        double[][] stats = {{9, 1.9}, {7, 1.2}, {10, 1.2}};
        String[] ids = {"katana", "butcher_weapon", "butcher_compound_v_weapon"};
        for (int i = 0; i < ids.length; i++) {
            player.m_21008_(H, new ItemStack(item("the_boys_supes:" + ids[i])));
            tick(1);
            assertEquals(stats[i][0], player.m_21133_(Attributes.f_22281_), 1e-6, ids[i]);
            assertEquals(stats[i][1], player.m_21133_(Attributes.f_22283_), 1e-6, ids[i]);
        }
        assertTrue(tip(new ItemStack(item("the_boys_supes:katana"))).contains("item.the_boys_supes.katana.desc"));
    }

    @Test
    void bloodSampleFillsFromCowZombieAndSelfButNeverRefills() {
        Item tube = item("the_boys_supes:blood_sample");
        LivingEntity cow = spawn(EntityType.COW, 2, 0), zombie = spawn(EntityType.ZOMBIE, 0, 2);
        ItemStack two = new ItemStack(tube, 2);
        interact(two, cow);
        assertEquals(1, two.m_41613_());
        assertFalse(BloodSampleItem.isFilled(two));
        ItemStack cowTube = player.m_150109_().m_8020_(1);
        assertEquals(new ResourceLocation("cow"), BloodSampleItem.getSampleType(cowTube));
        assertEquals(cow.m_7755_().getString(), BloodSampleItem.getSampleName(cowTube));
        interact(two, zombie);
        assertEquals(new ResourceLocation("zombie"), BloodSampleItem.getSampleType(two));
        interact(two, cow);
        assertEquals(new ResourceLocation("zombie"), BloodSampleItem.getSampleType(two));
        assertFalse(BloodSampleItem.isFilled(use(new ItemStack(tube))));
        player.m_20260_(true);
        ItemStack self = use(new ItemStack(tube));
        assertEquals(new ResourceLocation("player"), BloodSampleItem.getSampleType(self));
        assertEquals("item.the_boys_supes.blood_sample.filled Dev", self.m_41786_().getString());
    }

    @Test
    void customSerumGrantsItsPowersEndlesslyWhenDrunk() {
        ItemStack serum = new ItemStack(item("the_boys_supes:custom_serum"));
        CustomSerumItem.setPowers(serum, List.of(new ResourceLocation("compound_v:teleport"), new ResourceLocation("compound_v:super_jump")));
        use(serum);
        tick(32);
        assertTrue(player.m_21124_(effect("compound_v:teleport")).m_267577_());
        assertTrue(player.m_21124_(effect("compound_v:super_jump")).m_267577_());
        assertTrue(player.m_21120_(H).m_41619_());
        int before = player.m_21220_().size();
        use(new ItemStack(item("the_boys_supes:custom_serum")));
        tick(32);
        assertEquals(before, player.m_21220_().size());
    }

    @Test
    void powerVialReappliesItsPowersAndReportsTheCount() {
        ItemStack vial = new ItemStack(item("the_boys_supes:power_vial"), 2);
        ListTag powers = new ListTag();
        for (String id : new String[]{"compound_v:teleport", "compound_v:super_jump"}) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", id);
            t.m_128405_("amp", 1);
            powers.add(t);
        }
        vial.m_41784_().m_128365_("powers", powers);
        assertEquals(1, use(vial).m_41613_());
        assertEquals(1, player.m_21124_(effect("compound_v:super_jump")).m_19564_());
        assertTrue(player.actionBarMessages.get(0).getString().contains("Regained 2 power(s)"));
        assertEquals(1, use(new ItemStack(item("the_boys_supes:power_vial"))).m_41613_());
        assertEquals(1, player.actionBarMessages.size());
    }

    @Test
    void charmsGrantTheirPowerAndOnlyTheButcherCharmColoursTheLaser() {
        use(new ItemStack(item("the_boys_supes:butcher_charm")));
        assertTrue(player.m_21124_(effect("compound_v:laser_eyes_basic")).m_267577_());
        assertEquals(5, player.getPersistentData().m_128451_("compound_v_laser_color"));
        use(new ItemStack(item("the_boys_supes:hughie_charm")));
        assertTrue(player.m_21023_(effect("compound_v:teleport")));
        assertEquals(5, player.getPersistentData().m_128451_("compound_v_laser_color"));
    }

    @Test
    void elevatorRemoteGoesUpAndDownTheColumnAndSaysWhenNoFloor() {
        for (int y : new int[]{63, 70}) level.m_46597_(new BlockPos(0, y, 0), BlockReg.ELEVATOR_PAD.get().m_49966_());
        ItemStack remote = new ItemStack(item("the_boys_supes:elevator_remote"));
        use(remote);
        assertEquals(new Vec3(0.5, 71, 0.5), player.m_20182_());
        assertTrue(player.m_21023_(EffectReg.POWER_NULL.get()));
        use(remote);
        assertEquals("§7No floor above", player.actionBarMessages.get(0).getString());
        player.m_20260_(true);
        use(remote);
        assertEquals(new Vec3(0.5, 64, 0.5), player.m_20182_());
        use(remote);
        assertEquals("§7No floor below", player.actionBarMessages.get(1).getString());
    }

    @Test
    void timeStopperGivesTimeStopAndACooldownThatBlocksASecondUse() {
        ItemStack stopper = new ItemStack(item("the_boys_supes:time_stopper"));
        use(stopper);
        assertEquals(120, player.m_21124_(EffectReg.TIME_STOP.get()).m_19557_());
        tick(10);
        use(stopper);
        assertEquals(110, player.m_21124_(EffectReg.TIME_STOP.get()).m_19557_());
        tick(590);
        assertFalse(player.m_36335_().m_41519_(stopper.m_41720_()));
    }

    @Test
    void virusSpreaderArmsOnABlockAndDetonatesOnPoweredTargets() {
        ItemStack spreader = new ItemStack(item("the_boys_supes:supe_virus_spreader"));
        useOn(spreader, new BlockPos(30, 63, 30));
        CompoundTag tag = spreader.m_41783_();
        assertEquals(30, tag.m_128451_("vx"));
        assertEquals("minecraft:overworld", tag.m_128461_("vdim"));
        LivingEntity powered = spawn(EntityType.ZOMBIE, 10, 0), plain = spawn(EntityType.ZOMBIE, 0, 10);
        powered.m_7292_(new MobEffectInstance(effect("compound_v:super_jump"), 600, 0));
        player.m_7292_(new MobEffectInstance(effect("compound_v:teleport"), -1, 0));
        player.getPersistentData().m_128379_("killed_butcher", true);
        use(spreader);
        assertTrue(powered.m_21023_(effect("compound_v_gone_viral:virus")));
        assertEquals(10, powered.m_21223_(), 1e-6);
        assertFalse(plain.m_21023_(effect("compound_v_gone_viral:virus")));
        assertFalse(player.m_21023_(effect("compound_v_gone_viral:virus")));
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(player.actionBarMessages.get(1).getString().endsWith("REMOTE DETONATION §7— infected 2"));
        assertFalse(tag.m_128441_("vx"));
        assertTrue(player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(
                new ResourceLocation("the_boys_supes:scorched_earth"))).m_8193_());
    }

    @Test
    void virusMagazineShowsItsThreeLines() {
        assertEquals(List.of("item.the_boys_supes.supe_virus_magazine", "tooltip.the_boys_supes.supe_virus_magazine",
                "tooltip.the_boys_supes.supe_virus_magazine2", "tooltip.the_boys_supes.supe_virus_magazine3"),
                tip(new ItemStack(item("the_boys_supes:supe_virus_magazine"))));
    }

    @Test
    void shieldBlocksAndShowsItsStage() {
        player.setCreative(true);
        ItemStack shield = use(new ItemStack(item("the_boys_supes:soldier_boy_shield")));
        tick(5);
        assertTrue(player.m_21254_());
                SoldierBoyShieldItem.setStage(shield, 7);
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
                assertEquals(SupeArmorMaterials.valueOf(e.getKey().name()).m_7366_(p.getKey()), a.m_40404_());
                assertEquals(e.getKey(), a.getSupe());
                pieces++;
            }
        assertEquals(20, pieces);
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("the_boys_supes:homelander_chestplate")));
        tick(1);
        assertEquals(8, player.m_21133_(Attributes.f_22284_), 1e-6);
        useOn(new ItemStack(ItemReg.SUPE_SPAWN_EGGS.get(SupeType.A_TRAIN).get()), new BlockPos(5, 63, 5));
        assertEquals(SupeType.A_TRAIN, level.m_45976_(SupeEntity.class, new AABB(0, 60, 0, 10, 70, 10)).get(0).getSupeType());
        assertEquals(List.of("block.the_boys_supes.gamma_absorption", "tooltip.the_boys_supes.gamma_absorption",
                "tooltip.the_boys_supes.gamma_absorption2"), tip(new ItemStack(BlockReg.GAMMA_ABSORPTION_ITEM.get())));
        assertEquals(4, tip(new ItemStack(BlockReg.REFLECTIVE_MIRROR_ITEM.get())).size());
    }

    @Test
    void creativeTabsListTheirItemsInOrderWithTheCompoundVIcon() {
        var tabs = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_);
        CreativeModeTab main = tabs.getValue(new ResourceLocation("the_boys_supes:the_boys"));
        CreativeModeTab armour = tabs.getValue(new ResourceLocation("the_boys_supes:the_boys_armor"));
        main.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        armour.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = main.m_261235_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(item("the_boys_supes:homelander_spawn_egg"), items.get(0));
        assertEquals(item("the_boys_supes:butcher_weapon"), items.get(13));
        assertEquals(item("the_boys_supes:black_noir_knife"), items.get(15));
        assertEquals(item("the_boys_supes:cloning_machine"), items.get(items.size() - 1));
        assertEquals(15 + 17, items.size());
        assertEquals(20, armour.m_261235_().size());
        assertTrue(armour.m_261235_().iterator().next().m_41720_() instanceof ArmorItem);
        assertEquals(item("compound_v:compound_v"), main.m_40787_().m_41720_());
    }
}
