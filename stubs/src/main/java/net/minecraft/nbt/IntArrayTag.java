// Stand-in for Minecraft's IntArrayTag (host API, not the real one): holds a UUID's four ints.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(value.clone());
    }
}
