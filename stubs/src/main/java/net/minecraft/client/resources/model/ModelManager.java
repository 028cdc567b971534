// Stand-in for Minecraft's ModelManager (host API, not the real one): only its type is named.
package net.minecraft.client.resources.model;

public class ModelManager {
}
