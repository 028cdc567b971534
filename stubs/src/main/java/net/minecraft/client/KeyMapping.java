// Stand-in for Minecraft's KeyMapping (host API, not the real one), written from the mod's calls.
package net.minecraft.client;

/** A key; each press is queued until consumed. */
public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }
    public int getKey() { return key; }
    public String getCategory() { return category; }

    /** A press of the key. */
    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
