/*
 * Declares the mod's blocks, items, entity types, block entity types, menu, loot modifier codec,
 * recipe serializer and creative tab through Forge deferred registers, plus one network channel,
 * and wires them into the mod loading lifecycle. Each registry holder is a static field whose
 * supplier runs only when Forge fires that registry's registration, so a holder's get() is valid
 * only from then on. The constructor attaches the deferred registers and setup listeners to the
 * mod event bus and registers the instance on the Forge bus for ID remapping. Common setup
 * registers three packet types on the channel, and the nested client class binds the screen, item
 * property, renderers and model layer on the client only.
 */
package com.pelvimex.mjolnir_armor;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyBlockRenderer;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyMenu;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyPartBlock;
import com.pelvimex.mjolnir_armor.blocks.ArmorAssemblyPartBlockEntity;
import com.pelvimex.mjolnir_armor.blocks.StationVariant;
import com.pelvimex.mjolnir_armor.client.model.GrappleHookModel;
import com.pelvimex.mjolnir_armor.client.renderer.GrappleHookRenderer;
import com.pelvimex.mjolnir_armor.client.renderer.SpartanCorpseRenderer;
import com.pelvimex.mjolnir_armor.client.screen.ArmorAssemblyScreen;
import com.pelvimex.mjolnir_armor.entity.GrappleHookEntity;
import com.pelvimex.mjolnir_armor.entity.SpartanCorpseEntity;
import com.pelvimex.mjolnir_armor.items.ArmorVariantRecipe;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem2;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItemLocke;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem2;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItemLocke;
import com.pelvimex.mjolnir_armor.items.SpartanSerumItem;
import com.pelvimex.mjolnir_armor.loot.AddItemLootModifier;
import com.pelvimex.mjolnir_armor.network.AugmentationSyncPacket;
import com.pelvimex.mjolnir_armor.network.GrapplePacket;
import com.pelvimex.mjolnir_armor.network.ShieldUpdatePacket;
import com.pelvimex.mjolnir_armor.util.ArmorVariant;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

import virtuoel.pehkui.api.ScaleRegistries;

/**
 * Forge finds this class by the MODID constant and builds it with its loading context; the
 * annotation and every register namespace share this one string, so changing it renames every
 * registry ID.
 */
@Mod(MjolnirArmor.MODID)
public class MjolnirArmor {
    public static final String MODID = "mjolnir_armor";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Public mutable static that starts at 100; nothing in this class writes to it, so readers see
     * 100 until another class assigns it.
     */
    public static float CLIENT_SHIELD_VALUE = 100.0F;
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both version checks use PROTOCOL_VERSION::equals, so each side accepts the channel only when
     * the other reports exactly "1"; changing the constant makes mismatched installs refuse the
     * connection rather than decode packets wrongly.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    // Items registered via forge DeferredRegister
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // Armor items
    public static final RegistryObject<Item> MJOLNIR_HELMET_117 = ITEMS.register("mjolnir_helmet_117",
            () -> new MjolnirHelmetItem(ModArmorMaterials.TITANIUM, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41486_()));

    /**
     * The three non-helmet Mark 117 pieces add m_41503_(-1) to the chain the helmet uses; the
     * helmet is a MjolnirHelmetItem, the rest are MjolnirArmorItem, all on the TITANIUM material.
     */
    public static final RegistryObject<Item> MJOLNIR_CHESTPLATE_117 = ITEMS.register("mjolnir_chestplate_117",
            () -> new MjolnirArmorItem(ModArmorMaterials.TITANIUM, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41503_(-1).m_41486_()));

    public static final RegistryObject<Item> MJOLNIR_LEGGINGS_117 = ITEMS.register("mjolnir_leggings_117",
            () -> new MjolnirArmorItem(ModArmorMaterials.TITANIUM, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41503_(-1).m_41486_()));

    public static final RegistryObject<Item> MJOLNIR_BOOTS_117 = ITEMS.register("mjolnir_boots_117",
            () -> new MjolnirArmorItem(ModArmorMaterials.TITANIUM, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41503_(-1).m_41486_()));

