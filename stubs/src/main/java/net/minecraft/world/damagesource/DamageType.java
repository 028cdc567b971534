// Stand-in for Minecraft's DamageType (host API, not the real one), written from the mod's calls:
// what a damage_type data file holds.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
