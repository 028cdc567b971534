// Stand-in for Minecraft's Inventory (host API, not the real one), written from the mod's calls:
// 36 main slots (0-8 the hotbar), then feet, legs, chest, head (36-39), then the off hand (40).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Slots above 40 read and write the off hand in this stub, where the game's Inventory
        // gives an empty stack and ignores the write.
        if (slot < 36) return items.get(slot);
        if (slot < 40) return armor.get(slot - 36);
        return offhand.get(0);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offhand.set(0, stack);
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public ItemStack getArmor(EquipmentSlot slot) {
        return armor.get(slot.m_20749_());
    }

    /** Puts the stack into matching stacks, then free main slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // The game's Inventory tries to stack into the selected slot and the off hand first, but
        // this stub starts at slot 0.
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack in = items.get(i);
            if (!in.m_41619_() && ItemStack.isSameItemSameTags(in, stack) && in.getCount() < in.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
                in.grow(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (!items.get(i).m_41619_() && ItemStack.isSameItemSameTags(items.get(i), stack)) return i;
        }
        return -1;
    }
}
