// Stand-in for Minecraft's Slot (host API, not the real one), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int f_40217_;
    public final int x;
    public final int y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.f_40217_ = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() {
        return f_40217_;
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(f_40217_);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        f_40218_.setItem(f_40217_, stack);
        m_6654_();
    }

    public void m_6654_() {
        f_40218_.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public int getMaxStackSize() {
        return f_40218_.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    /**
     * Copies and shrinks the slot's stack itself, unlike Minecraft, where Slot.remove hands the
     * call to the container's removeItem, so container overrides of removeItem never run here.
     */
    public ItemStack remove(int amount) {
        ItemStack stack = m_7993_();
        ItemStack taken = stack.m_255036_(Math.min(amount, stack.getCount()));
        stack.m_41774_(taken.getCount());
        m_6654_();
        return taken;
    }
}
