// Stand-in for Forge's MinecraftForge (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game's bus: gameplay events. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
