// Stand-in for Minecraft's TransientCraftingContainer (host API, not the real one): a crafting grid
// of a given width and height.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = NonNullList.m_122780_(width * height, ItemStack.f_41583_);
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
