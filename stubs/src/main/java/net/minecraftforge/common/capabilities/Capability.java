// Stand-in for Forge's Capability (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common.capabilities;

/** One kind of attachable data, named by its type. */
public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
