// Stand-in for Minecraft 1.20.1's DamageSource: only what the_boys_supes calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;
    @Nullable private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 pos) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
        this.damageSourcePosition = pos;
    }
    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this(type, directEntity, causingEntity, null); }
    public DamageSource(Holder<DamageType> type, Vec3 pos) { this(type, null, null, pos); }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

    /** getDirectEntity */
    @Nullable public Entity m_7640_() { return directEntity; }
    /** getEntity: the entity responsible (the attacker / owner) */
    @Nullable public Entity m_7639_() { return causingEntity; }
    /** getMsgId */
    public String m_19385_() { return type.m_203334_().msgId(); }
    /** isCreativePlayer */
    public boolean m_7986_() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }
    /** getSourcePosition */
    @Nullable public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }
    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
    /** typeHolder */
    public Holder<DamageType> m_269150_() { return type; }

    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
