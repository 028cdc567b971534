// Stand-in for Minecraft's PushReaction (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
