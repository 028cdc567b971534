// Stand-in for Minecraft's ItemLike (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
