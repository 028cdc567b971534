// Stand-in for Minecraft's Items (host API, not the real one): the empty item.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());

    private Items() {}
}
