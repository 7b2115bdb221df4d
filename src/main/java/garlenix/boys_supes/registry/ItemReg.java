/*
 * Registers the mod's items and two creative tabs under the "the_boys_supes" namespace. Fixed
 * items are static fields, and a static block then walks every SupeType to register a spawn egg,
 * the armour pieces that type lists and, when it has one, a weapon. It records them in three maps
 * keyed by type. Each register call only stores a supplier, so items are built later and get() is
 * called only inside suppliers, tab callbacks and icon methods. The tab fields come after the
 * static block, so the maps are already filled when their builders can run.
 */
package garlenix.boys_supes.registry;

import garlenix.boys_supes.entity.SupeType;
import garlenix.boys_supes.item.BlackNoirKnifeItem;
import garlenix.boys_supes.item.BloodSampleItem;
import garlenix.boys_supes.item.CharmItem;
import garlenix.boys_supes.item.CustomSerumItem;
import garlenix.boys_supes.item.ElevatorRemoteItem;
import garlenix.boys_supes.item.KatanaItem;
import garlenix.boys_supes.item.PowerVialItem;
import garlenix.boys_supes.item.SupeArmorItem;
import garlenix.boys_supes.item.SupeArmorMaterials;
import garlenix.boys_supes.item.SupeVirusMagazineItem;
import garlenix.boys_supes.item.SupeVirusSpreaderItem;
import garlenix.boys_supes.item.SupeWeaponItem;
import garlenix.boys_supes.item.TimeStopperItem;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemReg {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "the_boys_supes");
    /**
     * The armour tab below places itself after the main tab through
     * ResourceLocation("the_boys_supes", "the_boys"), so renaming this namespace or the "the_boys"
     * tab breaks that ordering link.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "the_boys_supes");

    // ---- Per-supe spawn eggs, weapons and armour ----
    public static final Map<SupeType, RegistryObject<Item>> SUPE_SPAWN_EGGS = new LinkedHashMap<>();
    /**
     * Every SupeType gets an entry here, even with no armour, so lookups by type never return
     * null. The inner EnumMap iterates in ArmorItem.Type declaration order, whatever order
     * getArmorSlots uses.
     */
    public static final Map<SupeType, Map<ArmorItem.Type, RegistryObject<Item>>> SUPE_ARMOR = new LinkedHashMap<>();
    /**
     * Only types whose hasWeapon() is true get an entry. The LinkedHashMap keeps SupeType.values()
     * order, which is the order weapons appear in the main tab.
     */
    public static final Map<SupeType, RegistryObject<Item>> SUPE_WEAPONS = new LinkedHashMap<>();

    // ---- Hand-made items ----
    public static final RegistryObject<Item> TIME_STOPPER = ITEMS.register("time_stopper",
            () -> new TimeStopperItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SUPE_VIRUS_SPREADER = ITEMS.register("supe_virus_spreader",
            () -> new SupeVirusSpreaderItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> POWER_VIAL = ITEMS.register("power_vial",
            () -> new PowerVialItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> ELEVATOR_REMOTE = ITEMS.register("elevator_remote",
            () -> new ElevatorRemoteItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SUPE_VIRUS_MAGAZINE = ITEMS.register("supe_virus_magazine",
            () -> new SupeVirusMagazineItem(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(64)));
    public static final RegistryObject<Item> BLOOD_SAMPLE = ITEMS.register("blood_sample",
            () -> new BloodSampleItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> BLACK_NOIR_KNIFE = ITEMS.register("black_noir_knife",
            () -> new BlackNoirKnifeItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> KATANA = ITEMS.register("katana",
            () -> new KatanaItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> CUSTOM_SERUM = ITEMS.register("custom_serum",
            () -> new CustomSerumItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> BUTCHER_CHARM = ITEMS.register("butcher_charm",
            () -> new CharmItem(new ResourceLocation("compound_v", "laser_eyes_basic"), 0, 5,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    /**
     * Same CharmItem constructor as the Butcher charm, but with a different ability location and a
     * third argument of -1 instead of 5.
     */
    public static final RegistryObject<Item> HUGHIE_CHARM = ITEMS.register("hughie_charm",
            () -> new CharmItem(new ResourceLocation("compound_v", "teleport"), 0, -1,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    static {
        // Runs at class initialisation after the item fields above. Adding a SupeType constant
        // registers its egg automatically, but it also needs a case in weaponDef, whose switch
        // expression has no default.
        for (SupeType supe : SupeType.values()) {
            // Spawn egg, in the supe's own palette.
            SUPE_SPAWN_EGGS.put(supe, ITEMS.register(supe.getId() + "_spawn_egg",
                    () -> new ForgeSpawnEggItem(supe.getEntityType(), supe.getEggPrimary(), supe.getEggSecondary(),
                            new Item.Properties())));
            // A fresh map per supe, so pieces from different types never share a container.
            Map<ArmorItem.Type, RegistryObject<Item>> pieces = new EnumMap<>(ArmorItem.Type.class);
            if (!supe.getArmorSlots().isEmpty()) {
                // Needs a SupeArmorMaterials constant spelled exactly like the SupeType constant.
                // A missing one throws IllegalArgumentException during class initialisation, which
                // fails loading of all of ItemReg, not just that supe.
                SupeArmorMaterials material = SupeArmorMaterials.valueOf(supe.name());
                for (ArmorItem.Type type : supe.getArmorSlots()) {
                    // The registry name is the supe id, an underscore, then the armour type's name
                    // string. Each (supe, type) pair registers once, and duplicates in
                    // getArmorSlots would register the same name twice.
                    pieces.put(type, ITEMS.register(supe.getId() + "_" + type.m_266355_(),
                            () -> new SupeArmorItem(material, type, supe, new Item.Properties())));
                }
            }
            // Stored even when empty, which keeps the non-null guarantee for every type.
            SUPE_ARMOR.put(supe, pieces);
            if (supe.hasWeapon()) {
                // Evaluated now, outside the supplier, so the lambda below captures fixed tier,
                // damage and speed values.
                WeaponDef w = weaponDef(supe);
                SUPE_WEAPONS.put(supe, ITEMS.register(supe.getId() + "_weapon",
                        () -> new SupeWeaponItem(w.tier(), w.damage(), w.speed(), supe, new Item.Properties())));
            }
        }
    }

    // ---- Creative tabs ----
    public static final RegistryObject<CreativeModeTab> THE_BOYS_TAB = CREATIVE_TABS.register("the_boys",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.the_boys_supes.the_boys"))
                    .m_257737_(ItemReg::tabIcon)
                    .m_257501_((params, output) -> {
                        // Tab contents are listed as spawn eggs in SupeType order, then weapons,
                        // then the fixed items in the order written. The BlockReg block items must
                        // already be registered when this callback runs, since get() is called on
                        // them.
                        SUPE_SPAWN_EGGS.values().forEach(e -> output.m_246326_(e.get()));
                        SUPE_WEAPONS.values().forEach(w -> output.m_246326_(w.get()));
                        output.m_246326_(BLACK_NOIR_KNIFE.get());
                        output.m_246326_(KATANA.get());
                        output.m_246326_(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get());
                        output.m_246326_(BlockReg.REFLECTIVE_MIRROR_ITEM.get());
                        output.m_246326_(TIME_STOPPER.get());
                        output.m_246326_(SUPE_VIRUS_SPREADER.get());
                        output.m_246326_(SUPE_VIRUS_MAGAZINE.get());
                        output.m_246326_(POWER_VIAL.get());
                        output.m_246326_(BLOOD_SAMPLE.get());
                        output.m_246326_(CUSTOM_SERUM.get());
                        output.m_246326_(BUTCHER_CHARM.get());
                        output.m_246326_(HUGHIE_CHARM.get());
                        output.m_246326_(BlockReg.ELEVATOR_PAD_ITEM.get());
                        output.m_246326_(BlockReg.PRESIDENT_CHAIR_ITEM.get());
                        output.m_246326_(BlockReg.RADIATION_MACHINE_ITEM.get());
                        output.m_246326_(BlockReg.GAMMA_ABSORPTION_ITEM.get());
                        output.m_246326_(BlockReg.CLONING_MACHINE_ITEM.get());
                    })
                    .m_257652_());

    // A second tab, right after the main one, just for the armour suits.
    public static final RegistryObject<CreativeModeTab> THE_BOYS_ARMOR_TAB = CREATIVE_TABS.register("the_boys_armor",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.the_boys_supes.the_boys_armor"))
                    .withTabsBefore(new ResourceLocation("the_boys_supes", "the_boys"))
                    .m_257737_(ItemReg::armorTabIcon)
                    .m_257501_((params, output) -> SUPE_ARMOR.values().forEach(pieces -> pieces.values()
                            .forEach(piece -> output.m_246326_(piece.get()))))
                    .m_257652_());

    /**
     * Prefers the Homelander chestplate. Each check guards a case where it is absent: no entry for
     * the type, no chestplate slot, or an unfilled registry object.
     */
    private static ItemStack armorTabIcon() {
        var pieces = SUPE_ARMOR.get(SupeType.HOMELANDER);
        if (pieces != null) {
            var chest = pieces.get(ArmorItem.Type.CHESTPLATE);
            if (chest != null && chest.isPresent()) return new ItemStack(chest.get());
        }
        // Homelander always has an egg, since the static block registers one for every SupeType,
        // so this map lookup is never null.
        return new ItemStack(SUPE_SPAWN_EGGS.get(SupeType.HOMELANDER).get());
    }

    /** The Compound V item if that mod provides it, otherwise the Homelander spawn egg. */
    private static ItemStack tabIcon() {
        // Looks the item up by name at icon time, so the tab works whether or not the compound_v
        // mod is loaded.
        var cv = ForgeRegistries.ITEMS
                .getValue(new ResourceLocation("compound_v", "compound_v"));
        // A null result or Items.f_41852_ both count as absent and fall through to the spawn egg.
        if (cv != null && cv != Items.f_41852_) {
            return new ItemStack(cv);
        }
        return new ItemStack(SUPE_SPAWN_EGGS.get(SupeType.HOMELANDER).get());
    }

    /**
     * Groups the three weapon stats passed straight to the SupeWeaponItem constructor in this
     * order.
     */
    private record WeaponDef(Tier tier, int damage, float speed) {}

    /** Per-supe weapon stats. */
    private static WeaponDef weaponDef(SupeType supe) {
        // Maps each supe to its weapon stats. For example, BUTCHER_COMPOUND_V yields
        // Tiers.NETHERITE, 5 and -2.8F, which become that weapon's tier, damage and speed
        // arguments. Entries are needed only for types with a weapon, but the switch must still
        // cover every constant.
        return switch (supe) {
            case HOMELANDER -> new WeaponDef(Tiers.NETHERITE, 3, -2.4F);
            case BLACK_NOIR -> new WeaponDef(Tiers.NETHERITE, 3, -2.2F);
            case BLACK_NOIR_COMICS -> new WeaponDef(Tiers.NETHERITE, 4, -2.0F);
            case A_TRAIN -> new WeaponDef(Tiers.DIAMOND, 2, -2.0F);
            case THE_DEEP -> new WeaponDef(Tiers.DIAMOND, 3, -2.6F);
            case SOLDIER_BOY -> new WeaponDef(Tiers.NETHERITE, 3, -2.2F);
            case RYAN -> new WeaponDef(Tiers.DIAMOND, 3, -2.4F);
            case BUTCHER -> new WeaponDef(Tiers.IRON, 4, -2.8F);
            case BUTCHER_COMPOUND_V -> new WeaponDef(Tiers.NETHERITE, 5, -2.8F);
            case HUGHIE -> new WeaponDef(Tiers.IRON, 2, -2.0F);
            case MOTHERS_MILK -> new WeaponDef(Tiers.DIAMOND, 3, -2.0F);
            case TRANSLUCENT -> new WeaponDef(Tiers.DIAMOND, 3, -2.4F);
            case HOMELANDER_V1 -> new WeaponDef(Tiers.NETHERITE, 3, -2.4F);
        };
    }
}
