// Stand-in for Minecraft's ChunkGenerator (host API, not the real one): only its type is named.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
