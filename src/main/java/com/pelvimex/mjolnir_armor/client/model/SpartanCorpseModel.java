/*
 * Poses a player-shaped model of SpartanCorpseEntity in one fixed arrangement that never varies
 * with the entity or with time.
 */
package com.pelvimex.mjolnir_armor.client.model;

import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class SpartanCorpseModel extends PlayerModel<SpartanCorpseEntity> {
    public SpartanCorpseModel(ModelPart root) {
        super(root, false);
    }

    // Fixed lying pose; the outer layers copy their base parts
    @Override
    public void m_6973_(
            SpartanCorpseEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        // All six parameters are ignored and super is not called, so only these constant values
        // apply on each call; f_102810_ gets all zeros.
        f_102808_.m_171327_(0.55F, 0.25F, 0.20F);
        f_102810_.m_171327_(0.0F, 0.0F, 0.0F);
        f_102811_.m_171327_(-0.30F, 0.10F, 0.12F);
        f_102812_.m_171327_(-0.15F, -0.10F, -0.20F);
        f_102813_.m_171327_(-1.45F, 0.30F, 0.0F);
        f_102814_.m_171327_(-1.50F, -0.18F, 0.0F);
        // These six copies must run after the six sets above, or each copying part would take the
        // values its partner held before this call.
        f_102809_.m_104315_(f_102808_);
        f_103378_.m_104315_(f_102810_);
        f_103375_.m_104315_(f_102811_);
        f_103374_.m_104315_(f_102812_);
        f_103377_.m_104315_(f_102813_);
        f_103376_.m_104315_(f_102814_);
    }
}
