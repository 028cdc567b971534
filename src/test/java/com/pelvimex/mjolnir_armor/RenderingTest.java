/*
 * Checks the mod's client-side drawing by posting Forge render events and reading back what was
 * recorded: HUD blits and vertices, played sounds, model-part visibility, the bones a Geo renderer
 * drew, and vertex counts in the shared buffer source. It covers the HUD, the helmet and shield
 * sounds, skin hiding and the armor arm, renderer texture choice, the hook, corpse and station
 * renderers, and the DOTF model mixins. Every test starts from the constructor's setup: Steve has
 * SpartanProgram.II, wears the MARK_VI set and has been through one server tick. Tests change the
 * shared Minecraft client state, such as camera type, window size and equipped items.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.RecordingVertexConsumer;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.client.GrappleClient;
import com.pelvimex.mjolnir_armor.client.GrappleFirstPerson;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;
import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pelvimex.mjolnir_armor.client.DotfSkinHider;
import com.pelvimex.mjolnir_armor.mixin.dotf.DotfClientRenderHelperMixin;
import com.pelvimex.mjolnir_armor.mixin.dotf.DotfMeleeArmsMixin;

import java.lang.reflect.Method;

import net.minecraft.client.model.geom.ModelPart;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

class RenderingTest {
    private final IntegratedServer server = new IntegratedServer();
    private final Minecraft mc = Minecraft.m_91087_();
    private final ServerPlayer steve;
    private final LocalPlayer local;
    /**
     * Shared by every render call in a test instance, so later vertex counts read from it include
     * everything drawn earlier in the same test.
     */
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and a
     * player set up the same way. ModLoader.get() runs first so the mod's registrations exist
     * before the player joins and is given armor. The final tick lets the worn set be processed
     * once before any assertion reads it.
     */
    RenderingTest() {
        ModLoader.get();
        steve = server.join("Steve", 4);
        local = mc.f_91074_;
        SpartanAugmentation.grant(steve, SpartanProgram.II);
        wear(steve, MARK_VI);
        server.tick();
    }

    /**
     * Sets the global client shield value before the overlay event is posted, because the HUD
     * handler reads that global rather than the capability. Clearing BufferUploader's recorded
     * draws first means barSpan sees only this frame's vertices.
     */
    private GuiGraphics hud(float shield) {
        MjolnirArmor.CLIENT_SHIELD_VALUE = shield;
        GuiGraphics graphics = new GuiGraphics();
        BufferUploader.getDrawn().clear();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.getWindow(), graphics, 0, VanillaGuiOverlay.HOTBAR.type()));
        return graphics;
    }

    /**
     * Flattens the vertices of every recorded draw and returns {min x, max x, green of the first
     * vertex}. At least one vertex must have been drawn, since v.get(0) needs one; the -1
     * fallbacks only cover the min and max.
     */
    private static double[] barSpan() {
        List<RecordingVertexConsumer.Vertex> v = BufferUploader.getDrawn().stream().flatMap(b -> b.vertices().stream()).toList();
        return new double[]{v.stream().mapToDouble(RecordingVertexConsumer.Vertex::x).min().orElse(-1),
                v.stream().mapToDouble(RecordingVertexConsumer.Vertex::x).max().orElse(-1), v.get(0).g()};
    }

    @Test
    void hudDrawsTheVisorAndShieldBarInFirstPerson() {
        GuiGraphics graphics = hud(50);
        // The visor blit must cover the whole 1280 by 720 window from the origin.
        assertEquals(new GuiGraphics.Blit(new ResourceLocation(MjolnirArmor.MODID, "textures/gui/mjolnir_hud.png"), 0, 0, 1280, 720, 0.8f),
                graphics.getBlits().get(0));
        // With the shield at 50 the bar runs from 499 to 643.5, a width of 144.5. That is half of
        // the 289 units covered when the shield is empty below.
        assertArrayEquals(new double[]{499, 643.5}, java.util.Arrays.copyOf(barSpan(), 2), 1e-3);
        hud(0);
        // An empty shield gives the full 499 to 788 span, and the first vertex's green channel is
        // 60/255.
        assertArrayEquals(new double[]{499, 788, 60 / 255.0}, barSpan(), 1e-3);

        // In third person the handler draws nothing, not even the visor.
        mc.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertTrue(hud(50).getBlits().isEmpty());
        mc.f_91066_.setCameraType(CameraType.FIRST_PERSON);

        // After switching to the LOCKE set on a 1920 by 1080 window, the visor width follows the
        // window and the bar moves to 855 to 1065. The size is then set back because the Minecraft
        // client is shared.
        wear(steve, LOCKE);
        server.tick();
        mc.getWindow().setSize(1920, 1080);
        assertEquals(1920, hud(50).getBlits().get(0).width());
        assertArrayEquals(new double[]{855, 1065}, java.util.Arrays.copyOf(barSpan(), 2), 1e-3);
        mc.getWindow().setSize(1280, 720);
    }

    /**
     * Matches only the path part of each played sound's location, so the namespace is ignored.
     * Repeats are counted, which lets tests assert exact play counts.
     */
    private long played(String sound) {
        return mc.m_91106_().getPlayed().stream().map(SoundInstance::getSound).filter(s -> s.getLocation().m_135815_().equals(sound)).count();
    }

    @Test
    void helmetChimesOnceAndWarnsOfAnEmptyShield() {
        server.tick(5);
        // Five ticks after setup, helmet_on has played exactly once rather than once per tick.
        assertEquals(1, played("helmet_on"));
        // A 100-point zombie hit empties the shield; one tick later the first warning plays, and a
        // second follows within 21 more ticks while the shield stays empty.
        steve.m_6469_(server.level().damageSources().mobAttack(ZOMBIE.m_20615_(server.level())), 100);
        server.tick();
        assertEquals(1, played("shield_warning"));
        server.tick(21);
        assertEquals(2, played("shield_warning"));
    }

    @Test
    void wornPiecesHideTheSkinAndTheArmorArmReplacesTheVanillaOne() {
        PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(local);
        PlayerModel<?> model = renderer.m_7200_();
        // The Pre event hides the four checked parts of the player model while armor is worn. Post
        // makes the three checked afterwards visible again, so the skin is hidden only for the
        // duration of this player's render.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(local, renderer, 0, new PoseStack(), buffers, 0));
        assertFalse(model.f_102808_.f_104207_ || model.f_102810_.f_104207_ || model.f_103375_.f_104207_ || model.f_102813_.f_104207_);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(local, renderer, 0, new PoseStack(), buffers, 0));
        assertTrue(model.f_102808_.f_104207_ && model.f_102810_.f_104207_ && model.f_103375_.f_104207_);
        // With the helmet at 549, the same value that picks the broken texture in the next test,
        // the head part stays visible and its checked field is 0.85. This matches the head scale
        // checked on the DOTF model.
        local.m_6844_(EquipmentSlot.HEAD).m_41721_(549);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(local, renderer, 0, new PoseStack(), buffers, 0));
        assertTrue(model.f_102808_.f_104207_);
        assertEquals(0.85f, model.f_102808_.f_233553_);

        ItemStack chest = local.m_6844_(EquipmentSlot.CHEST);
        // The chest item's humanoid model is a Geo armor renderer. Posting the right-arm event
        // cancels the vanilla arm and draws only the armorRightArm bone through that renderer.
        GeoArmorRenderer<?> armor = (GeoArmorRenderer<?>) IClientItemExtensions.of(chest).getHumanoidArmorModel(local, chest, EquipmentSlot.CHEST, model);
        RenderArmEvent arm = new RenderArmEvent(new PoseStack(), buffers, 0, local, HumanoidArm.RIGHT);
        MinecraftForge.EVENT_BUS.post(arm);
        assertTrue(arm.isCanceled());
        assertEquals(List.of("armorRightArm"), armor.getRenderedBones());

        // Two ticks after the grapple key is clicked, the off-hand render event is canceled and a
        // wrist position is available from the entity render dispatcher.
        GrappleClient.KEY.click();
        server.tick(2);
        RenderHandEvent hand = new RenderHandEvent(InteractionHand.OFF_HAND, new PoseStack(), buffers, 0, 1, ItemStack.f_41583_);
        MinecraftForge.EVENT_BUS.post(hand);
        assertTrue(hand.isCanceled());
        assertNotNull(GrappleFirstPerson.wristInWorld(mc.m_91290_().f_114358_));
    }

    @Test
    void renderersPickTexturesAndDrawHooksCorpsesAndStations() {
        ItemStack helmet = stack(MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV);
        // The variant tag and the 549 damage value are combined into one texture path, giving
        // mjolnir_helmet_broken_blue.
        helmet.m_41784_().m_128359_("MjolnirVariant", "blue");
        helmet.m_41721_(549);
        GeoArmorRenderer<?> helmetRenderer = (GeoArmorRenderer<?>) IClientItemExtensions.of(helmet)
                .getHumanoidArmorModel(local, helmet, EquipmentSlot.HEAD, ((PlayerRenderer) mc.m_91290_().m_114382_(local)).m_7200_());
        assertEquals("textures/armor/mjolnir_helmet_broken_blue.png", ((GeoArmorRenderer) helmetRenderer).getTextureLocation(helmet.m_41720_()).m_135815_());

        GrappleHookEntity hook = new GrappleHookEntity(steve, new Vec3(0, 1, 0), new Vec3(0, 0, 3));
        render(hook);
        // A hook from (0, 1, 0) with (0, 0, 3) must put exactly 5 * 24 + 16 = 136 vertices under
        // the hook texture's render type.
        assertEquals(5 * 24 + 16, buffers.getBuffers().get(RenderType.m_110458_(new ResourceLocation(MjolnirArmor.MODID,
                "textures/entity/grapple_hook.png"))).getVertices().size());

        SpartanCorpseEntity corpse = MjolnirArmor.SPARTAN_CORPSE.get().m_20615_(server.level());
        // After a corpse dressed as Locke is rendered, the checked part of its player model is
        // still visible.
        corpse.dressLocke(true);
        render(corpse);
        assertTrue(((PlayerModel<?>) ((net.minecraft.client.renderer.entity.LivingEntityRenderer<?, ?>) mc.m_91290_().m_114382_(corpse))
                .m_7200_()).f_102810_.f_104207_);

        BlockPos pos = new BlockPos(0, 10, 0);
        // Flag 3 places the station block and creates its block entity, which the Geo block
        // renderer then draws. The renderer scales by 0.8333333, the same factor StationTest uses
        // for the plate height, and draws only the root and plate bones.
        server.level().m_7731_(pos, MjolnirArmor.ARMOR_ASSEMBLY_BLOCK.get().m_49966_(), 3);
        ArmorAssemblyBlockEntity station = (ArmorAssemblyBlockEntity) server.level().m_7702_(pos);
        GeoBlockRenderer<ArmorAssemblyBlockEntity> stationRenderer =
                (GeoBlockRenderer<ArmorAssemblyBlockEntity>) ModLoader.get().getBlockEntityRenderer(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ENTITY.get());
        stationRenderer.render(station, 0, new PoseStack(), buffers, 0, 0);
        assertEquals(0.8333333f, stationRenderer.getLastScale()[0]);
        assertEquals(List.of("root", "plate"), stationRenderer.getRenderedBones());
    }

    @Test
    void dotfModelsHideTheSkinAndDrawTheArmorArm() throws Exception {
        // Only the model resource is given; the model is baked once, and hideSkin changes the
        // bones of that baked model, so the later checks see its effects.
        GeoModel<GeoAnimatable> gecko = new GeoModel<>() {
            @Override public ResourceLocation getModelResource(GeoAnimatable a) { return new ResourceLocation("test", "geo/player.geo.json"); }
            @Override public ResourceLocation getTextureResource(GeoAnimatable a) { return null; }
            @Override public ResourceLocation getAnimationResource(GeoAnimatable a) { return null; }
        };
        BakedGeoModel baked = gecko.getBakedModel(gecko.getModelResource(null));
        DotfSkinHider.hideSkin(gecko, local);
        GeoBone head = baked.getBone("Head").get();
        // With a full set the Head bone is hidden but its children are not, while the hat, body
        // layer and right leg bones are hidden outright.
        assertTrue(head.isHidden() && !head.isHidingChildren() && baked.getBone("HatLayer").get().isHidden());
        assertTrue(baked.getBone("BodyLayer").get().isHidden() && baked.getBone("RightLeg").get().isHidden());
        // A helmet at 549 shows the head again, scaled by 0.85.
        local.m_6844_(EquipmentSlot.HEAD).m_41721_(549);
        DotfSkinHider.hideSkin(gecko, local);
        assertEquals(0.85f, head.getScaleX());
        assertFalse(head.isHidden());

        PlayerModel<?> model = ((PlayerRenderer) mc.m_91290_().m_114382_(local)).m_7200_();
        RecordingVertexConsumer drawn = new RecordingVertexConsumer();
        // The mixin method is private, so it is reached by reflection on an anonymous mixin
        // instance. Passed the part StationTest uses as the right arm it draws nothing, while the
        // f_102810_ part yields 24 vertices.
        Method melee = DotfMeleeArmsMixin.class.getDeclaredMethod("mjolnir_armor$armorArm", ModelPart.class, PoseStack.class,
                VertexConsumer.class, int.class, int.class, float.class, float.class, float.class, float.class);
        melee.setAccessible(true);
        melee.invoke(new DotfMeleeArmsMixin() {}, model.f_102811_, new PoseStack(), drawn, 0, 0, 1f, 1f, 1f, 1f);
        assertTrue(drawn.getVertices().isEmpty());
        melee.invoke(new DotfMeleeArmsMixin() {}, model.f_102810_, new PoseStack(), drawn, 0, 0, 1f, 1f, 1f, 1f);
        assertEquals(24, drawn.getVertices().size());

        // The helper mixin method is called statically with a cancellable callback; for the
        // RightArmClassic bone it cancels the original render.
        Method helper = DotfClientRenderHelperMixin.class.getDeclaredMethods()[0];
        helper.setAccessible(true);
        CallbackInfo ci = new CallbackInfo("renderPartOverBone2", true);
        helper.invoke(null, model.f_102811_, baked.getBone("RightArmClassic").get(), new PoseStack(), drawn, 0, 0, 1f, 1f, 1f, 1f, ci);
        assertTrue(ci.isCancelled());

        // With the chest slot emptied, hideSkin shows Body and BodyLayer again, but the pieces
        // still worn keep RightLeg hidden.
        local.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        DotfSkinHider.hideSkin(gecko, local);
        assertFalse(baked.getBone("BodyLayer").get().isHidden() || baked.getBone("Body").get().isHidden());
        assertTrue(baked.getBone("RightLeg").get().isHidden());
    }

    /**
     * Raw casts let any entity go to whatever renderer the dispatcher returns for it, with zero
     * for every numeric argument.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render(net.minecraft.world.entity.Entity entity) {
        ((EntityRenderer) mc.m_91290_().m_114382_(entity)).m_7392_(entity, 0, 0, new PoseStack(), buffers, 0);
    }
}
