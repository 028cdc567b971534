// Stand-in for Forge's NetworkHooks (host API, not the real one), written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private static int nextWindowId;

    private NetworkHooks() {}

    /**
     * Opens the provider's menu for the player on the server, then, with the position written as
     * extra data, builds the client's menu from it and shows the registered screen over it.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int windowId = nextWindowId = nextWindowId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        FriendlyByteBuf extra = FriendlyByteBuf.create();
        extra.writeBlockPos(pos);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.getServerPlayer() == player) {
            AbstractContainerMenu clientMenu = menu.getType().create(windowId, mc.f_91074_.m_150109_(), extra);
            mc.f_91074_.containerMenu = clientMenu;
            mc.f_91080_ = MenuScreens.create(clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_());
        }
    }
}
