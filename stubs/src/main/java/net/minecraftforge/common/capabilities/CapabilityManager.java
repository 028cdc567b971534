// Stand-in for Forge's CapabilityManager (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> BY_NAME = new HashMap<>();

    private CapabilityManager() {}

    /** The one capability of the token's type, the same for every caller. */
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) BY_NAME.computeIfAbsent(token.getType(), Capability::new);
    }
}
