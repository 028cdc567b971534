/*
 * Fills the station's footprint with invisible blocks, each carrying a block entity that records
 * its controller's position. Removing one destroys the controller with drops, using one opens the
 * controller's menu on the server, and picking one gives the controller's item. Each handler reads
 * the stored controller position and first checks that the block or entity there is still the
 * station.
 */
package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/** Invisible footprint block: right-click forwards to the controller GUI, and breaking it
 *  breaks the station with drops. */
public class ArmorAssemblyPartBlock extends Block implements EntityBlock {

    /**
     * PushReaction.BLOCK stops pistons from moving a single footprint cell away from its station.
     */
    public ArmorAssemblyPartBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(5.0F, 6.0F)
                .m_60999_()
                .m_60955_()
                .m_222994_()
                .m_278166_(PushReaction.BLOCK));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Footprint cells draw nothing themselves.
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every part gets an entity so that it can hold the controller link, which stays null
        // until it is set.
        return new ArmorAssemblyPartBlockEntity(pos, state);
    }

    // Breaking any part breaks the whole station, dropping the controller's drops.
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Comparing block types means a state change within the same block does nothing; only
        // replacement by another block triggers the break. The part entity is read before the call
        // to the superclass.
        if (!state.m_60713_(newState.m_60734_())
                && level.m_7702_(pos) instanceof ArmorAssemblyPartBlockEntity part) {
            BlockPos controllerPos = part.getController();
            // An unlinked part, or a controller position that no longer holds the station block,
            // is skipped, so once the controller is gone, removing the remaining parts breaks
            // nothing more.
            if (controllerPos != null
                    && level.m_8055_(controllerPos).m_60734_() instanceof ArmorAssemblyBlock) {
                level.m_46961_(controllerPos, true);
            }
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // Runs only on the server, and only for a ServerPlayer on a linked part whose controller
        // position still holds a station entity. The controller position passed to openScreen is
        // written into the open message, which the menu's buffer constructor reads back.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof ArmorAssemblyPartBlockEntity part
                && part.getController() != null
                && level.m_7702_(part.getController()) instanceof ArmorAssemblyBlockEntity station) {
            NetworkHooks.openScreen(serverPlayer, station, part.getController());
        }
        // The result depends only on which side is running, not on whether a screen was opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Middle-click on any part yields the controller item, not the footprint block.
    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level,
                                       BlockPos pos, Player player) {
        if (level.m_7702_(pos) instanceof ArmorAssemblyPartBlockEntity part
                && part.getController() != null
                && level.m_8055_(part.getController()).m_60734_() instanceof ArmorAssemblyBlock controller) {
            return new ItemStack(controller);
        }
        // Fallback for an unlinked part or a missing controller block: the registered station
        // item.
        return new ItemStack(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM.get());
    }
}
