// Stand-in for Minecraft 1.20.1's Player (with Forge's player tick events): only what the_boys_supes
// calls. Inventory, abilities, creative/spectator flags, item cooldowns, and the messages it was sent
// (chat and action bar) kept in public lists. (No GameProfile here: a player is made from a UUID and a name.)
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    private boolean creative;
    private boolean spectator;

    /** Chat messages sent to this player (sendSystemMessage, displayClientMessage(.., false)). */
    public final List<Component> chatMessages = new ArrayList<>();
    /** Action bar messages shown to this player (displayClientMessage(.., true)). */
    public final List<Component> actionBarMessages = new ArrayList<>();

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        this.m_20084_(uuid);
        this.name = name;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    // ---- identity ----
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override public float m_20192_() { return 1.62F; }

    // ---- game mode / abilities ----
    /** getInventory */
    public Inventory m_150109_() { return inventory; }
    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }
    /** isCreative */
    public boolean m_7500_() { return creative; }
    /** isSpectator */
    @Override public boolean m_5833_() { return spectator; }
    /** onUpdateAbilities: sent to the client in the real host; nothing here */
    public void m_6885_() {}

    /** Game mode as flags: creative (mayfly, instabuild, invulnerable) as GameType.updatePlayerAbilities. */
    public void setCreative(boolean creative) {
        this.creative = creative;
        if (creative) this.spectator = false;
        updateAbilities();
    }
    /** Game mode as flags: spectator (mayfly, flying, invulnerable). */
    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
        if (spectator) this.creative = false;
        updateAbilities();
    }
    private void updateAbilities() {
        if (creative) {
            abilities.f_35936_ = true; abilities.f_35937_ = true; abilities.f_35934_ = true;
        } else if (spectator) {
            abilities.f_35936_ = true; abilities.f_35937_ = false; abilities.f_35934_ = true; abilities.f_35935_ = true;
        } else {
            abilities.f_35936_ = false; abilities.f_35937_ = false; abilities.f_35934_ = false; abilities.f_35935_ = false;
        }
        abilities.f_35938_ = !spectator;
        m_6885_();
    }

    // ---- messages ----
    /** displayClientMessage: action bar (true) or chat (false) */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) actionBarMessages.add(message);
        else chatMessages.add(message);
    }
    /** sendSystemMessage */
    public void m_213846_(Component message) { chatMessages.add(message); }

    /** awardStat: no statistics kept here */
    public void m_36246_(Stat<?> stat) {}

    // ---- equipment (main hand = selected inventory slot) ----
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.getItemBySlot(slot); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.setItemBySlot(slot, stack); }
    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    /** addItem: into the inventory */
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /** drop(stack, includeThrowerName): Forge's toss: the item entity joins the level (server side) */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity e = createDrop(stack, false, includeThrowerName);
        if (e != null && !m_9236_().m_5776_()) m_9236_().m_7967_(e);
        return e;
    }

    /** drop(stack, dropAround, includeThrowerName): makes the item entity (a ServerPlayer also adds it) */
    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        return createDrop(stack, dropAround, includeThrowerName);
    }

    @Nullable
    protected ItemEntity createDrop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        e.m_32010_(40);
        if (includeThrowerName) e.m_32052_(m_20148_());
        if (!dropAround) {
            float xr = m_146909_() * ((float) Math.PI / 180F);
            float yr = m_146908_() * ((float) Math.PI / 180F);
            e.m_20334_(-Math.sin(yr) * Math.cos(xr) * 0.3D, -Math.sin(xr) * 0.3D + 0.1D, Math.cos(yr) * Math.cos(xr) * 0.3D);
        }
        return e;
    }

    // ---- damage ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (abilities.f_35934_ && !source.m_269533_(DamageSources.BYPASSES_INVULNERABILITY)) return false;
        if (m_21224_()) return false;
        return amount == 0.0F ? false : super.m_6469_(source, amount);
    }

    /** canBeSeenAsEnemy: not while invulnerable (creative / spectator) */
    @Override public boolean m_142066_() { return !abilities.f_35934_ && super.m_142066_(); }

    /** tickDeath: a dead player stays until respawned */
    @Override protected void m_6153_() { ++this.f_20919_; }

    /** Players are moved by their client, not by the server. */
    @Override public boolean m_6109_() { return false; }

    // ---- ticking ----
    /** tick: Forge's PlayerTickEvent START before and END after */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** aiStep: inventory tick, item pickup, head follows the view */
    @Override
    public void m_8107_() {
        inventory.m_36068_();
        this.f_20885_ = m_146908_();
        super.m_8107_();
        if (m_6084_() && !m_5833_() && !m_9236_().m_5776_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), i -> true)) {
                item.m_6123_(this);
            }
        }
    }
}
