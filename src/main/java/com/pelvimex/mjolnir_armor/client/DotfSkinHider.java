package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Hides the bones of a GeckoLib player-skin model that worn Mjolnir armour
 * pieces cover, and shrinks the head under a broken helmet.
 */
public final class DotfSkinHider {
    private DotfSkinHider() {}

    private static final String[] HEAD_SELF = {"Head"};
    private static final String[] HEAD_LAYER = {"HatLayer"};
    private static final String[] BODY_SELF = {"Body"};
    private static final String[] BODY_ARMS = {
            "BodyLayer",
            "RightArmClassic", "RightArmSlim", "RightArmLayer",
            "LeftArmClassic", "LeftArmSlim", "LeftArmLayer"
    };
    private static final String[] LEGS = {
            "RightLeg", "RightLegLayer",
            "LeftLeg", "LeftLegLayer"
    };

    /** Bones hidden here, shown again once no worn piece covers them. */
    private static final Set<GeoBone> HIDDEN_BONES = Collections.newSetFromMap(new WeakHashMap<>());

    public static void hideSkin(Object geckoModel, Player player) {
        // Models that are not GeckoLib models are left untouched.
        if (!(geckoModel instanceof GeoModel<?> model)) return;
        if (player.m_5833_()) return;

        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        boolean hasHelmet = helmet.m_41720_() instanceof MjolnirHelmetItem;
        // True only for a Mjolnir helmet that is broken. A broken helmet keeps the head visible
        // but shrunk.
        boolean brokenHelmet = hasHelmet && MjolnirHelmetItem.isBroken(helmet);
        boolean headCovered = hasHelmet && !brokenHelmet;
        // Hide the head bone but keep its children; hide the hat layer.
        hide(model, HEAD_SELF, false, headCovered);
        hide(model, HEAD_LAYER, true, headCovered);
        // A broken helmet shrinks the head; otherwise a shrunk head is restored.
        scaleHead(model, brokenHelmet);

        boolean hasChest = player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof MjolnirArmorItem;
        // Hides the body bone but keeps its children. The layer and both classic and slim arm
        // bones are hidden outright, so either arm type is covered.
        hide(model, BODY_SELF, false, hasChest);
        hide(model, BODY_ARMS, true, hasChest);
        hide(model, LEGS, true, player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof MjolnirArmorItem);
    }

    private static void scaleHead(GeoModel<?> model, boolean brokenHelmet) {
        GeoBone skull = model.getBone("Head").orElse(null);
        if (skull == null) return;

        if (brokenHelmet) {
            skull.updateScale(PlayerModelHider.HEAD_SCALE, PlayerModelHider.HEAD_SCALE, PlayerModelHider.HEAD_SCALE);
        } else if (Math.abs(skull.getScaleX() - PlayerModelHider.HEAD_SCALE) < 1e-4f) {
            skull.updateScale(1f, 1f, 1f);
        }
    }

    /** Hides the bones while covered; uncovered, shows again only those hidden here. */
    private static void hide(GeoModel<?> model, String[] bones, boolean withChildren, boolean covered) {
        for (String name : bones) {
            GeoBone bone = model.getBone(name).orElse(null);
            // Bones absent from this model are skipped.
            if (bone == null) continue;
            if (!covered) {
                if (HIDDEN_BONES.remove(bone)) bone.setHidden(false);
                continue;
            }
            HIDDEN_BONES.add(bone);
            bone.setHidden(true);
            // The bone itself stays hidden while its children are made visible again.
            if (!withChildren) bone.setChildrenHidden(false);
        }
    }
}
