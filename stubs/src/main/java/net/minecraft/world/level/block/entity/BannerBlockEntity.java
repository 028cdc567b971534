// Stand-in for Minecraft's BannerBlockEntity (host API, not the real one), written from the mod's
// calls: the banner's pattern layers, as loaded.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.block.state.BlockState;

public class BannerBlockEntity extends BlockEntity {
    private ListTag patterns = new ListTag();

    public BannerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BANNER, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        patterns = tag.m_128437_("Patterns", 10).copy();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("Patterns", patterns.copy());
    }

    public ListTag getPatterns() {
        return patterns;
    }
}
