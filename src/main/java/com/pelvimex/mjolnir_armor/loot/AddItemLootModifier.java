/*
 * Global loot modifier that appends one stack of a configured item to generated loot. CODEC
 * decodes the base conditions together with an item id looked up in the item registry and builds
 * the modifier from them. LootModifier checks the conditions and calls doApply only when they
 * pass.
 */
package com.pelvimex.mjolnir_armor.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * mjolnir_armor:add_item. Where its conditions hold, one stack of {@code item} is added to the
 * generated loot.
 */
public class AddItemLootModifier extends LootModifier {
    /**
     * Memoized, so the codec is built once on the first get. The item field is resolved through
     * the item registry codec, and an id that is not registered fails to decode.
     */
    public static final Supplier<Codec<AddItemLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst)
                    .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
                    .apply(inst, AddItemLootModifier::new)));

    private final Item item;

    public AddItemLootModifier(LootItemCondition[] conditions, Item item) {
        super(conditions);
        this.item = item;
    }

    /**
     * The incoming list is changed in place and returned, so drops that were already generated
     * stay in it.
     */
    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Each application adds a new stack of count 1.
        generatedLoot.add(new ItemStack(this.item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
