/*
 * Stores one nullable controller position for a footprint block and marks the entity changed on
 * every edit. The position is saved under the "Controller" key only when set, and a tag without
 * that key loads as null.
 */
package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Footprint block entity: stores where its controller is. */
public class ArmorAssemblyPartBlockEntity extends BlockEntity {

    /**
     * Null means unlinked; the part block's removal, use and pick handlers each treat null as
     * having no station.
     */
    @Nullable
    private BlockPos controller;

    public ArmorAssemblyPartBlockEntity(BlockPos pos, BlockState state) {
        super(MjolnirArmor.ARMOR_ASSEMBLY_PART_ENTITY.get(), pos, state);
    }

    @Nullable
    public BlockPos getController() {
        return controller;
    }

    public void setController(BlockPos controller) {
        this.controller = controller;
        // Marks the entity changed so that the new link gets saved.
        m_6596_();
    }

    /** Drops the link to the controller. */
    public void detach() {
        this.controller = null;
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // A null link writes no key, which makes the loader restore null.
        if (controller != null) {
            tag.m_128365_("Controller", NbtUtils.m_129224_(controller));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without "Controller" clears any earlier link instead of keeping it.
        this.controller = tag.m_128441_("Controller")
                ? NbtUtils.m_129239_(tag.m_128469_("Controller")) : null;
    }
}
