// Stand-in for Minecraft's EntityDimensions (host API, not the real one), written from the mod's calls.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;

    public EntityDimensions(float width, float height) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }

    public EntityDimensions scale(float factor) {
        return new EntityDimensions(f_20377_ * factor, f_20378_ * factor);
    }
}
