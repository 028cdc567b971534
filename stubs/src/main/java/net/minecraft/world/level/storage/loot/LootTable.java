// Stand-in for Minecraft's LootTable (host API, not the real one): reads a loot table file from the
// data on the classpath (data/<namespace>/loot_tables/<path>.json) and rolls its item entries.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;

public class LootTable {
    private final ResourceLocation id;
    private final JsonObject json;

    private LootTable(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    /** The table under that id, empty when the data has none. */
    public static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return new LootTable(id, new JsonObject());
            return new LootTable(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read loot table " + id, e);
        }
    }

    public ResourceLocation getLootTableId() {
        return id;
    }

    /**
     * Each pool's rolls, each taking the pool's first item entry and its set_count; then the global
     * loot modifiers, with a context that knows this table's id.
     */
    public List<ItemStack> getRandomItems(ServerLevel level) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (JsonElement p : json.has("pools") ? json.getAsJsonArray("pools") : new com.google.gson.JsonArray()) {
            JsonObject pool = p.getAsJsonObject();
            // A rolls object such as a range counts as one roll here; Minecraft draws the number
            // from it.
            int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
            for (int r = 0; r < rolls; r++) {
                // Only the first item entry is taken, whatever its weight or conditions; Minecraft
                // picks among entries by weight after checking conditions.
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                    Item item = BuiltInRegistries.ITEM.getValue(new ResourceLocation(entry.get("name").getAsString()));
                    if (item == null) throw new IllegalStateException("Unknown item in loot table " + id + ": " + entry.get("name"));
                    out.add(new ItemStack(item, countOf(entry)));
                    break;
                }
            }
        }
        return LootModifierManager.INSTANCE.apply(out, new LootContext(level, id));
    }

    private static int countOf(JsonObject entry) {
        if (!entry.has("functions")) return 1;
        for (JsonElement f : entry.getAsJsonArray("functions")) {
            JsonObject function = f.getAsJsonObject();
            // Only a constant set_count is read and other functions are skipped; a ranged count
            // gives 1 here.
            if ("minecraft:set_count".equals(function.get("function").getAsString()) && function.get("count").isJsonPrimitive()) {
                return function.get("count").getAsInt();
            }
        }
        return 1;
    }
}
