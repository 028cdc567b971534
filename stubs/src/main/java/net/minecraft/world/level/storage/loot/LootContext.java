// Stand-in for Minecraft's LootContext, with Forge's table id (host API, not the real one), written
// from the mod's calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/** Where loot is being generated: the level and the loot table asked for. */
public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation queriedLootTableId;

    public LootContext(ServerLevel level, ResourceLocation queriedLootTableId) {
        this.level = level;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
