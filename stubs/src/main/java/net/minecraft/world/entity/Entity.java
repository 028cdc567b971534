// Stand-in for Minecraft's Entity, with Forge's additions (host API, not the real one), written
// from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityMountEvent;
import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleType;
import virtuoel.pehkui.api.ScaleTypes;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean shouldDestroy() {
            return destroy;
        }
    }

    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public float f_19789_;
    public int f_19802_;
    public float f_19859_;
    public float f_19860_;
    public int f_19797_;
    public boolean f_19811_;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean glowing;
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        m_8097_();
        gatherCapabilities();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity ----

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public SynchedEntityData getEntityData() { return f_19804_; }

    public Component m_5446_() {
        return Component.m_237113_(getName());
    }

    public String getName() {
        return String.valueOf(EntityType.m_20613_(type));
    }

    public boolean m_7578_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    // ---- position and movement ----

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    /** The y at that fraction of the entity's height. */
    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public float getEyeHeight() {
        return m_20206_() * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** Position between the last tick's and this one's; the stand-in keeps no previous position. */
    public Vec3 m_20318_(float partialTick) {
        return m_20182_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    /**
     * Only sets the position; Minecraft's teleport also carries passengers along and does nothing
     * off a server level.
     */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public boolean onGround() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    /** Moves by the given amount, stopping at solid blocks; lands (and takes fall damage) on a floor. */
    public void move(Vec3 motion) {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(motion);
        if (level != null && !f_19811_) {
            to = level.collide(this, from, motion);
        }
        boolean landed = motion.f_82480_ < 0 && to.f_82480_ > from.f_82480_ + motion.f_82480_ + 1.0E-7;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        m_6853_(landed);
        if (landed) {
            if (f_19789_ > 0) checkFallDamage();
            // Vertical speed is cleared only on landing here; in Minecraft any vertical collision,
            // a ceiling bump included, clears it.
            m_20256_(new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_));
        } else if (motion.f_82480_ < 0) {
            f_19789_ -= (float) motion.f_82480_;
        }
    }

    protected void checkFallDamage() {
        f_19789_ = 0;
    }

    // ---- rotation ----

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_5618_(float yBodyRot) {}
    public void m_5616_(float yHeadRot) {}

    public Vec3 m_20154_() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public Vec3 m_20252_(float partialTick) {
        return m_20154_();
    }

    // ---- size ----

    /** The type's size, times the entity's Pehkui base scale. */
    public EntityDimensions m_6972_(Pose pose) {
        return type.getDimensions().scale(ScaleTypes.BASE.getScaleData(this).getScale());
    }

    public float m_20206_() { return m_6972_(Pose.STANDING).f_20378_; }
    public float m_20205_() { return m_6972_(Pose.STANDING).f_20377_; }

    public AABB getBoundingBox() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- life ----

    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        for (ScaleType scaleType : ScaleRegistries.SCALE_TYPES.values()) scaleType.tick(this);
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void kill() {
        m_142687_(RemovalReason.KILLED);
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        // Dismounts for every reason and leaves passengers seated; Minecraft dismounts only when
        // shouldDestroy is true and makes each passenger stop riding.
        m_20153_();
        invalidateCaps();
    }

    /** Called when the client level drops the entity. */
    public void m_142036_() {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    /** Pushes away an entity it overlaps, when that one can be pushed. */
    public void push(Entity other) {
        // Only the other entity moves, by a flat 0.05; Minecraft pushes both apart, skips pairs
        // under 0.01 apart or without physics, and weakens the shove beyond one block.
        if (other.m_6094_()) {
            double dx = other.x - x, dz = other.z - z;
            double d = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
            other.m_20256_(other.m_20184_().m_82520_(dx / d * 0.05, 0, dz / d * 0.05));
        }
    }

    public boolean m_6783_(double distanceSqr) {
        // A fixed 64-block range; Minecraft scales it by the bounding box size and the
        // view-distance setting.
        return distanceSqr < 64 * 64;
    }

    public boolean isCurrentlyGlowing() { return glowing; }
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return m_6144_(); }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (level != null) level.m_6263_(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    /** A ray from the eyes along the look, up to the distance, against the level's blocks. */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 eyes = m_146892_();
        // The fluids flag is ignored; Minecraft's pick stops at fluid surfaces when it is true.
        return level.clip(eyes, eyes.m_82549_(m_20252_(partialTick).m_82490_(distance)));
    }

    // ---- riding ----

    /** The passengers as they are now; the list does not change with them. */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /** Starts riding; refused when an EntityMountEvent listener cancels it. */
    public boolean startRiding(Entity mount) {
        // Refuses while already riding; Minecraft dismounts first and switches vehicles, refusing
        // only the same vehicle, riding cycles and mounts that reject the passenger.
        if (mount == this || vehicle != null) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, mount, level, true))) return false;
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        m_20153_();
    }

    /** Gets off the vehicle, if any. */
    public void m_20153_() {
        // No dismount event is posted; Forge posts an EntityMountEvent here that a listener can
        // cancel to keep the rider on.
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    // ---- data ----

    /** Forge's per-entity data, saved with the entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        CompoundTag pos = new CompoundTag();
        // Pos is a compound of x, y and z here; Minecraft saves Pos as a list of three doubles and
        // both angles in one Rotation list.
        pos.m_128365_("x", new NumericTag(Tag.TAG_DOUBLE, x));
        pos.m_128365_("y", new NumericTag(Tag.TAG_DOUBLE, y));
        pos.m_128365_("z", new NumericTag(Tag.TAG_DOUBLE, z));
        tag.m_128365_("Pos", pos);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.copy());
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        m_6034_(coordinate(pos, "x"), coordinate(pos, "y"), coordinate(pos, "z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").copy();
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    private static double coordinate(CompoundTag pos, String key) {
        return pos.get(key) instanceof NumericTag n ? n.value().doubleValue() : 0;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
