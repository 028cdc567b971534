// Stand-in for Minecraft's ArmorItem (host API, not the real one), written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }
    }

    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial getMaterial() {
        return material;
    }

    public Type getType() {
        return type;
    }

    public int getDefense() {
        return material.m_7366_(type);
    }

    public EquipmentSlot m_40402_() {
        return type.getSlot();
    }

    /** Puts the held piece on when its slot is empty, handing back what was there. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        ItemStack worn = player.m_6844_(slot);
        // The game's ArmorItem swaps the held piece with a worn one, but this stub fails when the
        // slot is taken and plays no sound.
        if (!worn.m_41619_()) return InteractionResultHolder.m_19100_(held);
        player.m_8061_(slot, held.m_41777_());
        player.setItemInHand(hand, ItemStack.f_41583_);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
