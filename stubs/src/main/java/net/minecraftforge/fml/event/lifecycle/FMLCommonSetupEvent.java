// Stand-in for Forge's FMLCommonSetupEvent (host API, not the real one), written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
