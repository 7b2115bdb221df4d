/*
 * A pathfinding mob whose stats, goals, effects and held items all come from the SupeType its
 * entity type maps to. getSupeType resolves that type once through a lazily filled static map and
 * caches it per instance. Powers are granted once, guarded by INIT_TAG in persistent data: either
 * in m_6518_ or on the first m_8119_ call that finds the flag unset. setupClone sets that flag
 * itself, so clones skip the grant. Later m_8119_ calls re-add missing permanent effects, strip
 * powers once POWERED_TAG is false and emit a tinted dust particle while powered, while m_8107_
 * keeps a synced fighting flag and handles the seated pose.
 */
package garlenix.boys_supes.entity;

import garlenix.boys_supes.entity.ai.GrudgeTargetGoal;
import garlenix.boys_supes.entity.ai.HomelanderFlightGoal;
import garlenix.boys_supes.entity.ai.SummonSeaLifeGoal;
import garlenix.boys_supes.registry.BlockReg;
import garlenix.boys_supes.registry.ItemReg;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class SupeEntity extends PathfinderMob {
    /**
     * These are persistent-data keys. INIT_TAG guards applySupePowers, and POWERED_TAG with
     * DEPOWERED_TAG decides whether m_8119_ calls onDepowered. LASER_COLOR_TAG holds the type's
     * laser color, or -1 after depowering; CHECKED_TAG and NATURAL_TAG are only written here.
     */
    private static final String POWERED_TAG = "compound_v_powered";
    private static final String CHECKED_TAG = "compound_v_checked";
    private static final String NATURAL_TAG = "compound_v_natural";
    private static final String LASER_COLOR_TAG = "compound_v_laser_color";
    private static final String INIT_TAG = "the_boys_supes_initialized";
    private static final String DEPOWERED_TAG = "the_boys_supes_depowered";

    /**
     * Shared by all instances; it is filled on the first lookup call and only touched inside that
     * synchronized method.
     */
    private static final Map<EntityType<?>, SupeType> TYPE_LOOKUP = new HashMap<>();

    /**
     * Per-instance memo of getSupeType; it is never saved, so it is rebuilt from m_6095_ after the
     * entity is loaded again.
     */
    private SupeType cachedType;

    /**
     * Registered in m_8097_ with a default of false and written only in m_8107_, so
     * isMeleeFighting reads whatever m_8107_ last stored.
     */
    private static final EntityDataAccessor<Boolean> DATA_FIGHTING = SynchedEntityData.m_135353_(SupeEntity.class, EntityDataSerializers.f_135035_);

    public SupeEntity(EntityType<? extends SupeEntity> type, Level level) {
        super(type, level);
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Must be registered here before isMeleeFighting or m_8107_ read or write the accessor.
        this.f_19804_.m_135372_(DATA_FIGHTING, false);
    }

    public boolean isMeleeFighting() {
        return this.f_19804_.m_135370_(DATA_FIGHTING);
    }
    /**
     * Returns true as soon as any active effect's registry key has the namespace compound_v, and
     * skips effects without a key. Vanilla effects such as BUTCHER's minecraft strength don't
     * count, so a plain BUTCHER with its regen removed returns false.
     */
    public boolean hasSupePowers() {
        for (MobEffectInstance inst : this.m_21220_()) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id != null && id.m_135827_().equals("compound_v")) return true;
        }
        return false;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence. HomelanderFlightGoal takes priority 1, and
        // SummonSeaLifeGoal takes 3, between melee at 2 and strolling at 6.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Retaliation at priority 1 runs ahead of GrudgeTargetGoal at 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new GrudgeTargetGoal(this));

        // getSupeType depends only on m_6095_, not on persistent data, so it already resolves
        // correctly while goals are being registered.
        if (getSupeType() == SupeType.THE_DEEP) {
            this.f_21345_.m_25352_(3, new SummonSeaLifeGoal(this));
        }
        if (getSupeType() == SupeType.HOMELANDER || getSupeType() == SupeType.HOMELANDER_V1) {
            this.f_21345_.m_25352_(1, new HomelanderFlightGoal(this));
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Both Homelander types return false without calling the parent, whatever distance is
        // passed; all other types use the parent result.
        if (getSupeType() == SupeType.HOMELANDER || getSupeType() == SupeType.HOMELANDER_V1) return false;
        return super.m_142535_(distance, multiplier, source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The parent runs first. A grudge is recorded only if it returned true, m_5776_ is false
        // and the source's m_7639_ is a player that is neither m_7500_ nor m_5833_.
        boolean result = super.m_6469_(source, amount);
        if (result && !this.m_9236_().m_5776_() && source.m_7639_() instanceof Player p) {
            if (!p.m_7500_() && !p.m_5833_()) {
                // A later qualifying hit from any player overwrites both keys. The expiry is 1200
                // past m_46467_, so a hit at 1000 stores 2200.
                this.getPersistentData().m_128362_("grudge_id", p.m_20148_());
                this.getPersistentData().m_128356_("grudge_until", this.m_9236_().m_46467_() + 1200L);
            }
        }
        return result;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Nothing below runs when m_5776_ is true.
        if (this.m_9236_().m_5776_()) return;

        // Entities tagged "president_sit" stay seated on an invisible armor stand until they get a target
        if (this.m_19880_().contains("president_sit")) {
            // Once there is a target, stand up and remove the seat
            if (this.m_5448_() != null) {
                Entity vehicle = this.m_20202_();
                if (vehicle != null) {
                    this.m_8127_();
                    vehicle.m_146870_();
                }
            } else if (!this.m_20159_() && this.f_19797_ % 20 == 5) {
                // Spawn a temporary ArmorStand to ride as a seat
                ArmorStand seat = EntityType.f_20529_.m_20615_(this.m_9236_());
                // A seat is attempted only when f_19797_ % 20 is 5, so a failed creation is
                // retried 20 counts later instead of on every call. It is placed 0.15 below the
                // entity with the entity's yaw before the entity mounts it.
                if (seat != null) {
                    seat.m_6034_(this.m_20185_(), this.m_20186_() - 0.15D, this.m_20189_());
                    seat.m_6842_(true);
                    seat.m_20242_(true);
                    seat.m_31678_(true);
                    seat.m_146922_(this.m_146908_());
                    seat.m_20225_(true);
                    this.m_9236_().m_7967_(seat);
                    this.m_7998_(seat, true);
                }

            }
        }


        LivingEntity target = this.m_5448_();
        // Fighting needs a target for which m_6084_ holds and whose m_20280_ value is at most
        // 16.0. For example, 15.9 counts as fighting and 16.1 does not; a null target always
        // clears the flag.
        boolean fighting = target != null && target.m_6084_() && this.m_20280_(target) <= 16.0D;
        // The accessor is written only when the stored value differs from the new one.
        if (this.f_19804_.m_135370_(DATA_FIGHTING) != fighting) {
            this.f_19804_.m_135381_(DATA_FIGHTING, fighting);
        }

        // While fighting, the main-hand m_6674_ call repeats whenever f_19797_ is a multiple of 9.
        if (fighting && this.f_19797_ % 9 == 0) {
            this.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    /**
     * Builds the attribute set directly from the type's numbers, plus a fixed 48.0 for the last
     * attribute; HOMELANDER, for example, yields 150.0, 0.28, 12.0 and 0.6.
     */
    public static AttributeSupplier.Builder createAttributes(SupeType type) {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, type.getBaseHealth())
                .m_22268_(Attributes.f_22279_, type.getSpeed())
                .m_22268_(Attributes.f_22281_, type.getAttackDamage())
                .m_22268_(Attributes.f_22278_, type.getKnockbackResistance())
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    public static boolean checkSupeSpawnRules(EntityType<? extends SupeEntity> type, LevelAccessor level, MobSpawnType reason,
                                               BlockPos pos, RandomSource random) {
        // Spawner, spawn egg and command spawns skip the ground test. Every other reason needs the
        // block under pos to pass m_60643_ for this entity type.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.COMMAND) {
            return true;
        }
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60643_(level, below, type);
    }

    public SupeType getSupeType() {
        if (cachedType == null) cachedType = lookup(this.m_6095_());
        return cachedType;
    }

    /**
     * Synchronized so the one-time fill of the shared map cannot interleave. Constants whose
     * RegistryObject is null or not present at fill time are skipped and never added later,
     * because the fill only runs while the map is empty. Any type missing from the map resolves to
     * HOMELANDER.
     */
    private static synchronized SupeType lookup(EntityType<?> type) {
        if (TYPE_LOOKUP.isEmpty()) {
            for (SupeType t : SupeType.values()) {
                if (t.getEntityType() != null && t.getEntityType().isPresent()) {
                    TYPE_LOOKUP.put(t.getEntityType().get(), t);
                }
            }
        }
        return TYPE_LOOKUP.getOrDefault(type, SupeType.HOMELANDER);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                        @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Powers are granted after the parent finishes. Because INIT_TAG is then set, the later
        // check in m_8119_ does not grant them again.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        applySupePowers();
        return data;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) return;

        CompoundTag pdata = this.getPersistentData();
        // This covers entities that never went through m_6518_. Once INIT_TAG is set, onDepowered
        // runs once when POWERED_TAG is false and then sets DEPOWERED_TAG, so it doesn't repeat.
        if (!pdata.m_128471_(INIT_TAG)) {
            applySupePowers();
        } else if (!pdata.m_128471_(POWERED_TAG) && !pdata.m_128471_(DEPOWERED_TAG)) {
            // Types with no powers and no permanent effects, such as HUGHIE, get POWERED_TAG
            // false, so the next call lands here: HUGHIE's 0.28 speed drops to 0.23.
            onDepowered();
        }

        // Every 20 ticks, re-apply any permanent effect of this supe type that has gone missing
        if (this.f_19797_ % 20 == 0) {
            // Only permanent effects are restored, and this runs even for depowered entities, so
            // BUTCHER's strength keeps coming back. Listed powers that were removed stay removed.
            for (SupeType.PowerSpec spec : getSupeType().getPermanentEffects()) {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(spec.namespace(), spec.path()));
                if (effect != null && !this.m_21023_(effect)) {
                    addInfiniteEffect(spec);
                }
            }
        }

        // Every 24th count, a powered entity in a ServerLevel emits one dust particle 0.15 above
        // m_20206_, tinted with the egg primary color.
        if (this.f_19797_ % 24 == 0 && this.getPersistentData().m_128471_(POWERED_TAG) && this.m_9236_() instanceof ServerLevel sl) {
            int c = getSupeType().getEggPrimary();
            // Splits the 0xRRGGBB int into 0–1 channels. For example, 0x1C3468 gives 28/255,
            // 52/255 and 104/255, about 0.11, 0.20 and 0.41.
            Vector3f col = new Vector3f(((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f);
            sl.m_8767_(new DustParticleOptions(col, 0.9f),
                    this.m_20185_(), this.m_20186_() + this.m_20206_() + 0.15D, this.m_20189_(),
                    1, 0.18D, 0.12D, 0.18D, 0.0D);
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12323_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12322_;
    }

    @Override
    protected float m_6121_() {
        return 0.9f;
    }

    private void applySupePowers() {
        // Returns at once after the first run, so calling it from both m_6518_ and m_8119_ grants
        // effects and items only once.
        if (this.getPersistentData().m_128471_(INIT_TAG)) return;
        SupeType type = getSupeType();
        for (SupeType.PowerSpec spec : type.getPowers()) addInfiniteEffect(spec);
        for (SupeType.PowerSpec spec : type.getPermanentEffects()) addInfiniteEffect(spec);
        equipHeldItems(type);

        // Any listed power or permanent effect counts, so BUTCHER is powered through its strength,
        // and only HUGHIE ends up false.
        boolean hasPowers = !type.getPowers().isEmpty() || !type.getPermanentEffects().isEmpty();
        getPersistentData().m_128379_(POWERED_TAG, hasPowers);
        getPersistentData().m_128379_(CHECKED_TAG, true);
        // Copies the config value as it is at this moment; later config changes don't update
        // existing entities.
        getPersistentData().m_128379_(NATURAL_TAG, garlenix.boys_supes.Config.SUPES_DROP_COMPOUND_V.get());
        getPersistentData().m_128379_(INIT_TAG, true);
        // Types with laserColor -1 get no key written here.
        if (type.getLaserColor() >= 0)
            getPersistentData().m_128405_(LASER_COLOR_TAG, type.getLaserColor());

        // Start at full health after the effects have been applied
        this.m_21153_(this.m_21233_());
    }

    /**
     * Set up a freshly-added clone entity with the supplied (optional) copied powers and
     * a clone owner. Marks the clone as initialized so applySupePowers() does not run on it.
     */
    public void setupClone(List<MobEffectInstance> chosenPowers, @Nullable UUID owner) {
        CompoundTag pd = this.getPersistentData();
        // A null or empty list makes an unpowered clone with DEPOWERED_TAG already set. m_8119_
        // therefore never calls onDepowered on it, and its speed is not capped.
        boolean powered = chosenPowers != null && !chosenPowers.isEmpty();

        if (chosenPowers != null) {
            for (MobEffectInstance inst : chosenPowers) {
                // Curative items are cleared on each instance passed in, so the caller's objects
                // are changed too.
                inst.setCurativeItems(new ArrayList<>());
                this.m_7292_(inst);
            }
        }

        pd.m_128379_(INIT_TAG, true);
        pd.m_128379_(POWERED_TAG, powered);
        pd.m_128379_(CHECKED_TAG, true);
        pd.m_128379_(DEPOWERED_TAG, !powered);
        pd.m_128379_("the_boys_supes_clone", true);
        if (owner != null) pd.m_128362_("the_boys_supes_clone_owner", owner);
        // Only powered clones of a type with a non-negative laser color get the key written.
        if (powered && getSupeType().getLaserColor() >= 0)
            pd.m_128405_(LASER_COLOR_TAG, getSupeType().getLaserColor());
        this.m_21153_(this.m_21233_());
    }

    public boolean isClone() {
        // False for any entity that setupClone never marked.
        return this.getPersistentData().m_128471_("the_boys_supes_clone");
    }

    /**
     * Removes only the type's listed powers, not its permanent effects, and m_8119_ re-adds those
     * every 20 counts anyway. A failure on one spec is swallowed so the remaining specs are still
     * tried.
     */
    private void onDepowered() {
        SupeType type = getSupeType();
        // Best-effort removal of the effects this supe type was granted
        for (SupeType.PowerSpec spec : type.getPowers()) {
            try {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(spec.namespace(), spec.path()));
                if (effect != null && this.m_21023_(effect)) this.m_21195_(effect);
            } catch (Throwable ignored) {}
        }
        // Uses the same -1 that types without lasers carry as their laserColor.
        getPersistentData().m_128405_(LASER_COLOR_TAG, -1);
        getPersistentData().m_128379_(DEPOWERED_TAG, true);
        AttributeInstance spd =
                this.m_21051_(Attributes.f_22279_);
        // Any value from m_22115_ above 0.25 is set to 0.23. For example, A_TRAIN's 0.34 becomes
        // 0.23, while 0.25 or lower stays unchanged.
        if (spd != null && spd.m_22115_() > 0.25D) spd.m_22100_(0.23D);
    }

    private void addInfiniteEffect(SupeType.PowerSpec spec) {
        try {
            // Unknown ids return quietly. Any exception is logged with the type id instead of
            // propagating, so applying one spec never stops the rest.
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(spec.namespace(), spec.path()));
            if (effect == null) return;
            // Duration -1, with the spec's amplifier and all three flags false; curative items are
            // then cleared before the effect is added.
            MobEffectInstance inst = new MobEffectInstance(effect, -1, spec.amplifier(), false, false, false);
            inst.setCurativeItems(new ArrayList<>());
            this.m_7292_(inst);
        } catch (Throwable t) {
            LogUtils.getLogger().warn("[The Boys Supes] Failed to apply {}:{} to {}: {}",
                    spec.namespace(), spec.path(), getSupeType().getId(), t.toString());
        }
    }

    private void equipHeldItems(SupeType type) {
        // Only the two Butcher types get a main-hand item from SUPE_WEAPONS. If the entry is null
        // or not present, nothing is held.
        if (type == SupeType.BUTCHER || type == SupeType.BUTCHER_COMPOUND_V) {
            RegistryObject<Item> weapon = ItemReg.SUPE_WEAPONS.get(type);
            if (weapon != null && weapon.isPresent()) {
                this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(weapon.get()));
                // m_21409_ is given 0.0F for each slot filled here.
                this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
            }
        }
        if (type == SupeType.SOLDIER_BOY) {
            // SOLDIER_BOY gets the shield in the off hand, in addition to anything equipped above.
            this.m_21008_(InteractionHand.OFF_HAND, new ItemStack(BlockReg.SOLDIER_BOY_SHIELD_ITEM.get()));
            this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
        }
    }
}
