// Stand-in for Minecraft's Block, with Forge's additions (host API, not the real one), written from
// the mod's calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Builds each block's states from its declared properties, taking the first possible value of each
 * as the default.
 */
public class Block extends BlockBehaviour implements ItemLike {
    /** The item that places each block, filled as BlockItems are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        this.stateDefinition = builder.create();
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : stateDefinition.getProperties()) values.put(p, p.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    /** A box given in sixteenths of the block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public boolean isAirBlock() {
        return properties.isAir;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    @Override
    public Item asItem() {
        return BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    /** Where its drops come from: blocks/<name> of its namespace, or none. */
    public ResourceLocation getLootTable() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return id == null || !properties.hasLootTable ? null : new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    /** What breaking the block drops: its loot table's items. */
    public static java.util.List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos,
                                                     net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        // pos and blockEntity are ignored, and no tool or explosion enters the roll, unlike
        // Minecraft, which builds loot parameters from them.
        ResourceLocation table = state.m_60734_().getLootTable();
        return table == null ? java.util.List.of()
                : net.minecraft.world.level.storage.loot.LootTable.load(table).getRandomItems((net.minecraft.server.level.ServerLevel) level);
    }

    /** What a middle click picks (Forge's hook): its own item. */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return new ItemStack(this);
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
