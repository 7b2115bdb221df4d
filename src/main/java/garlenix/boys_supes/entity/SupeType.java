/*
 * Holds a per-character table of stats, colors and effect lists that SupeEntity reads to build
 * attributes, grant effects and choose goals and items. Each constant passes its values to the
 * constructor, and cv and tw build PowerSpecs in the compound_v and compound_v_tweaks namespaces.
 * The entity type is attached later through setEntityType, so getEntityType returns null until
 * then. Switch-based methods derive armor slots, cape texture and permanent effects from the
 * constant itself.
 */
package garlenix.boys_supes.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.registries.RegistryObject;

public enum SupeType {
    /**
     * Argument order is id, baseHealth, speed, attackDamage, knockbackResistance, laserColor,
     * eggPrimary, eggSecondary, powers. A laserColor of -1 means no LASER_COLOR_TAG is written for
     * the type.
     */
    HOMELANDER("homelander",
            150.0, 0.28, 12.0, 0.6, 2,
            0x1C3468, 0xD2AF46,
            List.of(
                    cv("laser_eyes_advanced", 0),
                    cv("enhanced_regen", 0),
                    cv("projectile_immunity", 0),
                    tw("thermal_overload", 0),
                    tw("angelic_dominion", 0),
                    tw("perfect_live_form", 0)
            )),
    /**
     * An amplifier of 2 on speedster is effect level III, since amplifier 0 is level I.
     */
    BLACK_NOIR("black_noir",
            90.0, 0.30, 14.0, 0.4, -1,
            0x141416, 0x000000,
            List.of(
                    cv("invisibility", 0),
                    cv("speedster", 2),
                    cv("berserker", 0),
                    cv("leap", 0),
                    tw("noir_visions", 0),
                    tw("construct_skin", 0),
                    tw("bone_spikes", 0)
            )),
    BLACK_NOIR_COMICS("black_noir_comics",
            110.0, 0.31, 5.0, 0.5, 2,
            0x0A0A0A, 0x303036,
            List.of(
                    cv("laser_eyes_advanced", 0)
            )),
    /**
     * Has the highest base speed and a speedster amplifier of 4, but onDepowered would cap its
     * speed at 0.23.
     */
    A_TRAIN("a_train",
            60.0, 0.34, 8.0, 0.2, -1,
            0x18468C, 0xEBEBEB,
            List.of(
                    cv("speedster", 4),
                    cv("leap", 0),
                    cv("enhanced_regen", 0),
                    tw("swapstep", 0),
                    tw("impact_landing", 0),
                    tw("rolling_rampage", 0)
            )),
    /**
     * The only type for which SupeEntity registers SummonSeaLifeGoal.
     */
    THE_DEEP("the_deep",
            50.0, 0.27, 6.0, 0.2, -1,
            0x1F6E5C, 0xDCA57D,
            List.of(
                    cv("deep", 0),
                    cv("enhanced_regen", 0),
                    cv("projectile_immunity", 0),
                    tw("serpent", 0),
                    tw("toxic_bloom", 0)
            )),
    /**
     * Also gets the shield item in the off hand from SupeEntity.equipHeldItems.
     */
    SOLDIER_BOY("soldier_boy",
            130.0, 0.26, 12.0, 0.6, -1,
            0x2F5D34, 0xAA1919,
            List.of(
                    cv("chest_blast", 0),
                    cv("berserker", 0),
                    cv("enhanced_regen", 0),
                    cv("projectile_immunity", 0),
                    tw("firecracker", 0),
                    tw("thermal_overload", 0),
                    tw("impact_landing", 0)
            )),
    /**
     * Flies through its creative_flight power, which canFly checks; it does not get
     * HomelanderFlightGoal.
     */
    RYAN("ryan",
            70.0, 0.27, 8.0, 0.3, 2,
            0x2A4A7A, 0xC89A4A,
            List.of(
                    cv("laser_eyes_advanced", 0),
                    cv("creative_flight", 0),
                    cv("leap", 0),
                    tw("thermal_overload", 0),
                    tw("perfect_live_form", 0)
            )),
    /**
     * Its only listed power is regen; the strength from getPermanentEffects is what keeps
     * POWERED_TAG true.
     */
    BUTCHER("butcher",
            55.0, 0.27, 6.0, 0.25, -1,
            0x1C1C1C, 0xEBEBEB,
            List.of(
                    cv("enhanced_regen", 0)
            )),
    BUTCHER_COMPOUND_V("butcher_compound_v",
            140.0, 0.28, 13.0, 0.55, -1,
            0x1C1C1C, 0xAA1919,
            List.of(
                    cv("enhanced_regen", 0),
                    cv("projectile_immunity", 0),
                    cv("berserker", 1),
                    tw("plasma_threading", 2)
            )),
    /**
     * Has no powers and no permanent effects, so SupeEntity marks it unpowered and then depowers
     * it on the next check.
     */
    HUGHIE("hughie",
            40.0, 0.28, 5.0, 0.1, -1,
            0x3A6B3A, 0x34507A,
            List.of()),
    MOTHERS_MILK("mothers_milk",
            75.0, 0.26, 9.0, 0.3, -1,
            0x2A2A30, 0x4A3120,
            List.of(
                    cv("berserker", 0),
                    cv("enhanced_regen", 0),
                    tw("rolling_rampage", 0),
                    tw("impact_landing", 0)
            )),
    TRANSLUCENT("translucent",
            60.0, 0.29, 7.0, 0.2, -1,
            0x14141E, 0x3A5FA0,
            List.of(
                    cv("invisibility", 0),
                    cv("enhanced_regen", 0)
            )),
    /**
     * Has the same power list as HOMELANDER with higher stats; SupeEntity treats both alike for
     * the flight goal and m_142535_.
     */
    HOMELANDER_V1("homelander_v1",
            200.0, 0.28, 15.0, 0.75, 2,
            0x1C3468, 0xD2AF46,
            List.of(
                    cv("laser_eyes_advanced", 0),
                    cv("enhanced_regen", 0),
                    cv("projectile_immunity", 0),
                    tw("thermal_overload", 0),
                    tw("angelic_dominion", 0),
                    tw("perfect_live_form", 0)
            ));

