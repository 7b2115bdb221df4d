// Stand-in for Minecraft 1.20.1's Inventory: only what the_boys_supes calls.
// 36 main slots (0-8 hotbar), 4 armor slots (36-39, feet to head) and the offhand (40).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** items */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** armor */
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getSelected */
    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    private List<ItemStack> listFor(int slot) {
        if (slot < 36) return f_35974_;
        if (slot < 40) return f_35975_;
        return f_35976_;
    }
    private int indexFor(int slot) {
        if (slot < 36) return slot;
        if (slot < 40) return slot - 36;
        return slot - 40;
    }

    @Override public int m_6643_() { return 41; }
    @Override public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
    @Override public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return listFor(slot).get(indexFor(slot));
    }
    /**
     * A slot past 40 indexes beyond the single offhand entry and throws here, while Minecraft's
     * setItem ignores a slot that no list holds; the removal calls below reach this too.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { listFor(slot).set(indexFor(slot), stack); }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return out;
    }
    @Override public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }
    @Override public void m_6211_() {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        Collections.fill(f_35975_, ItemStack.f_41583_);
        Collections.fill(f_35976_, ItemStack.f_41583_);
    }


    /** The stack of an equipment slot (main hand = the selected slot). */
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> m_36056_();
            case OFFHAND -> f_35976_.get(0);
            default -> f_35975_.get(slot.m_20749_());
        };
    }
    public void setItemBySlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> f_35974_.set(f_35977_, stack);
            case OFFHAND -> f_35976_.set(0, stack);
            default -> f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** getFreeSlot */
    public int getFreeSlot() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack origin) {
        return !dest.m_41619_() && ItemStack.m_150942_(dest, origin) && dest.m_41753_()
                && dest.m_41613_() < dest.m_41741_() && dest.m_41613_() < 64;
    }

    /** getSlotWithRemainingSpace: selected slot, then offhand, then the main slots */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRemainingSpaceForItem(m_8020_(40), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) return i;
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == -1) slot = getFreeSlot();
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int j = stack.m_41613_();
        ItemStack dest = m_8020_(slot);
        if (dest.m_41619_()) {
            dest = stack.m_255036_(0);
            m_6836_(slot, dest);
        }
        int k = j;
        if (j > dest.m_41741_() - dest.m_41613_()) k = dest.m_41741_() - dest.m_41613_();
        if (k > 64 - dest.m_41613_()) k = 64 - dest.m_41613_();
        if (k == 0) return j;
        // Minecraft also sets the grown stack's pop time to 5 here; this stub leaves it unchanged.
        dest.m_41769_(k);
        return j - k;
    }

    /** add(stack): merges into matching stacks, then free slots; the stack shrinks by what was taken.
     *  True when anything was added (creative players take everything). */
    public boolean m_36054_(ItemStack stack) { return add(-1, stack); }

    /** add(slot, stack) */
    public boolean add(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41768_()) {
            if (slot == -1) slot = getFreeSlot();
            if (slot >= 0) {
                // Minecraft likewise sets a pop time of 5 on the stack stored whole in this
                // branch.
                m_6836_(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            } else if (f_35978_.m_150110_().f_35937_) {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int i;
        do {
            i = stack.m_41613_();
            if (slot == -1) stack.m_41764_(addResource(stack));
            else stack.m_41764_(addResource(slot, stack));
        } while (!stack.m_41619_() && stack.m_41613_() < i);
        if (stack.m_41613_() == i && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < i;
    }

    /** contains(stack): a slot with the same item and tags */
    public boolean m_36063_(ItemStack stack) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        }
        return false;
    }


    /** tick: inventoryTick of every stack */
    public void m_36068_() {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            // Here the slot argument and the selected flag use the overall index 0 to 40.
            // Minecraft passes each stack's index within its own list (armor 0 to 3, offhand 0),
            // so there an armor stack at the selected index also counts as selected.
            if (!s.m_41619_()) s.m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
        }
    }
}
