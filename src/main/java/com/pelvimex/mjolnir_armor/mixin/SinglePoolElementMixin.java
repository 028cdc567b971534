/*
 * Hooks the end of a single-pool jigsaw element's place call. When that placement reports success,
 * it hands the piece's template id to StructureStations, so stations registered for that template
 * are placed with the same origin, rotation and chunk bounding box. Pieces given as an already
 * loaded template carry no id and get no stations.
 */
package com.pelvimex.mjolnir_armor.mixin;

import com.mojang.datafixers.util.Either;
import com.pelvimex.mjolnir_armor.worldgen.StructureStations;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Places registered stations into jigsaw structure pieces once the piece's template
 * has been placed successfully.
 */
@Mixin(SinglePoolElement.class)
public abstract class SinglePoolElementMixin {

    /** The piece's template, either by id (left) or as a loaded template (right). */
    @Shadow
    @Final
    protected Either<ResourceLocation, StructureTemplate> f_210411_;

    /**
     * Injecting at RETURN means the template blocks are already in the world, and the boolean
     * result is available through cir before stations are added.
     */
    @Inject(method = "place", at = @At("RETURN"))
    private void mjolnir_armor$placeStations(StructureTemplateManager templates, WorldGenLevel level,
                                        StructureManager structures, ChunkGenerator generator,
                                        BlockPos origin, BlockPos pivot, Rotation rotation,
                                        BoundingBox chunkBox, RandomSource random,
                                        boolean keepJigsaws, CallbackInfoReturnable<Boolean> cir) {
        // A false result means the element was not placed, so no stations are placed for it
        // either.
        if (!cir.getReturnValue()) {
            return;
        }
        // Only the left (id) side is used. Filtering with hasPlacements keeps place from being
        // called for templates with no stations registered.
        this.f_210411_.left()
                .filter(StructureStations::hasPlacements)
                .ifPresent(id -> StructureStations.place(id, level, origin, rotation, chunkBox));
    }
}
