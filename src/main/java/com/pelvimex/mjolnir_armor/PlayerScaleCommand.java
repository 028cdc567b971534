/*
 * Registers three operator commands when the server builds its command tree, each needing
 * permission level 2. scaleme sets the caller to a fixed size, spartanme gives the caller
 * SPARTAN-II, and spartan grants, resets or reports augmentation for a list of target players. The
 * spartan tree is built in pieces: first a grant node with one child per program, then attached
 * under the targets argument. Its branches return the number of targets handled.
 */
package com.pelvimex.mjolnir_armor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mjolnir_armor")
public class PlayerScaleCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // When the source has no player, the command changes nothing and returns 0 to mark
        // failure.
        dispatcher.register(Commands.m_82127_("scaleme")
                .requires(source -> source.m_6761_(2)) // permission level 2
                .executes(context -> {
                    CommandSourceStack source = context.getSource();
                    ServerPlayer player = source.m_230896_();
                    if (player != null) {
                        // Fixed MJOLNIR_SCALE, not read from the config. It matches the SPARTAN-II
                        // scale default only while that stays 1.5.
                        ArmorUtils.setPlayerScale(player, ArmorUtils.MJOLNIR_SCALE);
                        return 1;
                    }
                    return 0;
                })
        );

        dispatcher.register(Commands.m_82127_("spartanme")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_230896_();
                    if (player == null) {
                        return 0;
                    }
                    // Always grants SPARTAN-II, with no target argument and no feedback message.
                    SpartanAugmentation.grant(player, SpartanProgram.II);
                    return 1;
                })
        );

        // One grant subcommand per program.
        LiteralArgumentBuilder<CommandSourceStack> grant = Commands.m_82127_("grant");
        // Each loop pass makes a literal named by the program's id, and its lambda captures that
        // pass's program, so a new SpartanProgram constant gets its own subcommand with no change
        // here.
        for (SpartanProgram program : SpartanProgram.values()) {
            grant.then(Commands.m_82127_(program.id).executes(context -> {
                Collection<ServerPlayer> players =
                        EntityArgument.m_91477_(context, "targets");
                for (ServerPlayer player : players) {
                    SpartanAugmentation.grant(player, program);
                }
                feedback(context.getSource(), players,
                        "command.mjolnir_armor.spartan.grant", program.displayName);
                // Returns the number of targets, so the result tells the caller how many players
                // were granted.
                return players.size();
            }));
        }

        dispatcher.register(Commands.m_82127_("spartan")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(grant)
                        .then(Commands.m_82127_("reset").executes(context -> {
                            Collection<ServerPlayer> players =
                                    EntityArgument.m_91477_(context, "targets");
                            for (ServerPlayer player : players) {
                                SpartanAugmentation.reset(player);
                            }
                            // Reset has no program to name, so an empty string fills that argument
                            // of the shared message.
                            feedback(context.getSource(), players,
                                    "command.mjolnir_armor.spartan.reset", "");
                            return players.size();
                        }))
                        .then(Commands.m_82127_("info").executes(context -> {
                            Collection<ServerPlayer> players =
                                    EntityArgument.m_91477_(context, "targets");
                            for (ServerPlayer player : players) {
                                // A program takes priority over washout, and a player with neither
                                // is shown as a dash.
                                SpartanProgram program = SpartanAugmentation.programOf(player);
                                String programName = program != null ? program.displayName
                                        : (SpartanAugmentation.isWashedOut(player) ? "washout" : "-");
                                context.getSource().m_288197_(() -> Component.m_237110_(
                                        "command.mjolnir_armor.spartan.info",
                                        player.m_5446_(), programName), false);
                            }
                            return players.size();
                        })))
        );
    }

    /**
     * Sends one message per player, passing the player's name and the given program as the
     * arguments of the translation key.
     */
    private static void feedback(CommandSourceStack source, Collection<ServerPlayer> players,
                                 String key, String program) {
        for (ServerPlayer player : players) {
            source.m_288197_(() -> Component.m_237110_(key, player.m_5446_(), program), true);
        }
    }
}