    /**
     * Names an effect by registry namespace and path, plus the amplifier to apply; ids that
     * resolve to no effect are skipped when applied.
     */
    public record PowerSpec(String namespace, String path, int amplifier) {}

    private static PowerSpec cv(String path, int amp) { return new PowerSpec("compound_v", path, amp); }
    private static PowerSpec tw(String path, int amp) { return new PowerSpec("compound_v_tweaks", path, amp); }

    private final String id;
    private final double baseHealth;
    private final double speed;
    private final double attackDamage;
    private final double knockbackResistance;
    private final int laserColor;
    private final int eggPrimary;
    private final int eggSecondary;
    private final List<PowerSpec> powers;
    private final ResourceLocation texture;
    /**
     * Not final: it stays null until setEntityType runs, which SupeEntity.lookup checks before
     * reading it.
     */
    private RegistryObject<EntityType<SupeEntity>> entityType;

    SupeType(String id,
             double baseHealth,
             double speed,
             double attackDamage,
             double knockbackResistance,
             int laserColor,
             int eggPrimary,
             int eggSecondary,
             List<PowerSpec> powers) {
        this.id = id;
        this.baseHealth = baseHealth;
        this.speed = speed;
        this.attackDamage = attackDamage;
        this.knockbackResistance = knockbackResistance;
        this.laserColor = laserColor;
        this.eggPrimary = eggPrimary;
        this.eggSecondary = eggSecondary;
        this.powers = powers;
        // Derived from the id; homelander, for example, maps to
        // textures/entity/supe/homelander.png in the the_boys_supes namespace.
        this.texture = new ResourceLocation("the_boys_supes", "textures/entity/supe/" + id + ".png");
    }

    public String getId() { return id; }

    public double getBaseHealth() { return baseHealth; }

    public double getSpeed() { return speed; }

    public double getAttackDamage() { return attackDamage; }

    public double getKnockbackResistance() { return knockbackResistance; }

    public int getLaserColor() { return laserColor; }

    public int getEggPrimary() { return eggPrimary; }

    public int getEggSecondary() { return eggSecondary; }

    public List<PowerSpec> getPowers() { return powers; }

    /**
     * The first case's seven types get no slots, and the second case's four get chest, legs and
     * boots but no helmet. BLACK_NOIR and SOLDIER_BOY fall to the default and get every
     * ArmorItem.Type.
     */
    public Set<ArmorItem.Type> getArmorSlots() {
        return switch (this) {
            case BUTCHER, BUTCHER_COMPOUND_V, RYAN, MOTHERS_MILK, HUGHIE,
                 BLACK_NOIR_COMICS, HOMELANDER_V1 -> Set.of();
            case TRANSLUCENT, THE_DEEP, A_TRAIN, HOMELANDER -> EnumSet.of(ArmorItem.Type.CHESTPLATE,
                    ArmorItem.Type.LEGGINGS,
                    ArmorItem.Type.BOOTS);
            default -> EnumSet.allOf(ArmorItem.Type.class);
        };
    }

    public boolean hasWeapon() {
        // Matches the two types that equipHeldItems gives a main-hand weapon.
        return this == BUTCHER || this == BUTCHER_COMPOUND_V;
    }

    public boolean canFly() {
        // Both Homelander types fly by identity. Otherwise only a compound_v creative_flight power
        // counts, which among the current constants means RYAN.
        if (this == HOMELANDER || this == HOMELANDER_V1) return true;
        for (PowerSpec s : powers) {
            if (s.namespace().equals("compound_v") && s.path().equals("creative_flight")) return true;
        }
        return false;
    }

    public ResourceLocation getCapeTexture() {
        // Both Homelander types share one cape texture; every other type returns null, so callers
        // must handle null.
        return switch (this) {
            case HOMELANDER_V1 -> new ResourceLocation("the_boys_supes", "textures/entity/cape/homelander.png");
            case HOMELANDER -> new ResourceLocation("the_boys_supes", "textures/entity/cape/homelander.png");
            default -> null;
        };
    }

    public List<PowerSpec> getPermanentEffects() {
        // These effects sit outside the power list. Only BUTCHER has one, minecraft strength at
        // amplifier 1, i.e. level II. SupeEntity re-adds these every 20 counts and never removes
        // them when depowering.
        return switch (this) {
            case BUTCHER -> List.of(
                    new PowerSpec("minecraft", "strength", 1) // strength II
            );
            default -> List.of();
        };
    }

    public ResourceLocation getTexture() { return texture; }

    /**
     * Must run before the first SupeEntity type lookup, because the shared map is filled only once
     * and skips constants whose entity type is missing then.
     */
    public void setEntityType(RegistryObject<EntityType<SupeEntity>> entityType) {
        this.entityType = entityType;
    }

    public RegistryObject<EntityType<SupeEntity>> getEntityType() { return entityType; }
}
