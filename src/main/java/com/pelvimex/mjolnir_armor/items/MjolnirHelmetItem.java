/*
 * Declares the Mjolnir helmet item, which takes damage like other armor but is held one durability
 * point short of breaking. damageItem clamps each hit to the remaining margin, and isBroken
 * reports when that last point is reached. On the client, lazily built renderers supply both the
 * worn GeckoLib model and a custom item renderer.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirHelmetItemRenderer;
import com.pelvimex.mjolnir_armor.client.renderer.MjolnirHelmetRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MjolnirHelmetItem extends ArmorItem implements GeoItem {

    public AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public MjolnirHelmetItem(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    /** True once a damageable helmet is down to its last point of durability. */
    public static boolean isBroken(ItemStack stack) {
        // Example: with a maximum of 100, damage 99 counts as broken (99 >= 99) but damage 98 does
        // not; a stack that fails the m_41763_ check never counts as broken.
        return stack.m_41763_() && stack.m_41773_() >= stack.m_41776_() - 1;
    }

    /** Caps incoming damage so the helmet stops at one durability point and never breaks. */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // With maximum 100 and damage 95 the margin is 4, so a hit of 10 is cut to 4 and a hit of
        // 3 stays 3; at damage 99 every hit returns 0, and Math.max keeps the result from going
        // negative if damage is already past the margin.
        int remaining = stack.m_41776_() - 1 - stack.m_41773_();
        return Math.max(0, Math.min(amount, remaining));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirHelmetRenderer renderer;
            private MjolnirHelmetItemRenderer itemRenderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, 
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {

                // Built on first request and reused; it is prepared again on every call because
                // one instance serves all wearers and slots.
                if (this.renderer == null) {
                    this.renderer = new MjolnirHelmetRenderer();
                }
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }

            @Override
            public @NotNull GeoItemRenderer<?> getCustomRenderer() {
                // The item renderer needs no per-call preparation, so the cached instance is
                // returned as it is.
                if (this.itemRenderer == null) {
                    this.itemRenderer = new MjolnirHelmetItemRenderer();
                }
                return this.itemRenderer;
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The texture path is fixed for every stack, entity, slot and type.
        return "mjolnir_armor:textures/armor/mjolnir_helmet.png";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
