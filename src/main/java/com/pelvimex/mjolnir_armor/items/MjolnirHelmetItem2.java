/*
 * Helmet that is worn through MjolnirHelmetRenderer2, drawn as an item through
 * MjolnirHelmetItemRenderer2, and lists its ArmorVariant in the tooltip. The client extension
 * keeps two separate lazily built renderers: one returned as the worn model after being loaded
 * with the current wearer, stack, slot and vanilla model, and one returned as-is for item
 * rendering.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirHelmetItemRenderer2;
import com.pelvimex.mjolnir_armor.client.renderer.MjolnirHelmetRenderer2;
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

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Spartan IV helmet: worn through MjolnirHelmetRenderer2 (variant and broken textures) and drawn
 * as an item by MjolnirHelmetItemRenderer2.
 */
public class MjolnirHelmetItem2 extends MjolnirHelmetItem {

    public MjolnirHelmetItem2(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirHelmetRenderer2 renderer;
            // This is kept apart from the worn renderer because the item renderer is a
            // GeoItemRenderer and needs no per-call preparation.
            private MjolnirHelmetItemRenderer2 itemRenderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null) {
                    this.renderer = new MjolnirHelmetRenderer2();
                }
                // One worn renderer serves every call, so it must be loaded with this call's
                // entity, stack and slot before it is handed back.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }

            // This returns the same item renderer every time, building it on the first request.
            @Override
            public @NotNull GeoItemRenderer<?> getCustomRenderer() {
                if (this.itemRenderer == null) {
                    this.itemRenderer = new MjolnirHelmetItemRenderer2();
                }
                return this.itemRenderer;
            }
        });
    }

    /**
     * The variant lines come after everything the parent helmet writes.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        ArmorVariant.appendTooltip(stack, tooltip);
    }
}
