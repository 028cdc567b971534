/*
 * Places extra content after a structure template has been placed: assembly stations with their
 * multiblock parts, optional signs, and, for templates in the mjolnir_armor namespace, banners, a
 * painting and a corpse entity. Every position is stored in template-local coordinates. It is
 * turned by the structure's rotation about the zero pivot, then offset by the template origin. It
 * is written only if it falls inside the bounding box passed in. PLACEMENTS maps template ids to
 * station lists, and hasPlacements lets a caller test an id before calling place. The only shared
 * state is these constant tables.
 */
package com.pelvimex.mjolnir_armor.worldgen;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyPartBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyStructure;
import com.pelvimex.mjolnir_armor.blocks.StationVariant;
import com.pelvimex.mjolnir_armor.compabilities.DotfIntegration;
import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallBannerBlock;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Stazioni assemblative piazzate dopo il posizionamento di un template di struttura, in coordinate
 * locali del template (ruotate insieme alla struttura).
 */
public final class StructureStations {

    private record Painting(BlockPos local, Direction facing, ResourceLocation variant) {}

    /**
     * The painting's position and facing are template-local; its variant id is looked up in the
     * painting registry at placement time, and no painting is spawned if that lookup fails.
     */
    private static final Painting CHIEF = new Painting(new BlockPos(12, 3, 4), Direction.SOUTH,
            new ResourceLocation("dotf", "chief"));
    private record Banner(BlockPos local, Direction facing) {}

    private static final List<Banner> BANNERS = List.of(
            new Banner(new BlockPos(10, 4, 8), Direction.EAST),
            new Banner(new BlockPos(10, 4, 12), Direction.EAST),
            new Banner(new BlockPos(22, 4, 8), Direction.WEST),
            new Banner(new BlockPos(22, 4, 12), Direction.WEST));
    /**
     * Pattern id written into the single layer of each banner.
     */
    private static final String SPARTAN_PATTERN = "dotf_spartan";

    /** Locke caduto (SpartanCorpseEntity). */
    private record Corpse(BlockPos local, Direction facing) {}

    /**
     * The corpse is spawned centred in this cell, and its facing is turned into the entity's yaw.
     */
    private static final Corpse LOCKE_CORPSE = new Corpse(new BlockPos(13, 1, 27), Direction.SOUTH);

    /**
     * The local position is the controller cell. When clear is set, that local box is emptied to
     * air before the controller goes in. When withArmor is true, inventory slots 0 to 3 are filled
     * from armorSet.
     */
    public record Placement(BlockPos local, Direction facing, StationVariant variant,
                 boolean withArmor, @Nullable BoundingBox clear, @Nullable Sign sign) {
    }

    /**
     * Only the first four lines are used; missing lines become empty text and any extra are
     * ignored.
     */
    public record Sign(BlockPos local, Direction facing, String... lines) {}

    /**
     * Lookup is by full template id, so templates not listed here get no stations; Map.of also
     * rejects duplicate keys.
     */
    private static final Map<ResourceLocation, List<Placement>> PLACEMENTS = Map.of(
            new ResourceLocation("dotf", "unsc_strategic_lab_cont1"),
            List.of(new Placement(new BlockPos(2, 5, 30), Direction.NORTH, StationVariant.SMALL, false, null,
                    new Sign(new BlockPos(2, 5, 32), Direction.SOUTH, "Spartan IV", "Mjolnir Armor", "Assembler"))),
            new ResourceLocation("mjolnir_armor", "unsc_mjolnir_lab"),
            List.of(new Placement(new BlockPos(16, 1, 7), Direction.SOUTH, StationVariant.LARGE, true, null, null)));

    /**
     * Builds a new array on each call, ordered helmet, chestplate, leggings, boots, which place()
     * writes into slots 0 to 3; SMALL gets the Spartan IV pieces and every other variant the 117
     * pieces.
     */
    private static ItemStack[] armorSet(StationVariant variant) {
        return variant == StationVariant.SMALL
                ? new ItemStack[]{
                new ItemStack(MjolnirArmor.MJOLNIR_HELMET_SPARTAN_IV.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_CHESTPLATE_SPARTAN_IV.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_LEGGINGS_SPARTAN_IV.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_BOOTS_SPARTAN_IV.get())}
                : new ItemStack[]{
                new ItemStack(MjolnirArmor.MJOLNIR_HELMET_117.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_CHESTPLATE_117.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_LEGGINGS_117.get()),
                new ItemStack(MjolnirArmor.MJOLNIR_BOOTS_117.get())};
    }

    private StructureStations() {}

    /**
     * True only for a listed id whose list is non-empty.
     */
    public static boolean hasPlacements(ResourceLocation template) {
        List<Placement> list = PLACEMENTS.get(template);
        return list != null && !list.isEmpty();
    }

