// Stand-in for Pehkui's ScaleData (host API, not the real one), written from the mod's calls: one
// entity's scale of one type, moving to its target over its tick delay as the entity ticks.
package virtuoel.pehkui.api;

public class ScaleData {
    private float scale = 1.0F;
    private float initialScale = 1.0F;
    private float targetScale = 1.0F;
    private int scaleTicks;
    private int totalScaleTicks = 20;
    private boolean shouldSync;

    public float getScale() {
        return scale;
    }

    /** Sets the scale at once, target included. */
    public void setScale(float scale) {
        this.scale = scale;
        this.initialScale = scale;
        this.targetScale = scale;
        this.scaleTicks = 0;
    }

    public float getTargetScale() {
        return targetScale;
    }

    /** Starts moving from the current scale to the target over the tick delay. */
    public void setTargetScale(float target) {
        this.initialScale = scale;
        this.targetScale = target;
        this.scaleTicks = 0;
    }

    public int getScaleTickDelay() {
        return totalScaleTicks;
    }

    public void setScaleTickDelay(int ticks) {
        this.totalScaleTicks = ticks;
    }

    public void markForSync(boolean sync) {
        this.shouldSync = sync;
    }

    public boolean shouldSync() {
        return shouldSync;
    }

    /** One tick closer to the target. */
    public void tick() {
        if (scale == targetScale) return;
        scaleTicks++;
        if (scaleTicks >= totalScaleTicks) {
            scale = targetScale;
            initialScale = targetScale;
            scaleTicks = 0;
        } else {
            scale = initialScale + (targetScale - initialScale) * scaleTicks / (float) totalScaleTicks;
        }
    }
}
