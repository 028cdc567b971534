/*
 * Tests the Spartan corpse entity and the structure-placement hook. The corpse test spawns one,
 * checks its equipment, its refusal of arrow damage and its save and load round trip. It then
 * loots it: a plain use takes one piece, and a sneaking use takes the rest and removes it. The
 * structure tests call the SinglePoolElementMixin handler by reflection with a template id,
 * origin, rotation and bounding box, then inspect the blocks and entities written into the
 * in-memory level.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyPartBlockEntity;
import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;
import com.pelvimex.mjolnir_armor.mixin.SinglePoolElementMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class CorpseAndStructuresTest {
    /**
     * Spans -500 to 500 horizontally and -64 to 300 vertically, so no placement in these tests is
     * clipped by the box.
     */
    private static final BoundingBox ALL = new BoundingBox(-500, -64, -500, 500, 300, 500);
    private final ServerLevel level = new ServerLevel();

    CorpseAndStructuresTest() {
        // Marks dotf as loaded before ModLoader.get(), so it is already present when the mod loads
        // and its templates are handled.
        ModList.get().setLoaded("dotf", true);
        ModLoader.get();
    }

    @Test
    void corpseIsLootedPieceByPiece() {
        SpartanCorpseEntity corpse = MjolnirArmor.SPARTAN_CORPSE.get().m_20615_(level);
        level.m_7967_(corpse);
        // After one tick the corpse wears the Locke set, with the helmet at damage value 549.
        level.tick();
        assertEquals(549, corpse.m_6844_(EquipmentSlot.HEAD).m_41773_());
        assertSame(MjolnirArmor.MJOLNIR_BOOTS_LOCKE.get(), corpse.m_6844_(EquipmentSlot.FEET).m_41720_());
        // An arrow hit is refused and the corpse reports false for m_6094_.
        assertFalse(corpse.m_6469_(level.damageSources().arrow(ARROW.m_20615_(level), null), 5));
        assertFalse(corpse.m_6094_());

        SpartanCorpseEntity loaded = MjolnirArmor.SPARTAN_CORPSE.get().m_20615_(level);
        // Saving into a tag and loading it into a fresh corpse must keep the chest piece.
        loaded.load(corpse.saveWithoutId(new CompoundTag()));
        assertSame(MjolnirArmor.MJOLNIR_CHESTPLATE_LOCKE.get(), loaded.m_6844_(EquipmentSlot.CHEST).m_41720_());

        ServerPlayer player = new ServerPlayer(level, "Steve");
        // A plain use moves exactly one piece, the helmet, into inventory slot 0.
        corpse.m_6096_(player, InteractionHand.MAIN_HAND);
        assertSame(MjolnirArmor.MJOLNIR_HELMET_LOCKE.get(), player.m_150109_().items.get(0).m_41720_());
        // A sneaking use takes all remaining pieces; the boots land in slot 3 and the emptied
        // corpse is removed.
        player.setShiftKeyDown(true);
        corpse.m_6096_(player, InteractionHand.MAIN_HAND);
        assertSame(MjolnirArmor.MJOLNIR_BOOTS_LOCKE.get(), player.m_150109_().items.get(3).m_41720_());
        assertTrue(corpse.m_213877_());

        // A player's hit alone does not remove the loaded corpse; once the flag on the player's
        // abilities is set, the same hit does.
        loaded.m_6469_(level.damageSources().m_269075_(player), 1);
        assertFalse(loaded.m_213877_());
        player.m_150110_().f_35937_ = true;
        loaded.m_6469_(level.damageSources().m_269075_(player), 1);
        assertTrue(loaded.m_213877_());
    }

    /**
     * Injects the template into a fresh anonymous mixin through its private field and invokes the
     * first declared method as the injection handler. The placed flag becomes the callback's
     * starting return value. The method returns only whether the level holds any block afterwards,
     * so callers clear the level between calls.
     */
    private boolean place(Object template, BlockPos origin, Rotation rotation, BoundingBox box, boolean placed) throws Exception {
        SinglePoolElementMixin mixin = new SinglePoolElementMixin() {};
        Field field = SinglePoolElementMixin.class.getDeclaredField("f_210411_");
        field.setAccessible(true);
        field.set(mixin, template);
        Method handler = SinglePoolElementMixin.class.getDeclaredMethods()[0];
        handler.setAccessible(true);
        // Passes the origin and BlockPos.f_121853_ as the two positions, followed by the rotation
        // and the clipping box; the other arguments are null or false.
        handler.invoke(mixin, null, level, null, null, origin, BlockPos.f_121853_, rotation, box, null, false,
                new CallbackInfoReturnable<>("m_213695_", false, placed));
        return !level.getBlocks().isEmpty();
    }

    private static Either<ResourceLocation, Object> id(String id) {
        // Wraps an id as the left side of the Either, the form the handler reads as a named
        // template.
        return Either.left(new ResourceLocation(id));
    }

    @Test
    void labTemplateGetsItsStationCorpseAndDecor() throws Exception {
        // Registers the dotf:chief 2×2 painting variant before placement, so the lab's painting
        // decor can resolve it.
        BuiltInRegistries.PAINTING_VARIANT.register(new ResourceLocation("dotf", "chief"), new PaintingVariant(2, 2));
        place(id("mjolnir_armor:unsc_mjolnir_lab"), new BlockPos(100, 64, 100), Rotation.NONE, ALL, true);
        // Offset (16, 1, 7) from the origin (100, 64, 100).
        BlockPos station = new BlockPos(116, 65, 107);
        assertEquals(Direction.SOUTH, level.m_8055_(station).m_61143_(ArmorAssemblyBlock.FACING));
        assertSame(MARK_VI[1].get(), ((ArmorAssemblyBlockEntity) level.m_7702_(station)).getInventory().getStackInSlot(1).m_41720_());
        // All 34 part blocks must name this station as their controller; a stray or missing part
        // changes the count.
        assertEquals(34, level.getBlocks().keySet().stream()
                .filter(p -> level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part && station.equals(part.getController())).count());
        SpartanCorpseEntity corpse = (SpartanCorpseEntity) level.getAllEntities().stream().filter(e -> e instanceof SpartanCorpseEntity).findFirst().get();
        // Offset (13, 1, 27) from the origin.
        assertEquals(new BlockPos(113, 65, 127), corpse.m_20183_());
        assertFalse(corpse.m_6844_(EquipmentSlot.LEGS).m_41619_());
        assertEquals(1, ((BannerBlockEntity) level.m_7702_(new BlockPos(110, 68, 108))).getPatterns().size());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof Painting));
    }

    @Test
    void rotationBoxAndRefusedPlacements() throws Exception {
        // Clockwise 90 maps the offset (x, z) to (-z, x): the station at (16, 1, 7) moves to (-7,
        // 1, 16), which is (93, 65, 116), and its facing turns from south to west.
        place(id("mjolnir_armor:unsc_mjolnir_lab"), new BlockPos(100, 64, 100), Rotation.CLOCKWISE_90, ALL, true);
        assertEquals(Direction.WEST, level.m_8055_(new BlockPos(93, 65, 116)).m_61143_(ArmorAssemblyBlock.FACING));

        level.getBlocks().clear();
        // The dotf continuation template at the zero origin: station at (2, 5, 30) facing north,
        // sign two blocks further at z = 32.
        place(id("dotf:unsc_strategic_lab_cont1"), BlockPos.f_121853_, Rotation.NONE, ALL, true);
        assertEquals(Direction.NORTH, level.m_8055_(new BlockPos(2, 5, 30)).m_61143_(ArmorAssemblyBlock.FACING));
        SignBlockEntity sign = (SignBlockEntity) level.m_7702_(new BlockPos(2, 5, 32));
        assertEquals("{\"text\":\"Mjolnir Armor\"}", sign.getFrontMessages()[1]);
        assertTrue(sign.isWaxed() && sign.hasGlowingText() && sign.getFrontColor().equals("orange"));

        level.getBlocks().clear();
        // A box ending at z = 31 leaves the sign position at z = 32 outside, so it stays air.
        place(id("dotf:unsc_strategic_lab_cont1"), BlockPos.f_121853_, Rotation.NONE, new BoundingBox(0, 0, 0, 15, 15, 31), true);
        assertTrue(level.m_8055_(new BlockPos(2, 5, 32)).m_60795_());

        level.getBlocks().clear();
        // Nothing is placed when the callback starts at false, when the template is the right side
        // of the Either, or when the id is a vanilla village.
        assertFalse(place(id("dotf:unsc_strategic_lab_cont1"), BlockPos.f_121853_, Rotation.NONE, ALL, false));
        assertFalse(place(Either.right(new Object()), BlockPos.f_121853_, Rotation.NONE, ALL, true));
        assertFalse(place(id("minecraft:village"), BlockPos.f_121853_, Rotation.NONE, ALL, true));
    }
}
