// Stand-in for Minecraft 1.20.1's LivingEntity (with Forge's hooks): only what the_boys_supes calls.
// Health from the MAX_HEALTH attribute, effects map with ticking and Forge effect events, hurt with
// Forge's LivingHurtEvent / LivingDeathEvent, equipment, item use with Forge's use-item events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps health within the max-health attribute's range and a map of active effects that ticks each
 * base tick. Damage follows the vanilla hurt path, with Forge's hurt and death events. Changed
 * equipment has its attribute modifiers swapped, and item use is timed. Each tick posts Forge's
 * tick event, runs the base tick's timers and effects, then item use, equipment checks and aiStep.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new java.util.LinkedHashMap<>();
    private float health;
    private float absorptionAmount;
    /** dead */
    protected boolean f_20890_;

    /** swinging */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_;
    /** swingTime */
    public int f_20913_;
    /** hurtTime */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** deathTime */
    public int f_20919_;
    /** oAttackAnim */
    public float f_20920_;
    /** attackAnim */
    public float f_20921_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;
    /** yHeadRot */
    public float f_20885_;
    /** yHeadRotO */
    public float f_20886_;
    /** xxa (strafe input) */
    public float f_20900_;
    /** yya (vertical input) */
    public float f_20901_;
    /** zza (forward input) */
    public float f_20902_;
    /** lastHurt: the damage of the hit that started the current invulnerable window */
    protected float f_20898_;

    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player f_20888_;
    protected int f_20889_;
    @Nullable private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    @Nullable private DamageSource lastDamageSource;

    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    @Nullable private InteractionHand usedHand;
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
        for (EquipmentSlot s : EquipmentSlot.values()) lastEquipment.put(s, ItemStack.f_41583_);
        this.f_20883_ = m_146908_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder createLivingAttributes() {
        // Only these five vanilla living attributes are added; Forge also adds its own, such as
        // swim speed and entity gravity.
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- rotation ----
    @Override public void m_5616_(float rot) { this.f_20885_ = rot; }
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5618_(float rot) { this.f_20883_ = rot; }

    // ---- attributes / health ----
    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }
    /** getAttribute */
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }
    /** getArmorValue */
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    /** getHealth */
    public float m_21223_() { return health; }
    /** setHealth (kept within 0..max health) */
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /** heal */
    public void m_5634_(float amount) {
        float h = m_21223_();
        // No Forge LivingHealEvent is posted, so listeners cannot change or cancel healing as they
        // can in Forge.
        if (h > 0.0F) m_21153_(h + amount);
    }
    /** isDeadOrDying */
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    /** isAlive */
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    /** getAbsorptionAmount */
    public float m_6103_() { return absorptionAmount; }
    /** setAbsorptionAmount */
    public void m_7911_(float amount) { this.absorptionAmount = Math.max(0.0F, amount); }

    // ---- effects ----
    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    /** getEffect */
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** addEffect(instance) */
    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }

    /** addEffect(instance, source): Forge posts MobEffectEvent.Added before the effect is stored */
    public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) {
        if (!m_7301_(inst)) return false;
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, inst, source));
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            m_142540_(inst, source);
            return true;
        } else if (old.m_19558_(inst)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }


    /** canBeAffected: Forge's MobEffectEvent.Applicable decides first (DENY refuses, ALLOW accepts) */
    public boolean m_7301_(MobEffectInstance inst) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, inst);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        // Undead mobs accept regeneration and poison here, unlike vanilla, which refuses both for
        // them when the event result stays DEFAULT.
        return true;
    }

    /** removeEffectNoUpdate */
    @Nullable public MobEffectInstance m_6234_(@Nullable MobEffect effect) { return activeEffects.remove(effect); }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        // Posts no Forge MobEffectEvent.Remove, so listeners cannot keep the effect as they can in
        // Forge.
        MobEffectInstance inst = m_6234_(effect);
        if (inst != null) {
            m_7285_(inst);
            return true;
        }
        return false;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        if (activeEffects.isEmpty()) return false;
        for (MobEffect e : new ArrayList<>(activeEffects.keySet())) m_21195_(e);
        return true;
    }

    /** Forge: curePotionEffects: removes every effect the item cures (milk) */
    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean ret = false;
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (inst.isCurativeItem(curativeItem)) {
                m_21195_(inst.m_19544_());
                ret = true;
            }
        }
        return ret;
    }

    /** onEffectAdded */
    protected void m_142540_(MobEffectInstance inst, @Nullable Entity source) {
        if (!m_9236_().m_5776_()) inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
        updateInvisibilityStatus();
    }

    /** onEffectUpdated */
    protected void m_141973_(MobEffectInstance inst, boolean reapply, @Nullable Entity source) {
        if (reapply && !m_9236_().m_5776_()) {
            MobEffect e = inst.m_19544_();
            e.m_6386_(this, attributes, inst.m_19564_());
            e.m_6385_(this, attributes, inst.m_19564_());
        }
        updateInvisibilityStatus();
    }

    /** onEffectRemoved */
    protected void m_7285_(MobEffectInstance inst) {
        if (!m_9236_().m_5776_()) inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
        updateInvisibilityStatus();
    }

    /** updateInvisibilityStatus: invisible exactly while the invisibility effect is active */
    protected void updateInvisibilityStatus() {
        if (activeEffects.isEmpty()) m_6842_(false);
        else m_6842_(m_21023_(MobEffects.f_19609_));
    }

    /** tickEffects: each effect ticks (its applyEffectTick when due), expired ones are removed */
    protected void m_21217_() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(effect);
            if (inst == null) continue;
            if (!inst.m_19552_(this, () -> {})) {
                if (!m_9236_().m_5776_() && activeEffects.get(effect) == inst) {
                    // Posts no MobEffectEvent.Expired when an effect runs out, unlike Forge.
                    activeEffects.remove(effect);
                    m_7285_(inst);
                }
            }
        }
    }

    // ---- damage ----
    /** getLastHurtByMob */
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    /** getLastHurtByMobTimestamp */
    public int m_21213_() { return lastHurtByMobTimestamp; }
    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }
    /** setLastHurtMob */
    public void m_21335_(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity le ? le : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    /** canAttack(target) */
    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
    /** canBeSeenAsEnemy */
    public boolean m_142066_() { return !m_20147_() && !m_5833_() && m_6084_(); }

    /** isInvulnerableTo */
    @Override public boolean m_6673_(DamageSource source) { return super.m_6673_(source); }

    /**
     * hurt: as vanilla (invulnerable window of 10 of 20 ticks, fire resistance, shield block, knockback)
     * with Forge's LivingHurtEvent in actuallyHurt and, at zero health, LivingDeathEvent before die().
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Forge's LivingAttackEvent is not posted before these checks, so it cannot cancel a hit
        // as it does in Forge.
        if (m_6673_(source)) return false;
        if (m_9236_().m_5776_()) return false;
        if (m_21224_()) return false;
        if (source.m_269533_(DamageSources.IS_FIRE) && m_21023_(MobEffects.f_19607_)) return false;

        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            // Forge's ShieldBlockEvent is not posted, and a living attacker is not knocked back on
            // a block as it is in vanilla.
            amount = 0.0F;
            blocked = true;
        }

        boolean newHit = true;
        if ((float) this.f_19802_ > 10.0F && !source.m_269533_(DamageSources.BYPASSES_COOLDOWN)) {
            if (amount <= this.f_20898_) return false;
            m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
            newHit = false;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            m_6475_(source, amount);
            this.f_20917_ = 10;
            this.f_20916_ = this.f_20917_;
        }

        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity le && !source.m_269533_(DamageSources.NO_ANGER)) m_6703_(le);
            if (attacker instanceof Player p) {
                this.f_20889_ = 100;
                this.f_20888_ = p;
            }
        }

        if (newHit) {
            if (!source.m_269533_(DamageSources.NO_IMPACT) && (!blocked || amount > 0.0F)) this.f_19864_ = true;
            if (attacker != null && !source.m_269533_(DamageSources.IS_EXPLOSION)) {
                double dx = attacker.m_20185_() - m_20185_();
                double dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                m_147240_(0.4D, dx, dz);
            }
        }

        if (m_21224_()) {
            // No totem of undying check runs before death, unlike vanilla.
            if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
                m_6667_(source);
            }
        }

        boolean hurt = !blocked || amount > 0.0F;
        if (hurt) this.lastDamageSource = source;
        return hurt;
    }

    /** isDamageSourceBlocked: a raised shield facing the damage source blocks it (not bypasses_shield) */
    public boolean isDamageSourceBlocked(DamageSource source) {
        // Tests the bypasses-armor tag, unlike vanilla, which tests bypasses_shield and also lets
        // piercing arrows past a shield.
        if (source.m_269533_(DamageSources.BYPASSES_ARMOR) || !m_21254_()) return false;
        Vec3 pos = source.m_7270_();
        if (pos == null) return false;
        Vec3 view = m_20252_(1.0F);
        Vec3 to = m_20182_().m_82546_(pos);
        to = new Vec3(to.f_82479_, 0.0D, to.f_82481_).m_82541_();
        return to.m_82526_(view) < 0.0D;
    }

    /** actuallyHurt: Forge's LivingHurtEvent (cancelled: no damage), then armor, resistance, absorption */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorb = Math.max(amount - m_6103_(), 0.0F);
        m_7911_(m_6103_() - (amount - afterAbsorb));
        // Forge's LivingDamageEvent, which Forge posts after absorption and before health drops,
        // is not posted here.
        if (afterAbsorb != 0.0F) m_21153_(m_21223_() - afterAbsorb);
    }

    /** getDamageAfterArmorAbsorb (CombatRules.getDamageAfterAbsorb) */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.m_269533_(DamageSources.BYPASSES_ARMOR)) return amount;
        float armor = (float) m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float f1 = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
        return amount * (1.0F - f1 / 25.0F);
    }

    /** getDamageAfterMagicAbsorb: the resistance effect takes 20% per level */
    protected float m_6515_(DamageSource source, float amount) {
        if (source.m_269533_(DamageSources.BYPASSES_EFFECTS)) return amount;
        MobEffectInstance res = m_21124_(MobEffects.f_19606_);
        // Enchantment protection, which vanilla applies after resistance, is left out.
        if (res != null && !source.m_269533_(DamageSources.BYPASSES_RESISTANCE)) {
            int i = (res.m_19564_() + 1) * 5;
            int j = 25 - i;
            amount = Math.max(amount * (float) j / 25.0F, 0.0F);
        }
        return amount;
    }

    /** knockback(strength, x, z), scaled down by knockback resistance */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        // Forge's LivingKnockBackEvent is not posted, so listeners cannot change or cancel the
        // push.
        if (strength <= 0.0D) return;
        this.f_19812_ = true;
        Vec3 m = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(m.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, m.f_82480_ / 2.0D + strength) : m.f_82480_,
                m.f_82481_ / 2.0D - push.f_82481_);
    }

    /** kill: generic-kill damage of Float.MAX_VALUE */
    @Override public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

    /** die: marks the entity dead (Forge's LivingDeathEvent was already posted by hurt); no drops */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        this.f_20890_ = true;
        this.lastDamageSource = source;
    }

    /** tickDeath: removed 20 ticks after dying */
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /** causeFallDamage: ceil(distance - 3) x multiplier, fall damage */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Neither Forge's LivingFallEvent nor vanilla's jump-boost reduction applies here, so the
        // safe distance is always 3 blocks.
        int dmg = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (dmg > 0) {
            m_6469_(source, (float) dmg);
            return true;
        }
        return false;
    }

    // ---- equipment ----
    /** getItemBySlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    /** setItemSlot */
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
    /** getArmorSlots */
    public abstract Iterable<ItemStack> m_6168_();

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    /** getOffhandItem */
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** Applies the attribute modifiers of changed equipment (vanilla collectEquipmentChanges). */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack previous = lastEquipment.get(slot);
            ItemStack current = m_6844_(slot);
            if (!ItemStack.m_41728_(current, previous)) {
                if (!previous.m_41619_()) attributes.m_22161_(previous.m_41638_(slot));
                if (!current.m_41619_()) attributes.m_22178_(current.m_41638_(slot));
                lastEquipment.put(slot, current.m_41619_() ? ItemStack.f_41583_ : current.m_41777_());
            }
        }
    }

    // ---- item use ----
    /** swing(hand) */
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The swing lasts a fixed 6 ticks and can restart after 3. Vanilla shortens it with haste
        // and lengthens it with mining fatigue, and a swing on the server also notifies watching
        // clients.
        if (!this.f_20911_ || this.f_20913_ >= 3 || this.f_20913_ < 0) {
            this.f_20913_ = -1;
            this.f_20911_ = true;
            this.f_20912_ = hand;
        }
    }
    /** updateSwingTime */
    protected void m_21203_() {
        if (this.f_20911_) {
            ++this.f_20913_;
            if (this.f_20913_ >= 6) {
                this.f_20913_ = 0;
                this.f_20911_ = false;
            }
        } else {
            this.f_20913_ = 0;
        }
        this.f_20921_ = (float) this.f_20913_ / 6.0F;
    }

    /** isUsingItem */
    public boolean m_6117_() { return !f_20935_.m_41619_() && usedHand != null; }
    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
    /** getUseItem */
    public ItemStack m_21211_() { return f_20935_; }
    /** getUseItemRemainingTicks */
    public int m_21212_() { return f_20936_; }

    /** startUsingItem: Forge's LivingEntityUseItemEvent.Start may cancel or change the duration */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int duration = event.getDuration();
        if (duration < 0) return;
        this.f_20935_ = stack;
        this.f_20936_ = duration;
        this.usedHand = hand;
    }

    /** updatingUsingItem: counts down; at 0 the use completes */
    protected void m_21329_() {
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(m_7655_());
        // No Forge LivingEntityUseItemEvent.Tick is posted and the item's per-tick use hook is not
        // called, so the remaining time only counts down by one each tick.
        if (ItemStack.m_41656_(inHand, f_20935_)) {
            f_20935_ = inHand;
            if (--f_20936_ <= 0 && !m_9236_().m_5776_()) m_8095_();
        } else {
            m_5810_();
        }
    }

    /** completeUsingItem: finishUsingItem, then Forge's LivingEntityUseItemEvent.Finish gives the result */
    protected void m_8095_() {
        if (f_20935_.m_41619_() || !m_6117_()) return;
        ItemStack copy = f_20935_.m_41777_();
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, m_21212_(), result);
        MinecraftForge.EVENT_BUS.post(event);
        result = event.getResultStack();
        if (result != f_20935_) m_21008_(m_7655_(), result);
        m_5810_();
    }


    /** stopUsingItem */
    public void m_5810_() {
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
        this.usedHand = null;
    }

    /** isBlocking: raising a blocking item (Forge: one that can SHIELD_BLOCK) for at least 5 ticks */
    public boolean m_21254_() {
        if (m_6117_() && !f_20935_.m_41619_()) {
            if (!f_20935_.m_41720_().canPerformAction(f_20935_, net.minecraftforge.common.ToolActions.SHIELD_BLOCK)) return false;
            return f_20935_.m_41779_() - f_20936_ >= 5;
        }
        return false;
    }

    /** jumping */
    protected boolean f_20899_;
    /** setJumping */
    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }

    /** getHurtSound */
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    /** getDeathSound */
    @Nullable protected SoundEvent m_5592_() { return null; }
    /** getSoundVolume */
    protected float m_6121_() { return 1.0F; }

    /** isFallFlying */
    public boolean m_21255_() { return false; }
    /** isPickable */
    @Override public boolean m_6087_() { return !m_213877_(); }
    /** isPushable */
    @Override public boolean m_6094_() { return m_6084_(); }
    /** isBaby */
    public boolean m_6162_() { return false; }

    // ---- ticking ----
    /** tick: Forge's LivingTickEvent first (cancelled: no tick), then base tick, item use, aiStep */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        m_21329_();
        if (!m_9236_().m_5776_()) detectEquipmentUpdates();
        m_8107_();
        this.f_20886_ = this.f_20885_;
        this.f_20884_ = this.f_20883_;
    }

    /** baseTick: hurt/invulnerable timers, death ticking, effects */
    @Override
    public void m_6075_() {
        this.f_20920_ = this.f_20921_;
        super.m_6075_();
        if (this.f_20916_ > 0) --this.f_20916_;
        if (this.f_19802_ > 0) --this.f_19802_;
        if (m_21224_()) m_6153_();
        if (this.f_20889_ > 0) --this.f_20889_;
        else this.f_20888_ = null;
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            m_6703_(null);
        }
        m_21217_();
    }

    /** aiStep: swing timer, the server AI (goals for mobs), then travel */
    public void m_8107_() {
        m_21203_();
        if (!m_21224_()) m_6140_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    /** serverAiStep */
    protected void m_6140_() {}

    /** isControlledByLocalInstance: the server moves its own entities */
    public boolean m_6109_() { return !m_9236_().m_5776_(); }

    /** travel: motion is moved with, then what move left of it is damped (no gravity) */
    public void m_7023_(Vec3 input) {
        if (!m_6109_()) return;
        Vec3 m = m_20184_();
        if (m.f_82479_ == 0.0D && m.f_82480_ == 0.0D && m.f_82481_ == 0.0D) return;
        m_6478_(MoverType.SELF, m);
        m = m_20184_();
        double friction = m_20096_() ? 0.6D * 0.91D : 0.91D;
        double y = m.f_82480_ * 0.98D;
        m_20334_(Math.abs(m.f_82479_ * friction) < 0.003D ? 0.0D : m.f_82479_ * friction,
                Math.abs(y) < 0.003D ? 0.0D : y,
                Math.abs(m.f_82481_ * friction) < 0.003D ? 0.0D : m.f_82481_ * friction);
    }
}
