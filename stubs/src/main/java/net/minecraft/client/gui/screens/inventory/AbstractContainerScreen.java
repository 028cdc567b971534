// Stand-in for Minecraft's AbstractContainerScreen (host API, not the real one), written from the mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Inventory playerInventory;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventory = playerInventory;
        this.f_97731_ = f_97727_ - 94;
    }

    public T getMenu() {
        return menu;
    }

    public int getXSize() { return f_97726_; }
    public int getYSize() { return f_97727_; }
    public int getGuiLeft() { return f_97735_; }
    public int getGuiTop() { return f_97736_; }

    /** Centres the window on the screen. */
    @Override
    protected void init() {
        this.f_97735_ = (width - f_97726_) / 2;
        this.f_97736_ = (height - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the background is drawn in this stub, while Minecraft's screen also draws the
        // slots, their items, the labels and the carried stack.
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** The tooltip of the slot under the mouse; the stand-in shows none. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
