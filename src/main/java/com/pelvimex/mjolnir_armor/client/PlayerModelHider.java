/*
 * onRenderPre changes the renderer's model just before a player is drawn, and onRenderPost undoes
 * it right after, because the changes would otherwise stay on that model object. Only part
 * visibility and the two head parts' scale are changed. restore resets every part that
 * hideUnderArmor can touch.
 */
package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Hides the player model parts beneath worn Mjolnir pieces.
// A broken helmet shrinks the head to 0.85 instead of hiding it.
@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public class PlayerModelHider {

    public static final float HEAD_SCALE = 0.85f;

    @SubscribeEvent
    public static void onRenderPre(RenderPlayerEvent.Pre event) {
        PlayerModel<?> model = (PlayerModel<?>) event.getRenderer().m_7200_();
        hideUnderArmor(model, event.getEntity());
    }

    @SubscribeEvent
    public static void onRenderPost(RenderPlayerEvent.Post event) {
        PlayerModel<?> model = (PlayerModel<?>) event.getRenderer().m_7200_();
        restore(model);
    }

    /**
     * This method only hides parts or shrinks the head and never shows anything, so it relies on
     * restore having run after the previous draw. A slot holding any other item leaves its parts
     * as they were.
     */
    public static void hideUnderArmor(PlayerModel<?> model, LivingEntity wearer) {
        ItemStack head = wearer.m_6844_(EquipmentSlot.HEAD);
        if (head.m_41720_() instanceof MjolnirHelmetItem) {
            // A broken helmet keeps the head parts visible at a reduced scale. An intact one hides
            // both head parts and leaves their scale alone.
            if (MjolnirHelmetItem.isBroken(head)) {
                setHeadScale(model, HEAD_SCALE);
            } else {
                model.f_102808_.f_104207_ = false;
                model.f_102809_.f_104207_ = false;
            }
        }
        // A chest piece hides six parts and leggings hide four. Both checks test for
        // MjolnirArmorItem.
        if (wearer.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof MjolnirArmorItem) {
            model.f_102810_.f_104207_ = false;
            model.f_103378_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            model.f_102811_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
        }
        if (wearer.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof MjolnirArmorItem) {
            model.f_102814_.f_104207_ = false;
            model.f_102813_.f_104207_ = false;
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }
    }

    /**
     * Run from onRenderPost, this shows all twelve parts and sets the head back to scale 1,
     * whether or not anything was hidden.
     */
    public static void restore(PlayerModel<?> model) {
        setVisible(model, true);
        setHeadScale(model, 1.0f);
    }

    /**
     * The same factor goes into all three scale fields of both head parts, so the head shrinks
     * evenly. A factor of 0.85 gives 85 percent size.
     */
    private static void setHeadScale(PlayerModel<?> model, float scale) {
        for (ModelPart part : new ModelPart[] {model.f_102808_, model.f_102809_}) {
            part.f_233553_ = scale;
            part.f_233554_ = scale;
            part.f_233555_ = scale;
        }
    }

    private static void setVisible(PlayerModel<?> model, boolean visible) {
        model.f_102808_.f_104207_ = visible;
        model.f_102809_.f_104207_ = visible;
        model.f_102810_.f_104207_ = visible;
        model.f_103378_.f_104207_ = visible;
        model.f_102812_.f_104207_ = visible;
        model.f_102811_.f_104207_ = visible;
        model.f_103374_.f_104207_ = visible;
        model.f_103375_.f_104207_ = visible;
        model.f_102814_.f_104207_ = visible;
        model.f_102813_.f_104207_ = visible;
        model.f_103376_.f_104207_ = visible;
        model.f_103377_.f_104207_ = visible;
    }
}
