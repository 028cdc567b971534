// Stand-in for Minecraft's ServerLevel (host API, not the real one), written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    /** Particles as they were sent. */
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {}

    private final List<SentParticles> particles = new ArrayList<>();
    private Level client;

    public ServerLevel() {
        super(false);
    }

    /** The integrated client's level, which is shown the changes. */
    public void setClient(Level client) {
        this.client = client;
    }

    @Override
    protected void onBlockChanged(BlockPos pos, BlockState old, BlockState state) {
        if (client != null) client.m_7731_(pos, state, 0);
    }

    /** The block entity's update packet reaches the client's copy of it. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        if (client == null || be == null || !(be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)) return;
        BlockEntity copy = client.m_7702_(pos);
        if (copy != null) copy.handleUpdateTag(packet.getTag());
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        // Particles are only recorded and reach no client, unlike Minecraft, which sends them to
        // nearby players.
        particles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        // Gives back the requested count, unlike Minecraft, which returns how many players were
        // sent the particles.
        return count;
    }

    public List<SentParticles> getParticles() {
        return particles;
    }
}
