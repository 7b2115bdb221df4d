// Stand-in for Minecraft 1.20.1's Mob: only what the_boys_supes calls.
// Goal selectors run from serverAiStep (target selector first, then goals), as vanilla: in full when the
// server's tick count plus the mob's id is even (or on its first ticks), else only the running goals that
// require an update every tick.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_;
    /** targetSelector */
    public final GoalSelector f_21346_;
    /** navigation */
    protected PathNavigation f_21344_;
    @Nullable private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    /** handDropChances */
    protected final float[] f_21347_ = new float[2];
    /** armorDropChances */
    protected final float[] f_21348_ = new float[4];
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean aggressive;
    private boolean leftHanded;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21344_ = m_6037_(level);
        Arrays.fill(f_21347_, 0.085F);
        Arrays.fill(f_21348_, 0.085F);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    /** registerGoals */
    protected void m_8099_() {}

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    /** getNavigation */
    public PathNavigation m_21573_() { return f_21344_; }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    // ---- target ----
    /** getTarget */
    @Nullable public LivingEntity m_5448_() { return target; }
    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    // ---- flags ----
    /** setPersistenceRequired */
    public void m_21530_() { this.persistenceRequired = true; }
    /** isPersistenceRequired */
    public boolean m_21532_() { return persistenceRequired; }
    /** isNoAi */
    public boolean m_21525_() { return noAi; }
    /** setNoAi */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    /** setAggressive */
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    /** lookAt(entity, maxYRotIncrease, maxXRotIncrease): turns straight to the entity */
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        // Both limits are ignored and the head yaw is set too; vanilla turns at most maxYRot and
        // maxXRot degrees per call and leaves the head yaw alone.
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = (entity.m_20186_() + entity.m_20192_()) - (m_20186_() + m_20192_());
        double horiz = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
        float pitch = (float) (-(Math.atan2(dy, horiz) * (180D / Math.PI)));
        m_146926_(pitch);
        m_146922_(yaw);
        m_5616_(yaw);
    }

    // ---- equipment ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    @Override public Iterable<ItemStack> m_6168_() { return Arrays.asList(armorItems); }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) f_21347_[slot.m_20749_()] = chance;
        else f_21348_[slot.m_20749_()] = chance;
    }

    // ---- spawning ----
    /** finalizeSpawn: nothing random here; returns the group data unchanged */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Vanilla also adds a permanent random multiply-base follow-range bonus and makes the mob
        // left-handed with a 5% chance; this stub does neither.
        return spawnData;
    }

    // ---- combat ----
    /** doHurtTarget: mob-attack damage of the attack damage attribute, plus attack knockback */
    public boolean m_7327_(Entity target) {
        // Unlike vanilla, no enchantment damage or knockback bonus, fire aspect or shield
        // disabling is applied.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = m_21204_().m_22171_(Attributes.f_22282_) ? (float) m_21133_(Attributes.f_22282_) : 0.0F;
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity le) {
                float yr = m_146908_() * ((float) Math.PI / 180F);
                le.m_147240_(knockback * 0.5F, Math.sin(yr), -Math.cos(yr));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_21335_(target);
        }
        return hurt;
    }

    // ---- ticking ----
    /** serverAiStep: target selector, goal selector, navigation */
    @Override
    protected void m_6140_() {
        // Vanilla also ticks sensing, the custom server AI step and the move, look and jump
        // controls here; this stub runs none of them.
        if (noAi) return;
        if ((m_9236_().m_7654_().m_129921_() + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        f_21344_.m_7638_();
    }
}
