// Stand-in for Minecraft's DropExperienceBlock (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;

/** A block that also drops experience when broken, drawn from its range. */
public class DropExperienceBlock extends Block {
    private final UniformInt xpRange;

    public DropExperienceBlock(Properties properties, UniformInt xpRange) {
        super(properties);
        this.xpRange = xpRange;
    }

    public UniformInt getXpRange() {
        return xpRange;
    }
}
