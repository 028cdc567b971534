// Stand-in for GeckoLib's PlayState (host API, not the real one), written from the mod's calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
