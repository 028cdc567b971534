// Stand-in for Minecraft's EntityArgument (host API, not the real one), written from the mod's calls.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

/** Reads players: @s, @p, @a or a name. */
public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType ERROR_SELECTOR_UNKNOWN =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));

    private EntityArgument() {}

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw NO_PLAYERS_FOUND.create();
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only @s, @p and @a are read, with no bracketed options, while Minecraft also takes @e,
        // @r and options such as distance.
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.canRead() ? String.valueOf(reader.read()) : "";
            if (!List.of("s", "p", "a").contains(kind)) {
                reader.setCursor(start);
                throw ERROR_SELECTOR_UNKNOWN.createWithContext(reader);
            }
            return new EntitySelector("@" + kind);
        }
        // Minecraft also accepts a UUID, but here any such text is matched only against player
        // names.
        return new EntitySelector(reader.readUnquotedString());
    }
}
