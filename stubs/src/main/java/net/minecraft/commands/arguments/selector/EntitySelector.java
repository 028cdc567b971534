// Stand-in for Minecraft's EntitySelector (host API, not the real one), written from the mod's
// calls: @s, @p, @a or a player's name, resolved against the source's level.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> all = new ArrayList<>();
        for (Player p : source.getLevel().players()) if (p instanceof ServerPlayer sp) all.add(sp);
        return switch (text) {
            case "@s" -> source.m_230896_() == null ? List.of() : List.of(source.m_230896_());
            case "@a" -> all;
            case "@p" -> all.stream()
                    .min(Comparator.comparingDouble(p -> p.m_20182_().distanceToSqr(source.getPosition())))
                    .map(List::of).orElse(List.of());
            default -> all.stream().filter(p -> p.getName().equals(text)).toList();
        };
    }
}
