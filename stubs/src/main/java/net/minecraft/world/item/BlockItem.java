// Stand-in for Minecraft's BlockItem (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    /** Places its block where the context says, in the state the block chooses; one item is used. */
    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockState state = block.m_5573_(context);
        if (state == null || !level.m_8055_(context.getClickedPos()).m_247087_()) return InteractionResult.FAIL;
        level.m_7731_(context.getClickedPos(), state, 11);
        block.setPlacedBy(level, context.getClickedPos(), state, context.getPlayer(), context.getItemInHand());
        context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    public Block getBlock() {
        return block;
    }
}
