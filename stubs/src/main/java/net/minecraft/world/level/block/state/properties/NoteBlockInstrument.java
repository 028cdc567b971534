// Stand-in for Minecraft's NoteBlockInstrument (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP, BASEDRUM, SNARE, HAT, BASS
}