    public static void place(ResourceLocation template, WorldGenLevel level, BlockPos origin,
                             Rotation rotation, BoundingBox box) {
        List<Placement> list = PLACEMENTS.get(template);
        if (list == null) {
            return;
        }
        for (Placement p : list) {
            // The local cell is rotated about the zero pivot, then shifted by origin; for example,
            // CLOCKWISE_90 turns (16,1,7) into (-7,1,16) before the origin is added, while NONE
            // leaves it as is.
            BlockPos controller = StructureTemplate.m_74593_(p.local(), Mirror.NONE, rotation, BlockPos.f_121853_)
                    .m_121955_(origin);
            // The facing is rotated with the same rotation, so the station's front turns together
            // with the structure.
            Direction facing = rotation.m_55954_(p.facing());
            Block block = p.variant() == StationVariant.SMALL
                    ? MjolnirArmor.ARMOR_ASSEMBLY_SMALL.get() : MjolnirArmor.ARMOR_ASSEMBLY_BLOCK.get();
            // UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE
            final int flags = 2 | 16;
            // Clearing runs before the controller is set, so a cell that lies both in the clear
            // box and at the controller ends up holding the station, not air.
            if (p.clear() != null) {
                BlockState air = Blocks.f_50016_.m_49966_();
                BlockPos.m_121919_(p.clear()).forEach(local -> {
                    BlockPos worldCell = StructureTemplate.m_74593_(local, Mirror.NONE, rotation, BlockPos.f_121853_)
                            .m_121955_(origin);
                    if (box.m_71051_(worldCell)) {
                        level.m_7731_(worldCell, air, flags);
                    }
                });
            }
            // The controller is placed and stocked only when it lies inside box. The parts below
            // still check the box one by one and are linked to this position either way.
            if (box.m_71051_(controller)) {
                BlockState state = block.m_49966_().m_61124_(ArmorAssemblyBlock.FACING, facing);
                level.m_7731_(controller, state, flags);
                MjolnirArmor.LOGGER.info("Stazione {} piazzata in {} a {} (fronte {})",
                        p.variant().name, template, controller.m_123344_(), facing);
                // Armor is inserted only if the cell holds a block entity of the expected type;
                // otherwise the inventory is left alone.
                if (p.withArmor() && level.m_7702_(controller) instanceof ArmorAssemblyBlockEntity station) {
                    ItemStack[] set = armorSet(p.variant());
                    for (int i = 0; i < set.length; i++) {
                        station.getInventory().setStackInSlot(i, set[i]);
                    }
                }
            }
            if (p.sign() != null) {
                placeSign(p.sign(), level, origin, rotation, box, flags);
            }
            // Only the mjolnir_armor lab gets banners, the painting and the corpse. This runs
            // inside the loop, once per placement in the list.
            if (template.m_135827_().equals("mjolnir_armor")) {
                placeDotfDecor(level, origin, rotation, box, flags);
                placeCorpse(LOCKE_CORPSE, level, origin, rotation, box);
            }
            // Parts are written after the controller, so setController points at a cell that
            // already holds the controller when that cell is in box.
            BlockState part = MjolnirArmor.ARMOR_ASSEMBLY_PART.get().m_49966_();
            for (BlockPos cell : ArmorAssemblyStructure.worldParts(p.variant(), controller, facing)) {
                if (!box.m_71051_(cell)) {
                    continue;
                }
                level.m_7731_(cell, part, flags);
                if (level.m_7702_(cell) instanceof ArmorAssemblyPartBlockEntity partEntity) {
                    partEntity.setController(controller);
                }
            }
        }
    }

