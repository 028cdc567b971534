// Stand-in for Minecraft's SinglePoolElement (host API, not the real one): the jigsaw piece whose
// place the mod's mixin follows. The stand-in places no templates (they are structure scenes).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Either;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class SinglePoolElement {
    protected final Either<ResourceLocation, StructureTemplate> f_210411_;

    public SinglePoolElement(Either<ResourceLocation, StructureTemplate> template) {
        this.f_210411_ = template;
    }

    public boolean m_213695_(StructureTemplateManager templates, WorldGenLevel level, StructureManager structures,
                             ChunkGenerator generator, BlockPos origin, BlockPos pivot, Rotation rotation,
                             BoundingBox chunkBox, RandomSource random, boolean keepJigsaws) {
        return false;
    }
}
