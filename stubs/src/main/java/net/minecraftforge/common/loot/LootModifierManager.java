// Stand-in for Forge's loot modifier manager (host API, not the real one): reads modifier files of
// data packs through the codec their type names, and applies them to the loot that is generated.
package net.minecraftforge.common.loot;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public final class LootModifierManager {
    public static final LootModifierManager INSTANCE = new LootModifierManager();

    private final Map<ResourceLocation, IGlobalLootModifier> modifiers = new LinkedHashMap<>();

    private LootModifierManager() {}

    /** Reads one modifier file; a file that does not decode is refused with the decoder's error. */
    public IGlobalLootModifier load(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        Codec<? extends IGlobalLootModifier> codec = BuiltInRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZER.getValue(type);
        if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type + " in " + id);
        IGlobalLootModifier modifier = codec.decode(JsonOps.INSTANCE, json)
                .getOrThrow(false, error -> {}).getFirst();
        modifiers.put(id, modifier);
        return modifier;
    }

    public void clear() {
        modifiers.clear();
    }

    public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers.values()) loot = modifier.apply(loot, context);
        return loot;
    }
}
