/*
 * Drives the grapple hook from key press to removal. A client key click followed by a server tick
 * launches the hook, and the tests follow it tick by tick by searching the level for it. Each
 * instance lays a stone floor, joins a freshly named player granted program II and wearing Mark
 * VI, and stands them at the floor's start. The tests cover latching and pulling, cooldown,
 * retracting on a second press, return when nothing is in range, jumping off, hooking a mob, and
 * refusal in Spartan IV armor.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.client.GrappleClient;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class GrappleTest {
    private static int players;
    private final IntegratedServer server = new IntegratedServer();
    private final ServerLevel level = server.level();
    private final ServerPlayer steve;
    private final LocalPlayer local;

    GrappleTest() {
        ModLoader.get();
        // A floor at y = -1 from x -3 to 3 and z -3 to 40, long enough for the walls at z = 10 and
        // z = 30.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, -1, -3), new BlockPos(3, -1, 40))) level.m_7731_(p, Blocks.STONE.m_49966_(), 3);
        // A new name each time: the mod keeps each player's hook by UUID across worlds.
        steve = server.join("Steve" + ++players, 4);
        // The client-side player whose look direction, jump input and cooldown the tests control
        // and read.
        local = Minecraft.m_91087_().f_91074_;
        SpartanAugmentation.grant(steve, SpartanProgram.II);
        wear(steve, MARK_VI);
        steve.m_6021_(0.5, 0, 0.5);
        server.tick();
    }

    /**
     * A stone wall 7 blocks wide and 5 high across the floor at the given z.
     */
    private void wall(int z) {
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-3, 0, z), new BlockPos(3, 4, z))) level.m_7731_(p, Blocks.STONE.m_49966_(), 3);
    }

    private GrappleHookEntity hook() {
        // Returns null once no hook remains; the waiting loops depend on that to stop.
        return (GrappleHookEntity) level.getAllEntities().stream().filter(e -> e instanceof GrappleHookEntity).findFirst().orElse(null);
    }

    private void pressG() {
        // The click alone does nothing the tests can see; the following tick lets the server spawn
        // the hook.
        GrappleClient.KEY.click();
        server.tick();
    }

    @Test
    void hookLatchesOnTheWallPullsThePlayerAndComesBack() {
        wall(10);
        pressG();
        assertNotNull(hook());
        // The new hook starts within 1.5 blocks of the player's eyes.
        assertTrue(hook().m_20182_().m_82554_(steve.m_146892_()) < 1.5);
        // Four ticks carry the hook from z ≈ 0.5 to the wall at z = 10, where it must be latched.
        server.tick(4);
        assertTrue(hook().isLatched());
        assertEquals(1f, GrappleClient.armProgress(1f));
        // Allows at most 40 ticks for the pull to finish and the hook to vanish; the player must
        // then be past z = 8.
        for (int i = 0; i < 40 && hook() != null; i++) server.tick();
        assertNull(hook());
        assertTrue(steve.m_20189_() > 8, "pulled to the wall: " + steve.m_20189_());

        // A press right after the pull spawns nothing because of the cooldown; 60 ticks later a
        // press works again.
        pressG();
        assertNull(hook());
        assertTrue(GrappleClient.cooldownLeft(local) > 0);
        server.tick(60);
        pressG();
        assertNotNull(hook());
    }

    @Test
    void lettingGoJumpingFollowingAndRefusals() {
        // Pitch -90 looks straight up; a second press 3 ticks after launch sets the hook
        // retracting, and it is gone within 10 ticks.
        local.m_146926_(-90);
        pressG();
        server.tick(3);
        pressG();
        assertTrue(hook().isRetracting());
        server.tick(10);
        assertNull(hook());

        // With nothing in reach the hook must come back by itself within 20 ticks.
        pressG();
        server.tick(20);
        assertNull(hook(), "nothing in range: the hook came back");

        local.m_146926_(0);
        wall(30);
        pressG();
        for (int i = 0; i < 12 && !hook().isLatched(); i++) server.tick();
        assertTrue(hook().isLatched());
        // The flag is held for exactly one tick; that alone must start the retract and give the
        // local player an upward speed above 0.2.
        local.f_108618_.f_108572_ = true;
        server.tick();
        local.f_108618_.f_108572_ = false;
        assertTrue(hook().isRetracting());
        assertTrue(local.m_20184_().f_82480_ > 0.2);
        // Waits out the previous grapple before the mob test.
        server.tick(80);

        Mob zombie = ZOMBIE.m_20615_(level);
        // Places the zombie 6 blocks ahead along z, where the level look sends the hook.
        zombie.m_6034_(steve.m_20185_(), steve.m_20186_(), steve.m_20189_() + 6);
        level.m_7967_(zombie);
        pressG();
        server.tick(3);
        assertSame(zombie, hook().getHookedEntity());
        zombie.m_6034_(zombie.m_20185_() + 1, zombie.m_20186_(), zombie.m_20189_());
        server.tick();
        // After the zombie moves 1 block in x and one tick passes, the hook's x must match it to
        // within 1e-6.
        assertEquals(zombie.m_20185_(), hook().m_20185_(), 1e-6);

        server.tick(120);
        // After 120 ticks, switching to the Spartan IV set must make the next press spawn no hook.
        wear(steve, SPARTAN_IV);
        server.tick();
        pressG();
        assertNull(hook());
    }
}
