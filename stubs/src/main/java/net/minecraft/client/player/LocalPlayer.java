// Stand-in for Minecraft's LocalPlayer (host API, not the real one), written from the mod's calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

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

    /** The input (after MovementInputUpdateEvent) moves the player: a walk along the look, a jump off the ground. */
    @Override
    protected void aiStep() {
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
        double yaw = Math.toRadians(m_146908_());
        double forward = f_108618_.f_108567_ * 0.1;
        double left = f_108618_.f_108566_ * 0.1;
        m_20256_(m_20184_().m_82520_(-Math.sin(yaw) * forward + Math.cos(yaw) * left, 0, Math.cos(yaw) * forward + Math.sin(yaw) * left));
        if (f_108618_.f_108572_ && onGround()) m_20256_(new Vec3(m_20184_().f_82479_, 0.42, m_20184_().f_82481_));
        super.aiStep();
    }
}
