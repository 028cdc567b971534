package com.pelvimex.mjolnir_armor.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While a player stands on a busy assembly station their body is frozen:
 *
 * <ul>
 *   <li>the body and head turn to face the station's {@code FACING}, and the
 *       pitch is levelled.</li>
 *   <li>all movement input is cleared, so the player cannot move off the
 *       station mid-assembly.</li>
 * </ul>
 *
 * <p>The client tick also drives {@link HelmetSounds}.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public class AssemblyInputLock {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so this happens once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Runs before the station check, so helmet sounds tick whether or not the player is
        // locked.
        HelmetSounds.tick(player);

        float yaw = AssemblyPose.lockedYaw(player);
        // NaN means the player is not on a busy station, and rotation is left alone.
        if (Float.isNaN(yaw)) return;

        // Face the station's direction and level the view.
        player.m_146922_(yaw);
        // Each rotation value is written both through its setter and to a field, all to the same
        // yaw.
        player.f_19859_ = yaw;
        player.m_5616_(yaw);
        player.f_20886_ = yaw;
        player.m_5618_(yaw);
        player.f_20884_ = yaw;
        player.m_146926_(0f);
        player.f_19860_ = 0f;
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!AssemblyPose.isLocked(event.getEntity())) return;

        Input input = event.getInput();
        // Both axes are zeroed and every key flag is cleared, so no key press moves the player
        // this tick.
        input.f_108567_ = 0f;
        input.f_108566_ = 0f;
        input.f_108571_ = false;
        input.f_108570_ = false;
        input.f_108569_ = false;
        input.f_108568_ = false;
        input.f_108572_ = false;
        input.f_108573_ = false;
    }
}
