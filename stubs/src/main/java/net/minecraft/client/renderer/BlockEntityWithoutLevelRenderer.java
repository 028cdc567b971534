// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer (host API, not the real one): the base of
// custom item renderers.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
