/*
 * Body armor piece that draws itself through MjolnirArmorRenderer2 and adds its ArmorVariant to
 * the tooltip. initializeClient registers a client extension whose getHumanoidArmorModel gives
 * back one shared renderer. Before returning it, each call loads the renderer with the wearer,
 * stack, slot and vanilla model, so the single instance always holds the state of the draw in
 * progress.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirArmorRenderer2;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

/**
 * Spartan IV body piece: drawn by MjolnirArmorRenderer2, which picks the texture of the stack's
 * ArmorVariant.
 */
public class MjolnirArmorItem2 extends MjolnirArmorItem {

    public MjolnirArmorItem2(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    /**
     * Forge calls this on the client to collect the item's render extensions, and the renderer
     * field belongs to the anonymous extension instance.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirArmorRenderer2 renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Built on first use and reused; prepForRender runs each call, as in MjolnirArmorItem.
                if (this.renderer == null) {
                    this.renderer = new MjolnirArmorRenderer2();
                }
                // This must run before the renderer is returned, because one renderer serves every
                // wearer and slot and would otherwise draw with the last call's entity and stack.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    /**
     * The parent's lines come first, and the variant lines read from the stack are appended after
     * them.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        ArmorVariant.appendTooltip(stack, tooltip);
    }
}
