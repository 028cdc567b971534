// Stand-in for Minecraft's CollisionContext (host API, not the real one), written from the mod's calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    /** The context of no entity. */
    static CollisionContext m_82749_() {
        return EMPTY;
    }
}
