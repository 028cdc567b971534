// Stand-in for Minecraft's Level (host API, not the real one), written from the mod's calls: block
// states and block entities by position, entities, game time, redstone signals, and the sounds
// played (kept to be read back).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the whole world in in-memory maps keyed by position and entity id, with no chunks or
 * loading, unlike Minecraft's Level.
 */
public abstract class Level implements BlockGetter {
    /** A sound as it was played. */
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {}

    public final boolean f_46443_;
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Set<BlockPos> signals = new HashSet<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    /**
     * Sets the state; when the block changes the old state's onRemove runs (with the new state
     * already in place), and a block that has a block entity gets one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) old.onRemove(this, pos, state, (flags & 64) != 0);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(pos, be);
                }
            } else {
                be.setBlockState(state);
            }
        }
        // Only bits 2 and 64 of flags are read. Minecraft also notifies neighbours for bit 1 and
        // updates shapes and light, none of which happens here.
        if ((flags & 2) != 0) onBlockChanged(pos, old, state);
        return true;
    }

    /** Hook for the integrated client: a change to show there. */
    protected void onBlockChanged(BlockPos pos, BlockState old, BlockState state) {
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (moving ? 64 : 0));
    }

    /** Breaks the block; with drops, what its loot table gives lands as item entities. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            for (var stack : Block.getDrops(state, this, pos, m_7702_(pos))) {
                net.minecraft.world.Containers.m_18992_(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
            }
        }
        // The block always becomes air, and no break particles or sound go out. Minecraft leaves a
        // fluid's own block in place and sends the break effect.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Tells clients a block changed; the stand-in's integrated client takes the block entity's update. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ---- redstone ----

    public void setSignal(BlockPos pos, boolean powered) {
        if (powered) signals.add(pos); else signals.remove(pos);
    }

    /** Whether a redstone signal reaches the position. */
    public boolean m_276867_(BlockPos pos) {
        // Only positions marked with setSignal count. Minecraft asks the neighbouring blocks for
        // their redstone power instead.
        return signals.contains(pos);
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        // Always returns true, even when the id is already taken, which replaces the earlier
        // entity. Minecraft's server can refuse a fresh entity and return false.
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public Entity getEntityByUUID(UUID id) {
        for (Entity e : entities.values()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public Player m_46003_(UUID id) {
        return getEntityByUUID(id) instanceof Player p ? p : null;
    }

    public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && !e.m_213877_() && e.getBoundingBox().intersects(box)) out.add(type.cast(e));
        }
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        List<Entity> out = m_45976_(Entity.class, box);
        out.remove(except);
        return out;
    }

    // ---- sounds ----

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public List<PlayedSound> getSounds() {
        return sounds;
    }

    // ---- ticking ----

    /** One game tick: block entity tickers, then the entities, then time moves on. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || blockEntities.get(be.m_58899_()) != be) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.m_142354_(this, state, be.getType());
                if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
            }
        }
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.m_213877_()) {
                entities.remove(e.m_19879_());
                continue;
            }
            if (e.getVehicle() == null) e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
        gameTime++;
    }

    // ---- collision and rays ----

    private boolean solid(BlockPos pos) {
        return m_8055_(pos).blocksMotion();
    }

    /** The first solid block the segment from a to b enters, or a miss at b. */
    public BlockHitResult clip(Vec3 a, Vec3 b) {
        Vec3 d = b.m_82546_(a);
        double length = d.m_82553_();
        // Samples sixteen points per block of length and treats each motion-blocking block as a
        // full cube, in place of Minecraft's exact shape ray trace, so a corner thinner than one
        // step can be missed.
        int steps = Math.max(1, (int) Math.ceil(length * 16));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = a.m_82549_(d.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            if (solid(pos)) {
                Vec3 hit = new AABB(pos).clip(a, b).orElse(p);
                return new BlockHitResult(hit, faceOf(hit, pos), pos, false);
            }
        }
        return BlockHitResult.miss(b, Direction.UP, BlockPos.containing(b.f_82479_, b.f_82480_, b.f_82481_));
    }

    private static Direction faceOf(Vec3 hit, BlockPos pos) {
        double[] dist = {hit.f_82480_ - pos.m_123342_(), pos.m_123342_() + 1 - hit.f_82480_, hit.f_82481_ - pos.m_123343_(),
                pos.m_123343_() + 1 - hit.f_82481_, hit.f_82479_ - pos.m_123341_(), pos.m_123341_() + 1 - hit.f_82479_};
        Direction[] faces = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        int best = 0;
        for (int i = 1; i < 6; i++) if (dist[i] < dist[best]) best = i;
        return faces[best];
    }

    /** Where the entity's box ends up moving by motion: each axis stops at the first solid block. */
    public Vec3 collide(Entity entity, Vec3 from, Vec3 motion) {
        AABB box = entity.getBoundingBox();
        // Solid blocks count as full cubes, the axes always go Y, X, Z, and there is no stepping
        // up, unlike Minecraft's shape-based collision.
        double dy = clampAxis(box, 1, motion.f_82480_);
        box = box.move(0, dy, 0);
        double dx = clampAxis(box, 0, motion.f_82479_);
        box = box.move(dx, 0, 0);
        double dz = clampAxis(box, 2, motion.f_82481_);
        return from.m_82520_(dx, dy, dz);
    }

    private double clampAxis(AABB box, int axis, double delta) {
        if (delta == 0) return 0;
        AABB moved = axis == 0 ? box.move(delta, 0, 0) : axis == 1 ? box.move(0, delta, 0) : box.move(0, 0, delta);
        double result = delta;
        for (int x = (int) Math.floor(Math.min(box.minX, moved.minX)); x < Math.ceil(Math.max(box.maxX, moved.maxX)); x++)
            for (int y = (int) Math.floor(Math.min(box.minY, moved.minY)); y < Math.ceil(Math.max(box.maxY, moved.maxY)); y++)
                for (int z = (int) Math.floor(Math.min(box.minZ, moved.minZ)); z < Math.ceil(Math.max(box.maxZ, moved.maxZ)); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!solid(pos)) continue;
                    AABB block = new AABB(pos);
                    if (axis != 0 && (block.maxX <= box.minX || block.minX >= box.maxX)) continue;
                    if (axis != 1 && (block.maxY <= box.minY || block.minY >= box.maxY)) continue;
                    if (axis != 2 && (block.maxZ <= box.minZ || block.minZ >= box.maxZ)) continue;
                    double lo = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
                    double hi = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
                    double bLo = axis == 0 ? block.minX : axis == 1 ? block.minY : block.minZ;
                    double bHi = axis == 0 ? block.maxX : axis == 1 ? block.maxY : block.maxZ;
                    if (delta > 0 && bLo >= hi) result = Math.min(result, bLo - hi);
                    if (delta < 0 && bHi <= lo) result = Math.max(result, bHi - lo);
                }
        return result;
    }
}
