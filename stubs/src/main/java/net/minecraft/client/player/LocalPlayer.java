// Stand-in for Minecraft's LocalPlayer (host API, not the real one), written from the mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The person playing, on the client. */
public class LocalPlayer extends AbstractClientPlayer {
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_7578_() {
        return true;
    }
}
