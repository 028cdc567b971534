/*
 * Body armor piece drawn through MjolnirArmorRendererLocke. The client extension builds one
 * renderer on first use and, on every call, loads it with the current wearer, stack, slot and
 * vanilla model before returning it.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirArmorRendererLocke;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

/** Locke body piece: drawn by MjolnirArmorRendererLocke. */
public class MjolnirArmorItemLocke extends MjolnirArmorItem {

    public MjolnirArmorItemLocke(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirArmorRendererLocke renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Created on the first draw and then shared by every later call through this
                // extension.
                if (this.renderer == null) {
                    this.renderer = new MjolnirArmorRendererLocke();
                }
                // This has to happen on each call, before returning, because the shared renderer
                // carries the state of whichever draw asked for it last.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }
}
