// Stand-in for Forge's NamedGuiOverlay (host API, not the real one), written from the mod's calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
