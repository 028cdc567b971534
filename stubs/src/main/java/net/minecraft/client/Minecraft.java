// Stand-in for Minecraft's client (host API, not the real one), written from the mod's calls: the
// local player and level, the open screen, options, window, sounds and renderers of the one client
// the stand-in runs beside its integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    private final Window window = new Window(1280, 720);
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private ServerPlayer serverPlayer;
    private float frameTime;
    private float deltaFrameTime = 1.0F;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** The integrated server's player that this client plays. */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    public void setServerPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    /** The partial tick of the frame being drawn. */
    public float m_91296_() {
        return frameTime;
    }

    /** Ticks passed since the last frame. */
    public float m_91297_() {
        return deltaFrameTime;
    }

    /** Whether the client draws the entity's outline. */
    public boolean m_91314_(Entity entity) {
        return entity.isCurrentlyGlowing();
    }

    public void setFrameTimes(float partialTick, float deltaTicks) {
        this.frameTime = partialTick;
        this.deltaFrameTime = deltaTicks;
    }
}