    /**
     * The Spartan IV set uses the numbered 2 item classes on the SPARTAN_IV material; only its
     * non-helmet pieces call m_41503_(-1), and none of the set calls m_41486_. The creative tab
     * and the client "variant" property treat exactly these four holders as the variant-bearing
     * pieces.
     */
    public static final RegistryObject<Item> MJOLNIR_HELMET_SPARTAN_IV = ITEMS.register("mjolnir_helmet_spartan_iv",
            () -> new MjolnirHelmetItem2(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> MJOLNIR_CHESTPLATE_SPARTAN_IV = ITEMS.register("mjolnir_chestplate_spartan_iv",
            () -> new MjolnirArmorItem2(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(-1)));

    public static final RegistryObject<Item> MJOLNIR_LEGGINGS_SPARTAN_IV = ITEMS.register("mjolnir_leggings_spartan_iv",
            () -> new MjolnirArmorItem2(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41503_(-1)));

    public static final RegistryObject<Item> MJOLNIR_BOOTS_SPARTAN_IV = ITEMS.register("mjolnir_boots_spartan_iv",
            () -> new MjolnirArmorItem2(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.BOOTS, new Item.Properties().m_41503_(-1)));

    /**
     * The Locke set reuses the SPARTAN_IV material with its own item classes, and is left out of
     * both the tab's variant loop and the client "variant" property.
     */
    public static final RegistryObject<Item> MJOLNIR_HELMET_LOCKE = ITEMS.register("mjolnir_helmet_locke",
            () -> new MjolnirHelmetItemLocke(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> MJOLNIR_CHESTPLATE_LOCKE = ITEMS.register("mjolnir_chestplate_locke",
            () -> new MjolnirArmorItemLocke(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(-1)));

    public static final RegistryObject<Item> MJOLNIR_LEGGINGS_LOCKE = ITEMS.register("mjolnir_leggings_locke",
            () -> new MjolnirArmorItemLocke(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41503_(-1)));

    public static final RegistryObject<Item> MJOLNIR_BOOTS_LOCKE = ITEMS.register("mjolnir_boots_locke",
            () -> new MjolnirArmorItemLocke(ModArmorMaterials.SPARTAN_IV, ArmorItem.Type.BOOTS, new Item.Properties().m_41503_(-1)));

    /**
     * Plain item with default properties; it and raw titanium carry no behaviour beyond their
     * registry IDs.
     */
    public static final RegistryObject<Item> TITANIUM_INGOT = ITEMS.register("titanium_ingot",
            () -> new Item(new Item.Properties()));

    /**
     * Each serum passes its SpartanProgram tier, a name string identical to its registry ID, and
     * the number 8 to SpartanSerumItem; keep the string and the ID in step when renaming.
     */
    public static final RegistryObject<Item> SPARTAN_SERUM = ITEMS.register("spartan_serum",
            () -> new SpartanSerumItem(SpartanProgram.II, "spartan_serum", 8,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SPARTAN_III_SERUM = ITEMS.register("spartan_iii_serum",
            () -> new SpartanSerumItem(SpartanProgram.III, "spartan_iii_serum", 8,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * Same chain as the II and III serums except rarity: those two are EPIC, this one is RARE.
     */
    public static final RegistryObject<Item> SPARTAN_IV_SERUM = ITEMS.register("spartan_iv_serum",
            () -> new SpartanSerumItem(SpartanProgram.IV, "spartan_iv_serum", 8,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    // Entity Types
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /**
     * The builder ends with the full ID string, here "mjolnir_armor:spartan_corpse", built from
     * MODID and the same path passed to register, so the two stay in step. This type also receives
     * attributes in registerAttributes.
     */
    public static final RegistryObject<EntityType<SpartanCorpseEntity>> SPARTAN_CORPSE =
            ENTITY_TYPES.register("spartan_corpse", () ->
                    EntityType.Builder.<SpartanCorpseEntity>m_20704_(SpartanCorpseEntity::new, MobCategory.MISC)
                            .m_20699_(0.9f, 0.9f)
                            .m_20719_()
                            .m_20702_(10)
                            .m_20712_(new ResourceLocation(MODID, "spartan_corpse").toString()));

    /**
     * Same pattern as the corpse: MISC category, its own chain of settings, and
     * "mjolnir_armor:grapple_hook" as the final ID string; its renderer and model layer are bound
     * in ClientModEvents.
     */
    public static final RegistryObject<EntityType<GrappleHookEntity>> GRAPPLE_HOOK =
            ENTITY_TYPES.register("grapple_hook", () ->
                    EntityType.Builder.<GrappleHookEntity>m_20704_(GrappleHookEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(8).m_20717_(1).m_20716_()
                            .m_20712_(new ResourceLocation(MODID, "grapple_hook").toString()));

    // Blocks and block entities
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    /**
     * Block entity types name block holders inside their suppliers, which works because Forge
     * registers blocks before block entity types and the holders resolve only when the supplier
     * runs.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);

    // Creative-tab registration
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // Titanium ore – stone variant
    public static final RegistryObject<Block> TITANIUM_ORE = BLOCKS.register("titanium_ore", () ->
            new DropExperienceBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283947_)
                            .m_280658_(NoteBlockInstrument.BASEDRUM)
                            .m_60999_()      // drops only with the correct tool
                            .m_60913_(3.0F, 3.0F),
                    UniformInt.m_146622_(3, 7)));

    // Titanium ore – deepslate variant
    public static final RegistryObject<Block> DEEPSLATE_TITANIUM_ORE = BLOCKS.register("deepslate_titanium_ore", () ->
            new DropExperienceBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283875_)
                            .m_280658_(NoteBlockInstrument.BASEDRUM)
                            .m_60999_()
                            .m_60913_(4.5F, 3.0F)
                            .m_60918_(SoundType.f_154677_),
                    UniformInt.m_146622_(3, 7)));

    // BlockItems for the ore blocks
    public static final RegistryObject<Item> TITANIUM_ORE_ITEM = ITEMS.register("titanium_ore",
            () -> new BlockItem(TITANIUM_ORE.get(), new Item.Properties()));

    /**
     * Both ore BlockItems call the block holder's get() inside the supplier, which works because
     * Forge fills the block registry before the item registry; calling get() at class load, before
     * registration, would fail.
     */
    public static final RegistryObject<Item> DEEPSLATE_TITANIUM_ORE_ITEM = ITEMS.register("deepslate_titanium_ore",
            () -> new BlockItem(DEEPSLATE_TITANIUM_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> RAW_TITANIUM = ITEMS.register("raw_titanium",
            () -> new Item(new Item.Properties()));

    /**
     * Large and small stations are the same block class told apart only by StationVariant, and
     * each registry ID comes from the variant's name field, so the block and its item below share
     * an ID.
     */
    public static final RegistryObject<Block> ARMOR_ASSEMBLY_BLOCK =
            BLOCKS.register(StationVariant.LARGE.name, () -> new ArmorAssemblyBlock(StationVariant.LARGE));

    public static final RegistryObject<Block> ARMOR_ASSEMBLY_SMALL =
            BLOCKS.register(StationVariant.SMALL.name, () -> new ArmorAssemblyBlock(StationVariant.SMALL));

    /**
     * One block entity type is valid for both station blocks and uses the fixed
     * "armor_assembly_block" path rather than a variant name; a further station block would have
     * to be added to this list to be a valid block for this type.
     */
    public static final RegistryObject<BlockEntityType<ArmorAssemblyBlockEntity>> ARMOR_ASSEMBLY_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("armor_assembly_block", () ->
                    BlockEntityType.Builder.m_155273_(ArmorAssemblyBlockEntity::new,
                            ARMOR_ASSEMBLY_BLOCK.get(), ARMOR_ASSEMBLY_SMALL.get()).m_58966_(null));

    /**
     * Registered with the same name as ARMOR_ASSEMBLY_BLOCK; blocks and items live in separate
     * registries, so the shared name does not clash.
     */
    public static final RegistryObject<Item> ARMOR_ASSEMBLY_BLOCK_ITEM =
            ITEMS.register(StationVariant.LARGE.name,
                    () -> new BlockItem(ARMOR_ASSEMBLY_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> ARMOR_ASSEMBLY_SMALL_ITEM =
            ITEMS.register(StationVariant.SMALL.name,
                    () -> new BlockItem(ARMOR_ASSEMBLY_SMALL.get(), new Item.Properties()));

    // Menus
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    /**
     * IForgeMenuType.create takes a factory that also receives the extra buffer sent when the menu
     * opens, so ArmorAssemblyMenu::new must match that three-argument shape.
     */
    public static final RegistryObject<MenuType<ArmorAssemblyMenu>> ARMOR_ASSEMBLY_MENU =
            MENUS.register("armor_assembly", () -> IForgeMenuType.create(ArmorAssemblyMenu::new));

    // Loot modifiers
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    /**
     * register takes a supplier, so CODEC is passed as that supplier directly rather than wrapped
     * in a lambda; loot modifier data refers to it under the "add_item" path.
     */
    public static final RegistryObject<Codec<AddItemLootModifier>> ADD_ITEM_LOOT =
            LOOT_MODIFIERS.register("add_item", AddItemLootModifier.CODEC);

    // Recipes
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MODID);

    /**
     * SimpleCraftingRecipeSerializer builds ArmorVariantRecipe from the constructor reference
     * alone, so all matching and result logic must live in ArmorVariantRecipe itself.
     */
    public static final RegistryObject<RecipeSerializer<ArmorVariantRecipe>> ARMOR_VARIANT_RECIPE =
            RECIPE_SERIALIZERS.register("armor_variant",
                    () -> new SimpleCraftingRecipeSerializer<>(ArmorVariantRecipe::new));

    /**
     * The part block is built with no arguments; the block entity type below is valid for this one
     * block only.
     */
    public static final RegistryObject<Block> ARMOR_ASSEMBLY_PART =
            BLOCKS.register("armor_assembly_part", ArmorAssemblyPartBlock::new);

    public static final RegistryObject<BlockEntityType<ArmorAssemblyPartBlockEntity>> ARMOR_ASSEMBLY_PART_ENTITY =
            BLOCK_ENTITIES.register("armor_assembly_part", () ->
                    BlockEntityType.Builder.m_155273_(ArmorAssemblyPartBlockEntity::new,
                            ARMOR_ASSEMBLY_PART.get()).m_58966_(null));

    // Creative tab
    public static final RegistryObject<CreativeModeTab> MJOLNIR_TAB =
            CREATIVE_MODE_TABS.register("mjolnir", () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257737_(() -> MJOLNIR_HELMET_117.get().m_7968_())
                    .m_257501_((params, output) -> {
                        // Entries appear in the tab in the order they are accepted here, starting
                        // with the large and small stations.
                        output.m_246326_(ARMOR_ASSEMBLY_BLOCK_ITEM.get());
                        output.m_246326_(ARMOR_ASSEMBLY_SMALL_ITEM.get());

                        // Mark 117
                        output.m_246326_(MJOLNIR_HELMET_117.get());
                        output.m_246326_(MJOLNIR_CHESTPLATE_117.get());
                        output.m_246326_(MJOLNIR_LEGGINGS_117.get());
                        output.m_246326_(MJOLNIR_BOOTS_117.get());

                        // Armor Spartan variants
                        for (ArmorVariant variant : ArmorVariant.values()) {
                            // The outer loop runs over every ArmorVariant and the inner over the
                            // four Spartan IV pieces, so the tab gets four stacks per variant
                            // grouped by variant; with three variants that is twelve stacks,
                            // helmet through boots for the first variant, then the next.
                            for (RegistryObject<Item> regItem : List.of(
                                    MJOLNIR_HELMET_SPARTAN_IV,
                                    MJOLNIR_CHESTPLATE_SPARTAN_IV,
                                    MJOLNIR_LEGGINGS_SPARTAN_IV,
                                    MJOLNIR_BOOTS_SPARTAN_IV)) {
                                // A new stack is made for each entry and applyTo is called on it
                                // before it is added, so each variant's pieces are separate
                                // stacks.
                                ItemStack s = new ItemStack(regItem.get());
                                variant.applyTo(s);
                                // These go through the stack-taking method instead of the
                                // item-taking one used elsewhere, so whatever applyTo set on the
                                // stack is kept in the tab entry.
                                output.m_246342_(s);
                            }
                        }

                        // Locke armor
                        output.m_246326_(MJOLNIR_HELMET_LOCKE.get());
                        // Locke pieces are added once each, as plain items.
                        output.m_246326_(MJOLNIR_CHESTPLATE_LOCKE.get());
                        output.m_246326_(MJOLNIR_LEGGINGS_LOCKE.get());
                        output.m_246326_(MJOLNIR_BOOTS_LOCKE.get());

                        // Ores, materials and serums close the tab list.
                        output.m_246326_(TITANIUM_ORE_ITEM.get());
                        output.m_246326_(DEEPSLATE_TITANIUM_ORE_ITEM.get());
                        output.m_246326_(RAW_TITANIUM.get());
                        output.m_246326_(TITANIUM_INGOT.get());
                        output.m_246326_(SPARTAN_SERUM.get());
                        output.m_246326_(SPARTAN_III_SERUM.get());
                        output.m_246326_(SPARTAN_IV_SERUM.get());
                    })
                    .m_257652_());

    /**
     * Forge fires registries in its own order, so the order of the register calls below does not
     * matter; what matters is that each register is attached here before the mod bus fires
     * registration events.
     */
    public MjolnirArmor(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
        ITEMS.register(modEventBus);
        // The COMMON config spec is registered between the deferred registers but does not depend
        // on them.
        context.registerConfig(ModConfig.Type.COMMON, MjolnirConfig.SPEC);
        ENTITY_TYPES.register(modEventBus);

        // Attribute creation fires on the mod bus, so this listener goes there rather than on the
        // Forge bus.
        modEventBus.addListener(this::registerAttributes);

        // Register the creative-tab deferred register
        CREATIVE_MODE_TABS.register(modEventBus);

        // GeckoLib animations
        GeckoLib.initialize();

        // Touch Pehkui's scale type registry early
        ScaleRegistries.SCALE_TYPES.size();

        // Registering the instance subscribes its non-static @SubscribeEvent methods, here
        // onMissingMappings, to the Forge bus; the static client handlers come in through the
        // EventBusSubscriber annotation instead.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Discriminators 0, 1 and 2 are given explicitly, so the order of these calls does not matter,
     * but each number must stay unique and identical on client and server.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // No direction is given, so the channel accepts this packet both ways.
        NETWORK.registerMessage(0, ShieldUpdatePacket.class,
                ShieldUpdatePacket::encode,
                ShieldUpdatePacket::decode,
                ShieldUpdatePacket::handle);
        // Accepted only when travelling from server to client.
        NETWORK.registerMessage(2, AugmentationSyncPacket.class,
                AugmentationSyncPacket::encode,
                AugmentationSyncPacket::decode,
                AugmentationSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Accepted only when travelling from client to server.
        NETWORK.registerMessage(1, GrapplePacket.class,
                GrapplePacket::encode,
                GrapplePacket::decode,
                GrapplePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // The attribute builder from createAttributes is built here and attached to the corpse
        // type.
        event.put(SPARTAN_CORPSE.get(), SpartanCorpseEntity.createAttributes().m_22265_());
    }

    /**
     * Runs on the Forge bus when a loaded world names IDs in this namespace that are not
     * registered; each listed mapping is pointed at a current holder, and unlisted ones are left
     * for Forge's default handling.
     */
    @SubscribeEvent
    public void onMissingMappings(MissingMappingsEvent event) {
        // Map old item IDs (without _117 suffix) to their new registry objects
        Map<String, RegistryObject<Item>> itemRemaps = Map.of(
                "mjolnir_helmet",     MJOLNIR_HELMET_117,
                "mjolnir_chestplate", MJOLNIR_CHESTPLATE_117,
                "mjolnir_leggings",   MJOLNIR_LEGGINGS_117,
                "mjolnir_boots",      MJOLNIR_BOOTS_117
        );
        // Example: a save holding "mjolnir_armor:mjolnir_boots" gives the path "mjolnir_boots",
        // which finds MJOLNIR_BOOTS_117 and is remapped to it; a path such as "mjolnir_gauntlet"
        // returns null from the map and is skipped.
        for (MissingMappingsEvent.Mapping<Item> mapping :
                event.getMappings(ForgeRegistries.Keys.ITEMS, MODID)) {
            // Mappings are already filtered to MODID, so only the path of the key is
            // compared.
            RegistryObject<Item> target = itemRemaps.get(mapping.getKey().m_135815_());
            if (target != null) mapping.remap(target.get());
        }

        // Map old creative tab to the new MJOLNIR_TAB
        for (MissingMappingsEvent.Mapping<CreativeModeTab> mapping :
                event.getMappings(Registries.f_279569_, MODID)) {
            // Only the "example_tab" path is remapped; any other missing tab ID in this namespace
            // is left as is.
            if (mapping.getKey().m_135815_().equals("example_tab")) {
                mapping.remap(MJOLNIR_TAB.get());
            }
        }
    }

    /**
     * The MOD bus and CLIENT dist restrict these static handlers to client loading, so the screen
     * and renderer classes they touch are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Screen and item property registration go through enqueueWork so they run on the main
            // thread after parallel setup, since those vanilla registries are not built for
            // concurrent writes.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ARMOR_ASSEMBLY_MENU.get(), ArmorAssemblyScreen::new);

                // Register the "variant" item property for all four Spartan armor pieces.
                ResourceLocation variantKey = new ResourceLocation(MODID, "variant");
                // Must list the same four holders as the creative tab loop, or tab stacks would
                // carry variant data with no property to show it.
                for (RegistryObject<Item> regItem : List.of(
                        MJOLNIR_HELMET_SPARTAN_IV,
                        MJOLNIR_CHESTPLATE_SPARTAN_IV,
                        MJOLNIR_LEGGINGS_SPARTAN_IV,
                        MJOLNIR_BOOTS_SPARTAN_IV)) {
                    // The property returns the ordinal of the stack's variant, so model overrides
                    // select by index; reordering or inserting ArmorVariant constants shifts which
                    // model each stored variant maps to. Example: a stack whose variant is the
                    // third constant returns 2.
                    ItemProperties.register(regItem.get(), variantKey,
                            (stack, level, entity, seed) -> ArmorVariant.of(stack).ordinal());
                }
            });
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // The renderer factory ignores its context and builds a fresh
            // ArmorAssemblyBlockRenderer; only the shared station type is bound here, the part
            // block entity gets no renderer.
            event.registerBlockEntityRenderer(ARMOR_ASSEMBLY_BLOCK_ENTITY.get(),
                    ctx -> new ArmorAssemblyBlockRenderer());
            event.registerEntityRenderer(SPARTAN_CORPSE.get(), SpartanCorpseRenderer::new);
            event.registerEntityRenderer(GRAPPLE_HOOK.get(), GrappleHookRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Binds the model's LAYER location to the factory that produces its definition, so
            // code that bakes GrappleHookModel.LAYER needs this registration to have run.
            event.registerLayerDefinition(GrappleHookModel.LAYER, GrappleHookModel::createLayer);
        }
    }
}
