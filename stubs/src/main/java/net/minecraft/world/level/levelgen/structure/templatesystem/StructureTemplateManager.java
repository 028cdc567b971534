// Stand-in for Minecraft's StructureTemplateManager (host API, not the real one): only its type is named.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
