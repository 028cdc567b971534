// Stand-in for Minecraft's BlockEntity, with Forge's additions (host API, not the real one), written
// from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean changed;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
        gatherCapabilities();
    }

    public BlockEntityType<?> getType() { return type; }
    public Level m_58904_() { return f_58857_; }
    public void setLevel(Level level) { this.f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public void setBlockState(BlockState state) { this.blockState = state; }

    /** Marks it as changed, so the chunk is saved. */
    public void m_6596_() {
        // Only a flag here; Minecraft also tells the level, which marks the chunk for saving, and
        // updates comparators.
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
        invalidateCaps();
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
    }

    /** What the block entity saves, with its id and position. */
    public CompoundTag saveWithFullMetadata() {
        // No id is written here, unlike Minecraft, which adds the type's id next to the position.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        tag.m_128365_("ForgeCaps", serializeCaps());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /** How the client takes the update tag (Forge's handleUpdateTag): as a load. */
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return super.getCapability(cap, side);
    }

    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }
}
