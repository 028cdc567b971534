package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Controller of an armor assembly station, both sizes. The footprint around it is made of
 * ArmorAssemblyPartBlocks that its block entity lays and links on its first tick.
 */
public class ArmorAssemblyBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /** Plate step, 0 at rest to 3 fully raised; written by ArmorAssemblyBlockEntity.setLift. */
    public static final IntegerProperty LIFT = IntegerProperty.m_61631_("lift", 0, 3);

    public final StationVariant variant;

    public ArmorAssemblyBlock(StationVariant variant) {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60913_(5.0F, 6.0F)
                .m_60999_()
                .m_60955_());
        this.variant = variant;
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(LIFT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, LIFT);
    }

    /** The front faces the player who places it. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    // The model is drawn by the block entity's GeckoLib renderer.
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    // The plate: the whole cell up to the height at which the block entity holds the player, so he
    // stands on it instead of inside a solid cube. The collision shape follows it.
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0, 0, 0, 16, 16 * ArmorAssemblyBlockEntity.plateHeight(variant, state.m_61143_(LIFT) / 3.0), 16);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ArmorAssemblyBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The cycle runs on the server only; the client follows through the synced Mode and LIFT.
        return level.f_46443_ || type != MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ENTITY.get() ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<ArmorAssemblyBlockEntity>) ArmorAssemblyBlockEntity::tick;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof ArmorAssemblyBlockEntity station) {
            NetworkHooks.openScreen(serverPlayer, station, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Replaced by another block: the stored pieces drop and the linked footprint goes.
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof ArmorAssemblyBlockEntity station) {
                station.dropContents(level, pos);
            }
            for (BlockPos p : ArmorAssemblyStructure.worldParts(variant, pos, state.m_61143_(FACING))) {
                if (level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part && pos.equals(part.getController())) {
                    part.detach();
                    level.m_7471_(p, false);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
