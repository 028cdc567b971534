// Stand-in for Minecraft's CraftingContainer (host API, not the real one), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();
}
