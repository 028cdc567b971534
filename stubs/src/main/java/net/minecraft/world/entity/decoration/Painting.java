// Stand-in for Minecraft's Painting (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A painting hung on a block, facing a direction. */
public class Painting extends Entity {
    public static final EntityType<Painting> TYPE =
            new EntityType<>(null, MobCategory.MISC, new EntityDimensions(0.5F, 0.5F), "minecraft:painting", false);

    private final BlockPos pos;
    private final Direction direction;
    private final Holder<PaintingVariant> variant;

    public Painting(Level level, BlockPos pos, Direction direction, Holder<PaintingVariant> variant) {
        super(TYPE, level);
        this.pos = pos;
        this.direction = direction;
        this.variant = variant;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public BlockPos getPos() { return pos; }
    public Direction getDirection() { return direction; }
    public Holder<PaintingVariant> getVariant() { return variant; }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    /**
     * Saving and loading write and read nothing here, unlike Minecraft's Painting, which stores
     * its facing and variant.
     */
    @Override protected void m_7380_(CompoundTag tag) {}
}
