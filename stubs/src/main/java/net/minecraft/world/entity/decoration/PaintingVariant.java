// Stand-in for Minecraft's PaintingVariant (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity.decoration;

public record PaintingVariant(int width, int height) {
}
