/*
 * Renders the MjolnirHelmetItem2 item stack through GeckoLib's item renderer with
 * MjolnirHelmetModel2.
 */
package com.pelvimex.mjolnir_armor.client.renderer;

import com.pelvimex.mjolnir_armor.client.model.MjolnirHelmetModel2;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MjolnirHelmetItemRenderer2 extends GeoItemRenderer<MjolnirHelmetItem2> {

    public MjolnirHelmetItemRenderer2() {
        super(new MjolnirHelmetModel2());
    }
}
