/*
 * Renders the MjolnirHelmetItem item stack through GeckoLib's item renderer with
 * MjolnirHelmetModel.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirHelmetModel;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MjolnirHelmetItemRenderer extends GeoItemRenderer<MjolnirHelmetItem> {

    public MjolnirHelmetItemRenderer() {
        super(new MjolnirHelmetModel());
    }
}
