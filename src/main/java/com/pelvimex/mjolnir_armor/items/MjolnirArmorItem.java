/*
 * Declares the full Mjolnir armor item, drawn as a GeckoLib model with no animations, which
 * players cannot put on by hand. On the client, initializeClient registers extensions that build
 * one MjolnirArmorRenderer lazily and prepare it for the current entity, stack and slot before
 * returning it as the armor model.
 */
package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.client.renderer.MjolnirArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Mjolnir armor item. It can't be equipped by hand; using it only tells the player
 * that the MJOLNIR machine is needed.
 */
public class MjolnirArmorItem extends ArmorItem implements GeoItem {

    /**
     * Created along with the item; getAnimatableInstanceCache returns this same object on every
     * call.
     */
    public AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public MjolnirArmorItem(ArmorMaterial material, Type slot, Properties properties) {
        super(material, slot, properties);
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // Never equipped manually
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The message is sent only on the client side. On either side the held stack is
        // handed back and nothing is equipped.
        if (level.f_46443_) {
            player.m_5661_(Component.m_237115_("message.mjolnir_armor.mjolnir_machine_only"), true);
        }
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MjolnirArmorRenderer renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, 
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {

                // The renderer is built on the first request and reused afterwards, so one
                // instance serves every entity; prepForRender must run before it is returned so
                // that this shared renderer matches the current entity, stack and slot.
                if (this.renderer == null) {
                    this.renderer = new MjolnirArmorRenderer();
                }
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The same texture path is returned for every stack, entity, slot and type.
        return "mjolnir_armor:textures/armor/mjolnir_armor.png";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Static armor, no animation controllers
    }

    /**
     * Returns whatever the public cache field currently holds, so reassigning that field changes
     * the cache handed out here.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
