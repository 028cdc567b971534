// Stand-in for Minecraft's SimpleSoundInstance (host API, not the real one), written from the mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent getSound, float getPitch, float getVolume) implements SoundInstance {
    /** A sound heard without a position, as the interface's sounds are. */
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, pitch, volume);
    }
}
