/*
 * Tests the armor assembly station as a multiblock. Placing the station item adds part blocks that
 * point to the controller, and using the controller opens a menu whose client screen shares the
 * block entity's inventory. A redstone signal runs a timed cycle that dresses, or later undresses,
 * the player standing on the plate. The cycle is limited by program, the plate lifts with matching
 * collision, breaking any part drops everything, and a saved station resumes at the tick it
 * reached. The constructor lays a stone floor at y -1 from x -6 to 16 and z -6 to 6, which holds
 * both the large station at the origin and the small one at x 10. Steve is parked at (-4.5, 0,
 * -4.5) so he is not the player on the plate.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyMenu;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyPartBlockEntity;
import com.pelvimex.mjolnir_armor.client.screen.ArmorAssemblyScreen;
import com.pelvimex.mjolnir_armor.mixin.HumanoidModelMixin;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class StationTest {
    private final IntegratedServer server = new IntegratedServer();
    private final ServerLevel level = server.level();
    private final ServerPlayer steve;

    StationTest() {
        ModLoader.get();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-6, -1, -6), new BlockPos(16, -1, 6))) level.m_7731_(p, Blocks.STONE.m_49966_(), 3);
        steve = server.join("Steve", 4);
        steve.m_6021_(-4.5, 0, -4.5);
    }

    private ArmorAssemblyBlockEntity place(RegistryObject<Item> station, BlockPos pos, float placerYaw) {
        // The yaw is set before placing because facing comes from the placer; a yaw of 0 gives
        // NORTH. One tick follows before the block entity is read back.
        steve.m_146922_(placerYaw);
        ((BlockItem) station.get()).place(new BlockPlaceContext(level, steve, new ItemStack(station.get()), pos));
        server.tick();
        return (ArmorAssemblyBlockEntity) level.m_7702_(pos);
    }

    /**
     * Scans every block in the level and counts the part entities whose controller is the given
     * position.
     */
    private long parts(BlockPos controller) {
        return level.getBlocks().keySet().stream()
                .filter(p -> level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part && controller.equals(part.getController())).count();
    }

    /**
     * Fills station slots 0 to 3 from the first four entries of the set, so the set must have at
     * least four.
     */
    private static void store(ArmorAssemblyBlockEntity station, Supplier<?>[] set) {
        for (int i = 0; i < 4; i++) station.getInventory().setStackInSlot(i, new ItemStack((Item) set[i].get()));
    }

    private ServerPlayer onPlate(String name, BlockPos pos) {
        ServerPlayer player = server.join(name, 0);
        // Puts the new player in the middle of the plate block, offset by 0.5 on x and z.
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        return player;
    }

    @Test
    void stationDressesThePlayerOnItsPlate() {
        BlockPos pos = BlockPos.f_121853_;
        ArmorAssemblyBlockEntity station = place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, pos, 0);
        assertEquals(Direction.NORTH, level.m_8055_(pos).m_61143_(ArmorAssemblyBlock.FACING));
        // The large station creates 34 part blocks.
        assertEquals(34, parts(pos));

        level.m_8055_(pos).use(level, steve, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
        ArmorAssemblyMenu menu = (ArmorAssemblyMenu) steve.containerMenu;
        Minecraft mc = Minecraft.m_91087_();
        // Using the controller opens a screen 180 high. The client menu's first slot wraps the
        // same inventory object as the client-level block entity, rather than a copy.
        assertEquals(180, ((ArmorAssemblyScreen) mc.f_91080_).getYSize());
        assertSame(((ArmorAssemblyBlockEntity) server.clientLevel().m_7702_(pos)).getInventory(),
                ((SlotItemHandler) mc.f_91074_.containerMenu.f_38839_.get(0)).getItemHandler());
        // Inventory slots 0 to 3 hold the Mark VI pieces and slot 4 a second helmet. Moving menu
        // slots 31 to 35 puts the four pieces in the station, while the extra helmet is refused
        // and stays in slot 4.
        for (int i = 0; i < 4; i++) steve.m_150109_().items.set(i, new ItemStack((Item) MARK_VI[i].get()));
        steve.m_150109_().items.set(4, stack(MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV));
        for (int i = 31; i <= 35; i++) menu.m_7648_(steve, i);
        for (int i = 0; i < 4; i++) assertSame(MARK_VI[i].get(), station.getInventory().getStackInSlot(i).m_41720_());
        assertFalse(steve.m_150109_().items.get(4).m_41619_());

        ServerPlayer alex = onPlate("Alex", pos);
        SpartanAugmentation.grant(alex, SpartanProgram.II);
        // With the signal on, 194 ticks are enough to dress Alex, empty the station's slot 0 and
        // end on station_done.
        level.setSignal(pos, true);
        server.tick(194);
        assertTrue(ArmorUtils.isWearingMjolnirSuit(alex));
        assertTrue(station.getInventory().getStackInSlot(0).m_41619_());
        assertEquals("station_done", level.getSounds().get(level.getSounds().size() - 1).sound().getLocation().m_135815_());

        // Alex steps off for 44 ticks and back on. Another 194 ticks with the signal still on
        // reverse the cycle: the suit comes off and the Mark VI helmet returns to slot 0.
        alex.m_6021_(5.5, 0, 5.5);
        server.tick(44);
        alex.m_6021_(0.5, 0, 0.5);
        server.tick(194);
        assertFalse(ArmorUtils.isWearingMjolnirSuit(alex));
        assertSame(MARK_VI[0].get(), station.getInventory().getStackInSlot(0).m_41720_());
    }

    @Test
    void stationsServeOnlyTheirOwnPrograms() {
        BlockPos large = BlockPos.f_121853_;
        store(place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, large, 0), MARK_VI);
        ServerPlayer alex = onPlate("Alex", large);
        // Alex has no augmentation, so the large station sends the station_spartan_ii message and
        // never becomes busy.
        level.setSignal(large, true);
        server.tick(44);
        assertEquals("message.mjolnir_armor.station_spartan_ii", alex.getActionBarMessages().get(0).getString());
        assertFalse(((ArmorAssemblyBlockEntity) level.m_7702_(large)).isBusy());

        BlockPos small = new BlockPos(10, 0, 0);
        ArmorAssemblyBlockEntity compact = place(MjolnirArmor.ARMOR_ASSEMBLY_SMALL_ITEM, small, 0);
        // The small station creates 14 parts, refuses the 117 helmet by returning it as a
        // non-empty remainder, and fully dresses Bob in SPARTAN_IV without any augmentation.
        assertEquals(14, parts(small));
        assertFalse(compact.getInventory().insertItem(0, stack(MjolnirArmor.MJOLNIR_HELMET_117), false).m_41619_());
        store(compact, SPARTAN_IV);
        ServerPlayer bob = onPlate("Bob", small);
        level.setSignal(small, true);
        server.tick(194);
        assertEquals(ArmorUtils.MjolnirSet.SPARTAN_IV, ArmorUtils.fullSetOf(bob));
    }

    private double plateTop(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // The outline top and the collision top must match, so what the player stands on is what
        // is drawn.
        double top = state.m_60734_().m_5940_(state, level, pos, CollisionContext.m_82749_()).m_83215_().maxY;
        assertEquals(top, state.m_60734_().m_5939_(state, level, pos, CollisionContext.m_82749_()).m_83215_().maxY);
        return pos.m_123342_() + top;
    }

    @Test
    void controllerIsThePlateAtItsLift() {
        BlockPos pos = BlockPos.f_121853_;
        store(place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, pos, 0), MARK_VI);
        // At rest the plate top is 4 * 0.8333333 / 16 ≈ 0.2083. After 20 powered ticks LIFT
        // reaches 3 and the top is 8.8 * 0.8333333 / 16 ≈ 0.4583.
        assertEquals(4 * 0.8333333 / 16, plateTop(pos), 1e-6);
        ServerPlayer alex = onPlate("Alex", pos);
        SpartanAugmentation.grant(alex, SpartanProgram.II);
        level.setSignal(pos, true);
        server.tick(20);
        assertEquals(3, level.m_8055_(pos).m_61143_(ArmorAssemblyBlock.LIFT));
        assertEquals(8.8 * 0.8333333 / 16, plateTop(pos), 1e-6);
    }

    @Test
    void breakingAPartBreaksTheStationWithItsDrops() {
        BlockPos pos = BlockPos.f_121853_;
        store(place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, pos, 0), MARK_VI);
        // Picking a part block gives the station item, not a part item.
        assertEquals(new ItemStack(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM.get()).m_41720_(),
                level.m_8055_(new BlockPos(1, 0, 0)).m_60734_().getCloneItemStack(null, null, level, new BlockPos(1, 0, 0), steve).m_41720_());
        // Breaking the part at (2, 1, 0) with drops also removes the controller and every part.
        // The station item and all four stored pieces are dropped.
        level.m_46961_(new BlockPos(2, 1, 0), true);
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(0, parts(pos));
        var drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
        assertTrue(drops.contains(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM.get()));
        for (Supplier<?> piece : MARK_VI) assertTrue(drops.contains(piece.get()));
    }

    @Test
    void savedStationGoesOnFromItsTick() {
        BlockPos pos = BlockPos.f_121853_;
        ArmorAssemblyBlockEntity station = place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, pos, 0);
        store(station, MARK_VI);
        SpartanAugmentation.grant(onPlate("Alex", pos), SpartanProgram.II);
        level.setSignal(pos, true);
        server.tick(100);
        // Saved 100 ticks into a cycle, when slot 3 is already empty and slot 0 is not.
        CompoundTag saved = station.saveWithFullMetadata();

        ServerLevel other = new ServerLevel();
        other.m_7731_(pos, level.m_8055_(pos), 3);
        ArmorAssemblyBlockEntity loaded = (ArmorAssemblyBlockEntity) other.m_7702_(pos);
        // Loading into a fresh level with the same block state restores the busy flag and slots.
        // It finishes in 81 to 99 more ticks, whereas starting again from zero would need about
        // 190.
        loaded.m_142466_(saved);
        assertTrue(loaded.isBusy());
        assertFalse(loaded.getInventory().getStackInSlot(0).m_41619_());
        assertTrue(loaded.getInventory().getStackInSlot(3).m_41619_());
        int ticks = 0;
        for (; loaded.isBusy() && ticks < 190; ticks++) other.tick();
        assertTrue(ticks > 80 && ticks < 100, "went on from tick 96, not from 0: " + ticks);
    }

    @Test
    void clientPlayerOnABusyStationIsHeldFacingItsFront() throws Exception {
        BlockPos pos = BlockPos.f_121853_;
        store(place(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM, pos, 0), MARK_VI);
        SpartanAugmentation.grant(onPlate("Alex", pos), SpartanProgram.II);
        level.setSignal(pos, true);
        server.tick(8);
        // Steve walks onto the plate 8 ticks into the cycle, and a field of the client player's
        // input is set to 1. Three ticks later the client yaw is 180 and x and z are held at the
        // plate centre, 0.5.
        steve.m_6021_(0.5, 0, 0.5);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        local.f_108618_.f_108567_ = 1;
        server.tick(3);
        assertEquals(180, local.m_146908_());
        assertEquals(0.5, local.m_20185_(), 1e-6);
        assertEquals(0.5, local.m_20189_(), 1e-6);

        // An anonymous mixin instance is given arms baked from the player layer, and the private
        // pose handler is called by reflection with a null callback. While the station is busy, it
        // rotates the right arm positive and the left negative.
        HumanoidModelMixin mixin = new HumanoidModelMixin() {};
        ModelPart right = Minecraft.m_91087_().getEntityModels().bakeLayer(net.minecraft.client.model.geom.ModelLayers.f_171162_).getChild("right_arm");
        ModelPart left = Minecraft.m_91087_().getEntityModels().bakeLayer(net.minecraft.client.model.geom.ModelLayers.f_171162_).getChild("left_arm");
        mixin.f_102811_ = right;
        mixin.f_102812_ = left;
        Method handler = HumanoidModelMixin.class.getDeclaredMethod("mjolnir_armor$assemblyPose", net.minecraft.world.entity.LivingEntity.class,
                float.class, float.class, float.class, float.class, float.class, org.spongepowered.asm.mixin.injection.callback.CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(mixin, local, 0f, 0f, 0f, 0f, 0f, null);
        assertTrue(right.f_104205_ > 0 && left.f_104205_ < 0);
    }
}
