// Stand-in for Minecraft's BuiltInRegistries (host API, not the real one): every registry of the
// stand-in, by its key, in the order the loader fills them (blocks before items).
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final ForgeRegistry<Block> BLOCK = create(ForgeRegistries.Keys.BLOCKS);
    public static final ForgeRegistry<Item> ITEM = create(ForgeRegistries.Keys.ITEMS);
    public static final ForgeRegistry<MobEffect> MOB_EFFECT = create(ForgeRegistries.Keys.MOB_EFFECTS);
    public static final ForgeRegistry<SoundEvent> SOUND_EVENT = create(ForgeRegistries.Keys.SOUND_EVENTS);
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPE = create(ForgeRegistries.Keys.ENTITY_TYPES);
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES);
    public static final ForgeRegistry<MenuType<?>> MENU = create(ForgeRegistries.Keys.MENU_TYPES);
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = create(ForgeRegistries.Keys.RECIPE_SERIALIZERS);
    /**
     * Minecraft's BuiltInRegistries has no loot-modifier registry; Forge keeps that one among its
     * own registries.
     */
    public static final ForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZER =
            create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.f_279569_);
    /**
     * Damage types are a built-in registry here, filled at class load by the bootstrap below,
     * unlike Minecraft, where they form a data-driven registry read from data packs.
     */
    public static final ForgeRegistry<DamageType> DAMAGE_TYPE = create(Registries.f_268580_);
    public static final ForgeRegistry<PaintingVariant> PAINTING_VARIANT = create(Registries.f_256836_);

    static {
        net.minecraft.world.damagesource.DamageTypes.bootstrap(DAMAGE_TYPE);
        net.minecraft.world.effect.MobEffects.bootstrap(MOB_EFFECT);
    }

    private BuiltInRegistries() {}

    private static <T> ForgeRegistry<T> create(ResourceKey<Registry<T>> key) {
        ForgeRegistry<T> registry = new ForgeRegistry<>(key);
        REGISTRIES.put(key, registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.get(key);
    }

    public static Map<ResourceKey<?>, Registry<?>> all() {
        return REGISTRIES;
    }
}
