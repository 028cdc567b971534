// Stand-in for Minecraft's AbstractContainerMenu (host API, not the real one), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive), first merging with
     * equal stacks, then into empty slots that accept it, each up to its limit.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; stack.getCount() > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack in = slot.m_7993_();
                if (!in.m_41619_() && ItemStack.isSameItemSameTags(stack, in)) {
                    int room = slot.getMaxStackSize(stack) - in.getCount();
                    int move = Math.min(room, stack.getCount());
                    if (move > 0) {
                        in.grow(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; stack.getCount() > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            // The game's menu stops after filling one empty slot, but this stub goes on into
            // further empty slots while some of the stack is left.
            if (slot.m_7993_().m_41619_() && slot.mayPlace(stack)) {
                int move = Math.min(slot.getMaxStackSize(stack), stack.getCount());
                slot.m_5852_(stack.m_255036_(move));
                stack.m_41774_(move);
                moved = true;
            }
        }
        return moved;
    }
}
