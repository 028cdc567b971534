// Stand-in for Minecraft's CommandSourceStack (host API, not the real one), written from the mod's
// calls: who runs a command, with what permission, where the feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;
    private final Consumer<Component> output;
    private final Consumer<Component> operatorBroadcast;

    /**
     * @param output            where the source's own feedback goes
     * @param operatorBroadcast where feedback that is broadcast to operators goes as well
     */
    public CommandSourceStack(Entity entity, ServerLevel level, Vec3 position, int permissionLevel,
                              Consumer<Component> output, Consumer<Component> operatorBroadcast) {
        this.entity = entity;
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.output = output;
        this.operatorBroadcast = operatorBroadcast;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** The player running the command, or null for another source. */
    public ServerPlayer m_230896_() {
        return entity instanceof ServerPlayer p ? p : null;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        output.accept(text);
        if (allowLogging) operatorBroadcast.accept(text);
    }
}
