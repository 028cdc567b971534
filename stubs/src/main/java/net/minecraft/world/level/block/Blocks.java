// Stand-in for Minecraft's Blocks (host API, not the real one): the vanilla blocks the mod places
// and a solid stone for building test worlds.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().air());
    /** An oak standing sign. */
    public static final Block f_50152_ = new StandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(1.0F, 1.0F));
    /** A white wall banner. */
    public static final Block f_50389_ = new WallBannerBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60913_(1.0F, 1.0F));
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F));
    public static final Block GRASS = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().replaceable());

    private Blocks() {}
}
