package com.pelvimex.mjolnir_armor.client.screen;

import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ArmorAssemblyScreen extends AbstractContainerScreen<ArmorAssemblyMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("mjolnir_armor", "textures/gui/armor_assembly.png");

    public ArmorAssemblyScreen(ArmorAssemblyMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        // GUI dimensions match the texture
        this.f_97726_ = 176;
        // Set before the label offset below, which is derived from it: 180 - 94 = 86.
        this.f_97727_ = 180;

        // Inventory label sits relative to the bottom of the GUI
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: anything drawn first can be drawn over by the super call, and the
        // tooltip is drawn last so it ends up on top.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The image width and height are each passed twice, so changing them in the constructor
        // changes every size here too.
        guiGraphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F,
                this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
    }
}
