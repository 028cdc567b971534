// Stand-in for Minecraft's StructureManager (host API, not the real one): only its type is named.
package net.minecraft.world.level;

public class StructureManager {
}
