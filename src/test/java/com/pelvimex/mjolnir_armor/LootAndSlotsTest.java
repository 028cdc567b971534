/*
 * Tests the add_item global loot modifier, the slot mixin that keeps armor in place, and titanium
 * ore's drop and tool tag. The loot test loads modifier JSON under a pack id and rolls two chest
 * tables. The slot test invokes the mixin's injected handler by reflection and reads the
 * callback's return value as whether the stack may be taken out.
 */
package com.pelvimex.mjolnir_armor;

import static com.pelvimex.mjolnir_armor.Fixtures.stack;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.pelvimex.mjolnir_armor.mixin.SlotMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class LootAndSlotsTest {
    private final ServerLevel level = new ServerLevel();

    LootAndSlotsTest() {
        ModLoader.get();
    }

    /**
     * Builds one add_item modifier, conditioned on the simple_dungeon chest table, that adds the
     * named item.
     */
    private static String modifier(String item) {
        return "{\"type\": \"mjolnir_armor:add_item\", \"conditions\": [{\"condition\": \"forge:loot_table_id\","
                + " \"loot_table_id\": \"minecraft:chests/simple_dungeon\"}], \"item\": \"" + item + "\"}";
    }

    @Test
    void addItemModifierAddsASerumWhereItsConditionsHold() {
        LootModifierManager.INSTANCE.load(new ResourceLocation("pack", "serum"),
                JsonParser.parseString(modifier("mjolnir_armor:spartan_serum")).getAsJsonObject());
        List<ItemStack> dungeon = LootTable.load(new ResourceLocation("chests/simple_dungeon")).getRandomItems(level);
        // The dungeon roll must hold exactly one stack, the serum, while the desert pyramid, which
        // fails the condition, yields nothing.
        assertEquals(1, dungeon.size());
        assertSame(MjolnirArmor.SPARTAN_SERUM.get(), dungeon.get(0).m_41720_());
        assertTrue(LootTable.load(new ResourceLocation("chests/desert_pyramid")).getRandomItems(level).isEmpty());

        // An unknown item id makes loading throw, and the serum modifier loaded earlier must still
        // give exactly one item.
        assertThrows(RuntimeException.class, () -> LootModifierManager.INSTANCE.load(new ResourceLocation("pack", "bad"),
                JsonParser.parseString(modifier("mjolnir_armor:no_such_item")).getAsJsonObject()));
        assertEquals(1, LootTable.load(new ResourceLocation("chests/simple_dungeon")).getRandomItems(level).size());
    }

    /**
     * Puts the stack into the container at the index, then builds an anonymous mixin with that
     * container and, through reflection, the private slot index. It invokes the handler with a
     * null player and a cancellable callback whose value starts at true. The returned value is
     * that callback's value afterwards, so false means the handler refused.
     */
    private static boolean mayPickup(Container container, int index, ItemStack stack) throws Exception {
        container.setItem(index, stack);
        SlotMixin mixin = new SlotMixin() {};
        mixin.f_40218_ = container;
        Field slot = SlotMixin.class.getDeclaredField("f_40217_");
        slot.setAccessible(true);
        slot.setInt(mixin, index);
        Method handler = SlotMixin.class.getDeclaredMethod("mjolnir_armor$lockArmor", net.minecraft.world.entity.player.Player.class,
                CallbackInfoReturnable.class);
        handler.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("m_8010_", true, true);
        handler.invoke(mixin, null, cir);
        return cir.getReturnValue();
    }

    @Test
    void bodyPiecesAreLockedInThePlayersArmorSlots() throws Exception {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // Inventory indices 36 to 39 are the armor slots from feet to head: the chestplate at 38
        // and the boots at 36 are locked.
        assertFalse(mayPickup(player.m_150109_(), 38, stack(MjolnirArmor.MJOLNIR_CHESTPLATE_117)));
        assertFalse(mayPickup(player.m_150109_(), 36, stack(MjolnirArmor.MJOLNIR_BOOTS_LOCKE)));
        // The helmet at 39 and a titanium ingot at 37 may still be taken.
        assertTrue(mayPickup(player.m_150109_(), 39, stack(MjolnirArmor.MJOLNIR_HELMET_117)));
        assertTrue(mayPickup(player.m_150109_(), 37, stack(MjolnirArmor.TITANIUM_INGOT)));
        // An 8×5 crafting grid has 40 slots, so index 37 exists but is not an armor slot, and even
        // a chestplate there may be taken.
        assertTrue(mayPickup(new TransientCraftingContainer(8, 5), 37, stack(MjolnirArmor.MJOLNIR_CHESTPLATE_117)));
    }

    @Test
    void titaniumOreDropsRawTitaniumAndNeedsAPickaxe() {
        BlockPos pos = new BlockPos(0, 0, 0);
        level.m_7731_(pos, MjolnirArmor.TITANIUM_ORE.get().m_49966_(), 3);
        level.m_46961_(pos, true);
        // Breaking with drops leaves the dropped item as the only entity.
        ItemEntity drop = (ItemEntity) level.getAllEntities().get(0);
        assertSame(MjolnirArmor.RAW_TITANIUM.get(), drop.getItem().m_41720_());
        assertEquals(1, drop.getItem().getCount());
        String tag = ModLoader.readJson("data/minecraft/tags/blocks/mineable/pickaxe.json").toString();
        for (String block : List.of("titanium_ore", "deepslate_titanium_ore", "armor_assembly_block", "armor_assembly_small")) {
            // Each id must appear followed by a closing quote, so a longer id sharing the same
            // prefix does not pass.
            assertTrue(tag.contains("mjolnir_armor:" + block + "\""));
        }
    }
}
