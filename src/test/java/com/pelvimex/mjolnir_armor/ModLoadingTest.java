/*
 * Checks what loading the mod registers and how missing-mapping events remap old ids. The
 * @BeforeAll method loads the mod once for both tests. count counts a registry's keys in the mod's
 * namespace. The first test pins registry counts, tab contents and order, network message ids, the
 * menu screen, an item property, entity attributes and the key mapping name. The second posts
 * MissingMappingsEvent for items and tabs and reads the mapping each id receives.
 */
package com.pelvimex.mjolnir_armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @BeforeAll
    static void load() {
        ModLoader.get();
    }

    private static long count(MappedRegistry<?> registry) {
        // Counts keys whose m_135827_ value equals MODID, so vanilla and other mods' entries are
        // ignored.
        return registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(MjolnirArmor.MODID)).count();
    }

    @Test
    void loadsAndRegistersEverything() {
        // The counts are exact, so adding or dropping any registration breaks this test.
        assertEquals(21, count(BuiltInRegistries.ITEM));
        assertEquals(5, count(BuiltInRegistries.BLOCK));
        assertEquals(2, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, count(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(14, count(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, count(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(1, count(BuiltInRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZER));

        List<ItemStack> tab = MjolnirArmor.MJOLNIR_TAB.get().getDisplayItems();
        // The tab must hold 33 entries, more than the mod's 21 items; entry 10 carries
        // MjolnirVariant white while entry 6 has no tag.
        assertEquals(33, tab.size());
        assertSame(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ITEM.get(), tab.get(0).m_41720_());
        assertTrue(!tab.get(6).m_41782_() && tab.get(10).m_41783_().m_128461_("MjolnirVariant").equals("white"));
        assertSame(MjolnirArmor.SPARTAN_IV_SERUM.get(), tab.get(32).m_41720_());

        // Exactly three network messages, with ids 0, 1 and 2.
        assertEquals(Set.of(0, 1, 2), MjolnirArmor.NETWORK.getMessages().keySet());
        assertTrue(MenuScreens.hasScreen(MjolnirArmor.ARMOR_ASSEMBLY_MENU.get()));
        assertNotNull(ItemProperties.getProperty(MjolnirArmor.MJOLNIR_BOOTS_SPARTAN_IV.get(),
                new ResourceLocation(MjolnirArmor.MODID, "variant")));
        assertTrue(DefaultAttributes.hasSupplier(MjolnirArmor.SPARTAN_CORPSE.get()));
        assertEquals("key.mjolnir_armor.grapple", ModLoader.get().getKeyMappings().get(0).getName());
    }

    @Test
    void remapsTheOldIdsOnly() {
        // Helmet and boots must remap to the _117 items, while the unknown gauntlet id is left at
        // the DEFAULT action with no target.
        MissingMappingsEvent items = new MissingMappingsEvent(ForgeRegistries.Keys.ITEMS, List.of(
                new ResourceLocation(MjolnirArmor.MODID, "mjolnir_helmet"), new ResourceLocation(MjolnirArmor.MODID, "mjolnir_boots"),
                new ResourceLocation(MjolnirArmor.MODID, "mjolnir_gauntlet")));
        MinecraftForge.EVENT_BUS.post(items);
        List<MissingMappingsEvent.Mapping<?>> mappings = items.getAllMappings();
        assertSame(MjolnirArmor.MJOLNIR_HELMET_117.get(), mappings.get(0).getTarget());
        assertSame(MjolnirArmor.MJOLNIR_BOOTS_117.get(), mappings.get(1).getTarget());
        assertEquals(MissingMappingsEvent.Action.DEFAULT, mappings.get(2).getAction());
        assertNull(mappings.get(2).getTarget());

        // The old example_tab id in the tab registry must map to the current tab.
        MissingMappingsEvent tabs = new MissingMappingsEvent(Registries.f_279569_,
                List.of(new ResourceLocation(MjolnirArmor.MODID, "example_tab")));
        MinecraftForge.EVENT_BUS.post(tabs);
        assertSame(MjolnirArmor.MJOLNIR_TAB.get(), tabs.getAllMappings().get(0).getTarget());
    }
}