    /** Cartello a terra orientato su 16 rotazioni, testo frontale arancione luminoso e cerato. */
    private static void placeSign(Sign sign, WorldGenLevel level, BlockPos origin,
                                  Rotation rotation, BoundingBox box, int flags) {
        // The sign is skipped entirely when its cell is outside box.
        BlockPos pos = StructureTemplate.m_74593_(sign.local(), Mirror.NONE, rotation, BlockPos.f_121853_)
                .m_121955_(origin);
        if (!box.m_71051_(pos)) {
            return;
        }
        Direction facing = rotation.m_55954_(sign.facing());
        // The yaw in degrees divided by 22.5 gives one of 16 steps. SOUTH has yaw 0, giving 0.
        // Under CLOCKWISE_90 it becomes WEST, yaw 90, giving 4. NORTH, yaw 180, gives 8. The mask
        // keeps the result in 0 to 15.
        int segment = Mth.m_14143_(facing.m_122435_() / 22.5F) & 15;
        level.m_7731_(pos, Blocks.f_50152_.m_49966_().m_61124_(StandingSignBlock.f_56987_, segment), flags);
        if (level.m_7702_(pos) instanceof SignBlockEntity entity) {
            ListTag messages = new ListTag();
            // Exactly four entries are always written, each serialised as a JSON text component,
            // with blanks padding a shorter sign.
            for (int i = 0; i < 4; i++) {
                String line = i < sign.lines().length ? sign.lines()[i] : "";
                messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line))));
            }
            CompoundTag front = new CompoundTag();
            front.m_128365_("messages", messages);
            front.m_128359_("color", DyeColor.ORANGE.m_41065_());
            front.m_128379_("has_glowing_text", true);
            CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("front_text", front);
            // Waxing keeps players from editing the text in game.
            nbt.m_128379_("is_waxed", true);
            // Loading the tag applies the text to the block entity; only the front side is given.
            entity.m_142466_(nbt);
        }
    }

    private static void placeCorpse(Corpse corpse, WorldGenLevel level, BlockPos origin,
                                    Rotation rotation, BoundingBox box) {
        BlockPos pos = StructureTemplate.m_74593_(corpse.local(), Mirror.NONE, rotation, BlockPos.f_121853_)
                .m_121955_(origin);
        if (!box.m_71051_(pos)) {
            return;
        }
        // Creation may return null, in which case nothing is spawned.
        SpartanCorpseEntity entity = MjolnirArmor.SPARTAN_CORPSE.get().m_20615_(level.m_6018_());
        if (entity == null) {
            return;
        }
        // The yaw comes from the rotated facing; for example, SOUTH under Rotation.NONE gives 0.
        float yaw = rotation.m_55954_(corpse.facing()).m_122435_();
        // Adding 0.5 centres the entity on x and z, while y stays on the cell's floor.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0.0F);
        entity.m_5618_(yaw);
        entity.dressLocke(true);
        level.m_7967_(entity);
        MjolnirArmor.LOGGER.info("Spartan caduto piazzato a {}", pos.m_123344_());
    }

    /**
     * Writes only when the dotf integration reports itself loaded, because the banner pattern and
     * painting variant both use dotf ids.
     */
    private static void placeDotfDecor(WorldGenLevel level, BlockPos origin,
                                       Rotation rotation, BoundingBox box, int flags) {
        if (!DotfIntegration.isLoaded()) {
            return;
        }
        // Each banner is checked against box by itself, so some may be placed in one call while
        // others are skipped.
        for (Banner banner : BANNERS) {
            BlockPos pos = StructureTemplate.m_74593_(banner.local(), Mirror.NONE, rotation, BlockPos.f_121853_)
                    .m_121955_(origin);
            if (!box.m_71051_(pos)) {
                continue;
            }
            Direction facing = rotation.m_55954_(banner.facing());
            // The wall banner's facing is the rotated one; the banners at local x 10 face EAST and
            // those at x 22 face WEST, so the two rows face each other.
            level.m_7731_(pos, Blocks.f_50389_.m_49966_().m_61124_(WallBannerBlock.f_57916_, facing), flags);
            if (level.m_7702_(pos) instanceof BannerBlockEntity entity) {
                // A single white layer carrying the Spartan pattern, with the colour stored as the
                // dye's numeric id.
                CompoundTag layer = new CompoundTag();
                layer.m_128359_("Pattern", SPARTAN_PATTERN);
                layer.m_128405_("Color", DyeColor.WHITE.m_41060_());
                ListTag patterns = new ListTag();
                patterns.add(layer);
                CompoundTag nbt = new CompoundTag();
                nbt.m_128365_("Patterns", patterns);
                entity.m_142466_(nbt);
            }
        }
        // The painting variant is resolved from the level's registry; if it is absent, the method
        // returns here, after the banners are already placed.
        Registry<PaintingVariant> variants = level.m_9598_().m_175515_(Registries.f_256836_);
        Optional<Holder.Reference<PaintingVariant>> variant = variants.m_203636_(
                ResourceKey.m_135785_(Registries.f_256836_, CHIEF.variant()));
        if (variant.isEmpty()) {
            return;
        }
        BlockPos pos = StructureTemplate.m_74593_(CHIEF.local(), Mirror.NONE, rotation, BlockPos.f_121853_)
                .m_121955_(origin);
        if (!box.m_71051_(pos)) {
            return;
        }
        // Only the painting's anchor cell is tested against box. The painting uses the rotated
        // facing and is added as a new entity.
        net.minecraft.world.entity.decoration.Painting painting = new net.minecraft.world.entity.decoration.Painting(
                level.m_6018_(), pos, rotation.m_55954_(CHIEF.facing()), variant.get());
        level.m_7967_(painting);
    }
}
