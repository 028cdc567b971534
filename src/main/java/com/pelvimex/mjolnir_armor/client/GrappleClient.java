package com.pelvimex.mjolnir_armor.client;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;
import com.pelvimex.mjolnir_armor.network.GrapplePacket;
import com.pelvimex.mjolnir_armor.util.Grappleshot;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * The Mjolnir grapple, client side: the key, the raised-arm animation, and
 * pulling the player toward a latched hook.
 */
@Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT)
public final class GrappleClient {
    public static final KeyMapping KEY = new KeyMapping(
            "key.mjolnir_armor.grapple",
            GLFW.GLFW_KEY_G,
            "key.categories.mjolnir_armor");

    /** Maximum pull speed, in blocks per tick. */
    private static final double PULL_SPEED = 1.5;

    /** Fraction of the gap to the pull velocity closed each tick. */
    private static final double PULL_GRIP = 0.45;

    /** Upward boost when jumping off the line. */
    private static final double JUMP_OFF = 0.45;

    private static boolean wasJumping;

    /** Whether the hook was latched last tick. */
    private static boolean hadLatchedHook;

    private static boolean releaseSent;

    /** Closest the hook has come to the player: moving away from it again ends the pull. */
    private static double bestDistance;
    /**
     * -1 makes the first hook seen reset bestDistance.
     */
    private static int bestHookId = -1;

    /** Game time at which the grapple cooldown ends. */
    private static long cooldownEnd;

    /** The raised arm: 0 lowered, 1 fully up; and its value last tick. */
    private static float armProgress;
    private static float armProgressO;

    /** Ticks since a hook was fired, counted locally. */
    private static int ticksSinceFire = 100;

    /** Ticks left to hold the arm up for our own throw before the hook shows up. */
    private static int fireRequested;

    /** The hook seen last tick. */
    private static GrappleHookEntity lastHook;

    private GrappleClient() {}

    /** {@link #armProgress} interpolated for the partial tick. */
    public static float armProgress(float partialTick) {
        return Mth.m_14179_(partialTick, armProgressO, armProgress);
    }

    /**
     * A {@code sin(π·t)} pulse over the first four ticks after a fire; zero
     * afterwards.
     */
    public static float thrust(float partialTick) {
        // t reaches 1 after 4 ticks. At 2 ticks, t = 0.5 and the pulse peaks at sin(π/2) = 1.
        float t = (ticksSinceFire + partialTick) / 4f;
        return t < 1.0f ? Mth.m_14031_(t * 3.1415927f) : 0f;
    }

    /** The remaining grapple cooldown, 0..1; 0 when ready. */
    public static float cooldownLeft(LocalPlayer player) {
        long left = cooldownEnd - player.m_9236_().m_46467_();
        // The cooldown is 60 ticks, so 30 ticks left gives 0.5. More than 60 left is an end set in
        // a world whose clock ran further ahead, so it is over.
        return left <= 0 || left > Grappleshot.COOLDOWN_TICKS ? 0f : left / (float) Grappleshot.COOLDOWN_TICKS;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        // END handles keys and returns; START animates and pulls, so each runs once per tick.
        if (event.phase == TickEvent.Phase.END) {
            // Key presses: ask the server to fire, and start the throw
            // animation when no hook is out and the cooldown is over.
            while (KEY.m_90859_()) {
                // The loop drains every queued press. Presses with a screen open, or when canUse
                // is false, are used up and ignored.
                if (mc.f_91080_ != null || !Grappleshot.canUse(player)) continue;
                // false asks to fire, while release sends true. The local check below only starts
                // the animation.
                MjolnirArmor.NETWORK.sendToServer(new GrapplePacket(false));

                boolean fired = GrappleHookEntity.clientHookOf(player) == null && cooldownLeft(player) <= 0f;
                if (fired) {
                    // Holds the arm up for 4 ticks until the hook entity appears, and restarts the
                    // thrust pulse.
                    fireRequested = 4;
                    ticksSinceFire = 0;
                }
            }
            return;
        }

        // START: animate the arm and drive the pull of a latched hook.
        GrappleHookEntity hook = GrappleHookEntity.clientHookOf(player);
        animateArm(hook);

        boolean hookLatched = hook != null && hook.isLatched();

        // The 60-tick cooldown starts on the tick a latched hook goes away.
        if (hadLatchedHook && !hookLatched) cooldownEnd = player.m_9236_().m_46467_() + Grappleshot.COOLDOWN_TICKS;
        // releaseSent clears only once unlatched, so at most one release goes out per latch, and
        // no pull runs after it.
        if (!hookLatched) releaseSent = false;
        hadLatchedHook = hookLatched;

        boolean jump = player.f_108618_ != null && player.f_108618_.f_108572_;
        if (hookLatched && !releaseSent) {
            // Only a fresh jump press lets go. Holding jump does not.
            if (jump && !wasJumping) {
                release();
                player.m_20256_(player.m_20184_().m_82520_(0, JUMP_OFF, 0));
            } else {
                pull(player, hook);
            }
        }
        wasJumping = jump;
    }

    /** The raised arm. Goes up fast and comes down slower. */
    private static void animateArm(GrappleHookEntity hook) {
        armProgressO = armProgress;
        // A hook arriving while our own throw is pending keeps the clock already reset by the key.
        if (hook != null && hook != lastHook && fireRequested == 0) {
            // A new hook that was not requested by our key: restart the clock.
            ticksSinceFire = 0;
        } else {
            ticksSinceFire++;
        }
        lastHook = hook;

        if (fireRequested > 0) fireRequested--;
        boolean inFlight = hook != null || fireRequested > 0;
        // The arm goes up in 2 ticks (+0.5) and comes down in 5 (-0.2).
        armProgress = inFlight
                ? Math.min(1.0f, armProgress + 0.5f)
                : Math.max(0.0f, armProgress - 0.2f);
    }

    private static void release() {
        MjolnirArmor.NETWORK.sendToServer(new GrapplePacket(true));
        releaseSent = true;
    }

    private static void pull(LocalPlayer player, GrappleHookEntity hook) {
        Vec3 toHook = hook.m_20182_().m_82546_(GrappleHookEntity.pullPoint(player));
        double distance = toHook.m_82553_();
        // A new hook id resets the closest distance.
        if (hook.m_19879_() != bestHookId) { bestHookId = hook.m_19879_(); bestDistance = distance; }
        bestDistance = Math.min(bestDistance, distance);

        // Arrived, or overshot the hook: let go.
        boolean passed = distance > bestDistance + 0.3;
        if (distance < hook.arriveDistance(player) || passed) {
            release();
            return;
        }

        // Speed grows with distance, capped at PULL_SPEED.
        double speed = Math.min(PULL_SPEED, 0.3 + distance * 0.3);
        // A slight upward bias on top of the pull.
        Vec3 desired = toHook.m_82490_(speed / distance).m_82520_(0, 0.08, 0);
        Vec3 velocity = player.m_20184_();
        // Closes 45% of the gap each tick. From rest toward 1.5, the new speed is 0.675.
        player.m_20256_(velocity.m_82549_(desired.m_82546_(velocity).m_82490_(PULL_GRIP)));
        // No fall distance builds up while being pulled.
        player.f_19789_ = 0;
    }

    @Mod.EventBusSubscriber(modid = "mjolnir_armor", value = Dist.CLIENT,
                            bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(KEY);
        }
    }
}
