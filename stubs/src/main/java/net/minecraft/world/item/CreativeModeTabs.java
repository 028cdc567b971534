// Stand-in for Minecraft's CreativeModeTabs (host API, not the real one): the vanilla tab key the
// mod places its tab after, named by its field.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ =
            ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("f_256797_"));

    private CreativeModeTabs() {}
}
