/*
 * Builds the menu for an Armor Assembly station, with four station slots backed by the station's
 * item handler, then 27 player-inventory slots and 9 hotbar slots. On the client, the buffer
 * constructor reads a block position and looks up the block entity there, then hands it to the
 * main constructor. The main constructor binds the level access used by the validity check. The
 * slot-transfer method moves a stack between the station range and the player range, and relies on
 * the station slots being added first.
 */
package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/** Server/client menu for the Armor Assembly station: four piece slots. */
public class ArmorAssemblyMenu extends AbstractContainerMenu {

    /**
     * Menu indices 0 to 3 are station slots and every higher index belongs to the player; the
     * transfer method splits its two directions on this value.
     */
    public static final int STATION_SLOTS = 4;
    /**
     * Pixel origin of the station column: slot i is drawn at y = 17 + 18 * i, so slot 3 sits at y
     * = 71.
     */
    public static final int SLOTS_X = 80, SLOTS_Y = 17;

    /**
     * Bound to the block entity's level and position, or to a fallback constant when no block
     * entity was given; only the validity check reads it.
     */
    private final ContainerLevelAccess access;

    /** Client-side factory: station pos arrives via the screen-open network message. */
    public ArmorAssemblyMenu(int id, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The position comes from the open-screen message, and whatever block entity is found
        // there, if any, is passed on; the main constructor handles a wrong type or a missing one.
        this(id, playerInventory,
                playerInventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_()));
    }

    public ArmorAssemblyMenu(int id, Inventory playerInventory, BlockEntity blockEntity) {
        super(MjolnirArmor.ARMOR_ASSEMBLY_MENU.get(), id);
        // When the entity is not a station, a fresh four-slot handler is used so the slot layout
        // still exists, but its items belong to no block.
        ItemStackHandler handler = blockEntity instanceof ArmorAssemblyBlockEntity station
                ? station.getInventory()
                : new ItemStackHandler(STATION_SLOTS);
        this.access = blockEntity != null
                ? ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_())
                : ContainerLevelAccess.f_39287_;

        for (int i = 0; i < STATION_SLOTS; i++) {
            // Added before any player slot, so these take menu indices 0 to 3.
            m_38897_(new SlotItemHandler(handler, i, SLOTS_X, SLOTS_Y + i * 18));
        }
        // Main inventory uses player indices 9 to 35 (col + row * 9 + 9; row 2, col 8 gives 35),
        // in rows drawn from y = 98 downward.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 98 + row * 18));
            }
        }
        // Hotbar uses player indices 0 to 8 and, being added last, takes menu indices 31 to 39.
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, 156));
        }
    }

    /**
     * Returns the empty stack if the slot is empty or nothing could be moved, otherwise a copy of
     * the slot's original contents. A station slot sends its stack into indices 4 up to the end,
     * and a player slot sends it into 0 to 3.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        // The copy is taken before the merge shrinks the live stack in place, so the return value
        // shows what the slot held before the move.
        ItemStack copy = stack.m_41777_();

        if (index < STATION_SLOTS) {
            if (!this.m_38903_(stack, STATION_SLOTS, this.f_38839_.size(), true))
                return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, 0, STATION_SLOTS, false)) {
            return ItemStack.f_41583_;
        }
        // A fully moved stack leaves the slot set to the empty stack; a partly moved one only
        // signals that the slot changed.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    /**
     * Stays valid while the block at the bound position is still an ArmorAssemblyBlock and the
     * player measures at most 64.0 from that block's centre, which is the reason for the +0.5
     * offsets.
     */
    @Override
    public boolean m_6875_(Player player) {
        return access.m_39299_((level, pos) ->
                level.m_8055_(pos).m_60734_() instanceof ArmorAssemblyBlock
                        && player.m_20275_(
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0,
                true);
    }
}
