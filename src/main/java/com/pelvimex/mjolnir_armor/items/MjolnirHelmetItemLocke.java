/*
 * Helmet worn through MjolnirHelmetRendererLocke. Its client extension builds one renderer on the
 * first draw and loads it with each call's wearer, stack, slot and vanilla model before returning
 * it.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirHelmetRendererLocke;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

/** Locke helmet: worn through MjolnirHelmetRendererLocke, which has its own broken texture. */
public class MjolnirHelmetItemLocke extends MjolnirHelmetItem {

    public MjolnirHelmetItemLocke(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    /**
     * Only the worn model is overridden here, so item rendering is left to whatever the parent
     * class or the default provides.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirHelmetRendererLocke renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Built once, on the first request, and reused for every later draw.
                if (this.renderer == null) {
                    this.renderer = new MjolnirHelmetRendererLocke();
                }
                // Because the single renderer is shared, it has to be loaded with this call's
                // state before it is returned.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }
}
