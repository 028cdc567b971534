// Stand-in for Minecraft's BlockPlaceContext (host API, not the real one), written from the mod's
// calls: who places a block where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, Player player, ItemStack stack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return stack; }
    public BlockPos getClickedPos() { return pos; }

    /** The horizontal direction the placer looks along. */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : Direction.fromYRot(player.m_146908_());
    }
}
