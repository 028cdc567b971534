// Stand-in for Minecraft's SignBlockEntity (host API, not the real one), written from the mod's
// calls: the sign's saved data, as loaded.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private CompoundTag frontText = new CompoundTag();
    private boolean waxed;

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SIGN, pos, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("front_text")) frontText = tag.m_128469_("front_text").copy();
        waxed = tag.m_128471_("is_waxed");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("front_text", frontText.copy());
        tag.m_128379_("is_waxed", waxed);
    }

    /** The front's four lines, each as its chat JSON. */
    public String[] getFrontMessages() {
        ListTag messages = frontText.m_128437_("messages", 8);
        String[] lines = new String[messages.size()];
        for (int i = 0; i < lines.length; i++) lines[i] = ((StringTag) messages.get(i)).getAsString();
        return lines;
    }

    public String getFrontColor() {
        return frontText.m_128461_("color");
    }

    public boolean hasGlowingText() {
        return frontText.m_128471_("has_glowing_text");
    }

    public boolean isWaxed() {
        return waxed;
    }
}
