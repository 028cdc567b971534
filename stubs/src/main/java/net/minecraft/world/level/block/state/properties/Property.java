// Stand-in for Minecraft's Property (host API, not the real one), written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A block state property: its name and the values it can take, the first being the default. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return name + values;
    }
}
