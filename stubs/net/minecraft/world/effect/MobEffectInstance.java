// Stand-in for Minecraft 1.20.1's MobEffectInstance (with Forge's curative items): only what
// the_boys_supes calls. Duration -1 is endless.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Tracks one applied effect's remaining duration (-1 for endless), its amplifier and its display
 * flags. m_19552_ counts the duration down each tick and runs the effect's action whenever the
 * effect's m_6584_ allows it. m_19558_ merges a re-application of the same effect into this
 * instance.
 */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    /** INFINITE_DURATION */
    public static final int f_267444_ = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    @Nullable private List<ItemStack> curativeItems;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) {
        this.effect = other.effect;
        setDetailsFrom(other);
    }

    void setDetailsFrom(MobEffectInstance other) {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.visible = other.visible;
        this.showIcon = other.showIcon;
        this.curativeItems = other.curativeItems == null ? null : new ArrayList<>(other.curativeItems);
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }
    /** getDuration */
    public int m_19557_() { return duration; }
    /** getAmplifier */
    public int m_19564_() { return amplifier; }
    /** isInfiniteDuration */
    public boolean m_267577_() { return duration == f_267444_; }
    /** getDescriptionId */
    public String m_19576_() { return effect.m_19481_(); }

    private boolean hasRemainingDuration() { return m_267577_() || duration > 0; }
    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !m_267577_() && (duration < other.duration || other.m_267577_());
    }

    /** update(other): merges a re-applied instance of the same effect, as vanilla (no hidden effect) */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (isShorterDurationThan(other) && other.amplifier == this.amplifier) {
            this.duration = other.duration;
            changed = true;
        }
        if (!other.ambient && this.ambient || changed) {
            this.ambient = other.ambient;
            changed = true;
        }
        if (other.visible != this.visible) { this.visible = other.visible; changed = true; }
        if (other.showIcon != this.showIcon) { this.showIcon = other.showIcon; changed = true; }
        return changed;
    }

    /** tick(entity, onExpiration): applies the effect tick when due, counts down; false once expired */
    public boolean m_19552_(LivingEntity entity, Runnable onExpiration) {
        if (hasRemainingDuration()) {
            int i = m_267577_() ? entity.f_19797_ : duration;
            if (effect.m_6584_(i, amplifier)) m_19550_(entity);
            if (!m_267577_()) duration--;
        }
        return hasRemainingDuration();
    }

    /** applyEffect */
    public void m_19550_(LivingEntity entity) {
        if (hasRemainingDuration()) effect.m_6742_(entity, amplifier);
    }

    // ---- Forge curative items ----
    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) curativeItems = effect.getCurativeItems();
        return curativeItems;
    }
    public void setCurativeItems(List<ItemStack> curativeItems) { this.curativeItems = curativeItems; }
    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack s : getCurativeItems()) if (ItemStack.m_41656_(s, stack)) return true;
        return false;
    }

    /**
     * Orders by remaining duration only, so an endless instance (-1) sorts first, whereas the
     * game's compareTo also weighs ambient, endless duration and the effect's colour.
     */
    @Override public int compareTo(MobEffectInstance other) {
        return Integer.compare(duration, other.duration);
    }

    @Override public String toString() {
        String s = m_19576_() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + (m_267577_() ? "infinite" : String.valueOf(duration));
        if (!visible) s += ", Particles: false";
        if (!showIcon) s += ", Show Icon: false";
        return s;
    }
}
