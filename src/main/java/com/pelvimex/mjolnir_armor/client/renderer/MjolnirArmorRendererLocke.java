/*
 * Binds the shared matrix-aware armor rendering to MjolnirArmorItemLocke with
 * MjolnirArmorModelLocke.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirArmorModelLocke;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItemLocke;

public class MjolnirArmorRendererLocke extends MjolnirGeoArmorRenderer<MjolnirArmorItemLocke> {

    public MjolnirArmorRendererLocke() {
        super(new MjolnirArmorModelLocke());
    }
}
