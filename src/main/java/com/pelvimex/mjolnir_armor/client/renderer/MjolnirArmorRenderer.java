/*
 * Binds the shared matrix-aware armor rendering to MjolnirArmorItem with MjolnirArmorModel, adding
 * nothing else.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirArmorModel;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;

public class MjolnirArmorRenderer extends MjolnirGeoArmorRenderer<MjolnirArmorItem> {

    public MjolnirArmorRenderer() {
        super(new MjolnirArmorModel());
    }
}
