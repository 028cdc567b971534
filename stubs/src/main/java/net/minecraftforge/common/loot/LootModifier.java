// Stand-in for Forge's LootModifier (host API, not the real one), written from the mod's calls.
package net.minecraftforge.common.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A loot modifier that applies only where all its conditions hold. */
public abstract class LootModifier implements IGlobalLootModifier {
    /** A JSON list of conditions, each named by its "condition" field. */
    public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<LootItemCondition[], T>> decode(DynamicOps<T> ops, T input) {
            // Only JSON input decodes here, and any other DynamicOps gives an error; Forge's codec
            // accepts input of any ops.
            JsonElement json = ops == JsonOps.INSTANCE ? (JsonElement) input : null;
            if (json == null || !json.isJsonArray()) return DataResult.error(() -> "Not a list of conditions: " + input);
            List<LootItemCondition> out = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<LootItemCondition> condition = condition(element);
                if (condition.result().isEmpty()) return DataResult.error(() -> condition.error().get().message());
                out.add(condition.result().get());
            }
            return DataResult.success(Pair.of(out.toArray(new LootItemCondition[0]), input));
        }
    };

    private static DataResult<LootItemCondition> condition(JsonElement element) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has("condition")) {
            return DataResult.error(() -> "Missing condition in " + element);
        }
        JsonObject json = element.getAsJsonObject();
        String type = json.get("condition").getAsString();
        // Only forge:loot_table_id with a loot_table_id field is known here, and every other
        // condition is an error, unlike Forge, which reads any registered loot condition type.
        if (type.equals("forge:loot_table_id") && json.has("loot_table_id")) {
            return DataResult.success(new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString())));
        }
        return DataResult.error(() -> "Unknown loot condition " + json);
    }

    protected final LootItemCondition[] conditions;
    private final Predicate<LootContext> combinedConditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
        this.combinedConditions = context -> {
            for (LootItemCondition c : conditions) if (!c.test(context)) return false;
            return true;
        };
    }

    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(
            RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(lm -> lm.conditions));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        return combinedConditions.test(context) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
