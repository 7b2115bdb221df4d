// Stand-in for Minecraft 1.20.1's ItemEntity: only what the_boys_supes calls.
// A dropped stack: pickup delay, thrower, Forge's EntityItemPickupEvent on player touch.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable private UUID thrower;
    @Nullable private UUID target;
    /** Forge: lifespan in ticks */
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    /** getItem */
    public ItemStack m_32055_() { return item; }
    /** setItem */
    public void m_32045_(ItemStack stack) { this.item = stack; }
    /** setDefaultPickUpDelay */
    public void m_32060_() { this.pickupDelay = 10; }
    /** setPickUpDelay */
    public void m_32010_(int delay) { this.pickupDelay = delay; }
    /** setThrower */
    public void m_32052_(@Nullable UUID thrower) { this.thrower = thrower; }

    /** getOwner: the thrower, looked up in the server level */
    @Nullable public Entity m_19749_() {
        if (thrower != null && m_9236_() instanceof ServerLevel sl) return sl.m_8791_(thrower);
        return null;
    }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        Vec3 m = m_20184_();
        // Motion here is only added and damped by 0.98 on every axis, with none of Minecraft's
        // gravity, collision, fluid handling or stack merging.
        if (m.f_82479_ != 0.0D || m.f_82480_ != 0.0D || m.f_82481_ != 0.0D) {
            m_6034_(m_20185_() + m.f_82479_, m_20186_() + m.f_82480_, m_20189_() + m.f_82481_);
            m_20256_(m.m_82490_(0.98D));
        }
        if (age != -32768) ++age;
        // Forge fires ItemExpireEvent first, letting handlers extend the lifespan; this stub
        // discards directly.
        if (!m_9236_().m_5776_() && age >= lifespan) m_146870_();
    }

    /** playerTouch: Forge's EntityItemPickupEvent (cancelled: stays; ALLOW: taken whole), then into the inventory */
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_() || pickupDelay > 0) return;
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int count = item.m_41613_();
        boolean allow = event.getResult() == Event.Result.ALLOW;
        // Forge also lets any player take an item within 200 ticks of expiry and, on success,
        // fires the post-pickup event, plays the take animation and awards stats; this stub does
        // none of that.
        if ((target == null || target.equals(player.m_20148_())) && (allow || count <= 0 || player.m_150109_().m_36054_(item))) {
            if (allow && !item.m_41619_()) item.m_41764_(0);
            if (item.m_41619_()) {
                m_146870_();
                item.m_41764_(count);
            }
        }
    }

    @Override public boolean m_6087_() { return false; }
}
