// Stand-in for Minecraft's ShaderInstance (host API, not the real one): a shader by name.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
