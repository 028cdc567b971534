/*
 * Tests the mod's commands by running typed command lines through the dispatcher from ModLoader,
 * with a source that the integrated server builds for a given player. The source's feedback and
 * broadcast text are captured into two lists, so the assertions depend on the exact order of the
 * commands run before them. One test covers grant, info and reset plus two self-service commands.
 * The other checks that a bad target, an unknown program, an incomplete line and a too-low
 * permission level each throw a syntax error.
 */
package com.pelvimex.mjolnir_armor;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class CommandsTest {
    private final CommandDispatcher<CommandSourceStack> commands = ModLoader.get().getCommands();
    private final IntegratedServer server = new IntegratedServer();
    /**
     * Holds feedback text in arrival order; JUnit builds a new instance per test, so each test
     * starts with it empty.
     */
    private final List<String> feedback = new ArrayList<>();
    private final List<String> broadcast = new ArrayList<>();

    private int run(ServerPlayer player, String line) throws CommandSyntaxException {
        // Returns the command's result count, which the tests read as the number of players
        // affected.
        return commands.execute(line, server.commandSource(player, c -> feedback.add(c.getString()), c -> broadcast.add(c.getString())));
    }

    @Test
    void typedCommandsGrantResetAndTell() throws CommandSyntaxException {
        // Steve joins at permission level 4 and Alex at 0, so @a selects two players and Alex
        // serves as a guest without rights.
        ServerPlayer steve = server.join("Steve", 4);
        server.join("Alex", 0);
        assertEquals(1, run(steve, "spartan Steve grant iii"));
        assertEquals(SpartanProgram.III, SpartanAugmentation.programOf(steve));
        assertEquals(1, run(steve, "spartan @s info"));
        // Reset on @a returns 2, one per online player, and adds one feedback line for each player
        // in join order.
        assertEquals(2, run(steve, "spartan @a reset"));
        assertEquals(1, run(steve, "spartan Steve info"));
        assertEquals(List.of("command.mjolnir_armor.spartan.grant(Steve, SPARTAN-III)", "command.mjolnir_armor.spartan.info(Steve, SPARTAN-III)",
                "command.mjolnir_armor.spartan.reset(Steve, )", "command.mjolnir_armor.spartan.reset(Alex, )",
                "command.mjolnir_armor.spartan.info(Steve, -)"), feedback);
        // The four commands above must leave exactly three broadcast messages, against five
        // feedback lines.
        assertEquals(3, broadcast.size());

        run(steve, "scaleme");
        assertEquals(1.5f, ArmorUtils.getScale(steve));
        run(steve, "spartanme");
        assertEquals(SpartanProgram.II, SpartanAugmentation.programOf(steve));
    }

    @Test
    void badTargetsUnknownProgramsAndMissingPermissionAreErrors() {
        ServerPlayer steve = server.join("Steve", 4);
        ServerPlayer guest = server.join("Alex", 0);
        assertEquals("No player was found", assertThrows(CommandSyntaxException.class, () -> run(steve, "spartan Nobody grant ii")).getMessage());
        assertThrows(CommandSyntaxException.class, () -> run(steve, "spartan Steve grant v"));
        assertThrows(CommandSyntaxException.class, () -> run(steve, "spartan Steve"));
        for (String root : List.of("scaleme", "spartanme", "spartan Alex info")) {
            assertThrows(CommandSyntaxException.class, () -> run(guest, root));
        }
        // A source with no entity but permission 4: scaleme must not throw, yet must report 0
        // because there is no player to scale.
        CommandSourceStack console = new CommandSourceStack(null, server.level(), Vec3.f_82478_, 4, c -> {}, c -> {});
        assertDoesNotThrow(() -> assertEquals(0, commands.execute("scaleme", console)));
    }
}
