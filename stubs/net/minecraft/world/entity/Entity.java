// Stand-in for Minecraft 1.20.1's Entity (with Forge's persistent data): only what the_boys_supes calls.
// Plain state: position, rotation, motion, ground/fall/gravity flags, invisibility, tags, riding, removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;

    private double x, y, z;
    /** xo / yo / zo: position of the previous tick */
    public double xo, yo, zo;
    private float yRot, xRot;
    /** yRotO */
    public float f_19859_;
    /** xRotO */
    public float f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    /** horizontalCollision */
    public boolean f_19862_;
    /** hurtMarked: motion must be sent to the client */
    public boolean f_19864_;
    /** hasImpulse */
    public boolean f_19812_;
    /** fallDistance */
    public float f_19789_;
    /** tickCount (advanced by the level before each tick, as vanilla) */
    public int f_19797_;
    /** invulnerableTime */
    public int f_19802_;
    private boolean noGravity;
    private boolean invisible;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    @Nullable private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private RemovalReason removalReason;
    @Nullable private Component customName;
    private AABB bb;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    /** defineSynchedData */
    protected void m_8097_() {}

    // ---- identity ----
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** getId */
    public int m_19879_() { return id; }
    /** setId */
    public void m_20234_(int id) { this.id = id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    /** level() */
    public Level m_9236_() { return level; }
    /** getServer */
    @Nullable public MinecraftServer m_20194_() { return level.m_7654_(); }
    /** getRandom */
    public RandomSource m_217043_() { return random; }
    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() { return customName != null ? customName : m_5677_(); }
    /** getTypeName */
    protected Component m_5677_() { return type.m_20676_(); }
    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }

    // ---- as a command source (a player's messages go to its lists) ----
    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), new Vec2(xRot, yRot), level instanceof ServerLevel sl ? sl : null,
                m_8088_(), m_7755_().getString(), m_5446_(), m_20194_(), this);
    }
    /** getPermissionLevel */
    protected int m_8088_() { return 0; }
    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }
    /** setCustomName */
    public void m_6593_(@Nullable Component name) { this.customName = name; }

    // ---- position / rotation / motion ----
    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getZ */
    public double m_20189_() { return z; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.bb = makeBoundingBox();
    }
    /** moveTo(x, y, z, yRot, xRot): also sets the previous-tick position and rotation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.xo = x; this.yo = y; this.zo = z;
        m_6034_(x, y, z);
        m_146922_(yRot); m_146926_(xRot);
        this.f_19859_ = yRot; this.f_19860_ = xRot;
    }
    /** moveTo(x, y, z) */
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** absMoveTo */
    public void m_19890_(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }

    /** getYRot */
    public float m_146908_() { return yRot; }
    /** getXRot */
    public float m_146909_() { return xRot; }
    /** setYRot */
    public void m_146922_(float yRot) { this.yRot = yRot; }
    /** setXRot */
    public void m_146926_(float xRot) { this.xRot = xRot; }
    /** setYHeadRot (no head on a plain entity) */
    public void m_5616_(float rot) {}
    /** getYHeadRot */
    public float m_6080_() { return 0.0F; }
    /** setYBodyRot */
    public void m_5618_(float rot) {}

    /** getLookAngle: the view vector from the rotation */
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    /** getViewVector */
    public Vec3 m_20252_(float partialTicks) { return m_20171_(m_146909_(), m_146908_()); }
    /** calculateViewVector(xRot, yRot) */
    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement(Vec3) */
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    /** push(x, y, z): adds to the motion */
    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    /** onGround */
    public boolean m_20096_() { return onGround; }
    /** setOnGround */
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }
    /** setNoGravity */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /** isInvisible */
    public boolean m_20145_() { return invisible; }
    /** setInvisible */
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    /** isInvulnerable */
    public boolean m_20147_() { return invulnerable; }
    /** setInvulnerable */
    public void m_20225_(boolean invulnerable) { this.invulnerable = invulnerable; }
    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    /** setShiftKeyDown */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    /** isCrouching */
    public boolean m_6047_() { return shiftKeyDown; }
    /** isInWater: no fluids on entities in this host */
    public boolean m_20069_() { return false; }
    /** isSpectator */
    public boolean m_5833_() { return false; }
    /** isPickable */
    public boolean m_6087_() { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }

    /** clearFire */
    public void m_20095_() { this.remainingFireTicks = 0; }

    // ---- size / box ----
    /** getBbWidth */
    public float m_20205_() { return type.m_20678_(); }
    /** getBbHeight */
    public float m_20206_() { return type.m_20679_(); }
    /** getEyeHeight */
    public float m_20192_() { return m_20206_() * 0.85F; }
    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }
    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    /** getBoundingBox */
    public AABB m_20191_() { return bb; }
    /** makeBoundingBox from position and the type's size */
    protected AABB makeBoundingBox() {
        double w = m_20205_() / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    /** distanceToSqr(x, y, z) */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    // ---- tags / persistent data ----
    /** getTags */
    public Set<String> m_19880_() { return tags; }
    /** addTag */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    /** Forge: getPersistentData, kept across saves */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- riding ----
    /** getVehicle */
    @Nullable public Entity m_20202_() { return vehicle; }
    /** isPassenger */
    public boolean m_20159_() { return vehicle != null; }
    /** isVehicle */
    public boolean m_20160_() { return !passengers.isEmpty(); }
    /** startRiding(vehicle, force) */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }
    /** ejectPassengers */
    public void m_20153_() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }

    // ---- life ----
    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }
    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }
    /** remove(reason) */
    public void m_142687_(RemovalReason reason) { m_142467_(reason); }
    /** setRemoved */
    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        m_20153_();
        m_8127_();
    }
    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** kill */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    /** hurt: a plain entity takes no damage */
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.m_269533_(DamageSources.BYPASSES_INVULNERABILITY) && !source.m_7986_();
    }
    /** causeFallDamage(distance, multiplier, source): a plain entity takes none */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }


    // ---- ticking ----
    /** tick */
    public void m_8119_() { m_6075_(); }
    /** baseTick */
    public void m_6075_() {
        this.xo = x; this.yo = y; this.zo = z;
        this.f_19859_ = yRot; this.f_19860_ = xRot;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
    /** move: the motion is added to the position, except along a horizontal axis where a block stands in the way:
     *  that axis stops, horizontalCollision is set and that axis of the motion is zeroed, as the game's move does */
    public void m_6478_(MoverType type, Vec3 motion) {
        boolean hitX = !level.m_8055_(BlockPos.m_274561_(x + motion.f_82479_, y, z)).m_60795_();
        double nx = hitX ? x : x + motion.f_82479_;
        boolean hitZ = !level.m_8055_(BlockPos.m_274561_(nx, y, z + motion.f_82481_)).m_60795_();
        this.f_19862_ = hitX || hitZ;
        m_6034_(nx, y + motion.f_82480_, hitZ ? z : z + motion.f_82481_);
        if (f_19862_) deltaMovement = new Vec3(hitX ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, hitZ ? 0 : deltaMovement.f_82481_);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy;
        private final boolean save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
    }
}
