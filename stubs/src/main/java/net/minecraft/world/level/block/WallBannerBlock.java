// Stand-in for Minecraft's WallBannerBlock (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Outline is the inherited full cube here; Minecraft gives wall banners a thin box per facing.
 */
public class WallBannerBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_57916_ = BlockStateProperties.f_61374_;

    public WallBannerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57916_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BannerBlockEntity(pos, state);
    }
}
