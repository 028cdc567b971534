// Stand-in for Pehkui's ScaleTypes (host API, not the real one), written from the mod's calls.
package virtuoel.pehkui.api;

public final class ScaleTypes {
    /** The base scale: the entity's overall size. */
    public static final ScaleType BASE = new ScaleType();

    private ScaleTypes() {}
}
