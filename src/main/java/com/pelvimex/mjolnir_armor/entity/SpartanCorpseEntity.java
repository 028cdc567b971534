package com.pelvimex.mjolnir_armor.entity;

import com.pelvimex.mjolnir_armor.MjolnirArmor;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A corpse wearing the Locke armor set. Players loot it one piece at a time
 * (or everything at once while sneaking); it disappears once all armor is taken.
 */
public class SpartanCorpseEntity extends LivingEntity {
    /**
     * Order of looting: one normal interaction takes the first non-empty slot in this order, so
     * the head always goes first.
     */
    private static final EquipmentSlot[] LOOT_ORDER = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Indexed by the slot's index; all four start as the empty stack until dressLocke fills
     * them.
     */
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /**
     * Setting a non-armor slot does nothing and reading one gives the empty stack, so both
     * entries keep their initial value.
     */
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    /**
     * Set by dressLocke and by loading; while it is false, the tick dresses the corpse on the
     * server side.
     */
    private boolean dressed;

    public SpartanCorpseEntity(EntityType<? extends SpartanCorpseEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_();
    }

    /**
     * Replaces all four armor slots. With brokenHelmet, the helmet's damage is set to its max
     * damage - 1, for example 499 when the max is 500.
     */
    public void dressLocke(boolean brokenHelmet) {
        ItemStack helmet = new ItemStack(MjolnirArmor.MJOLNIR_HELMET_LOCKE.get());
        if (brokenHelmet) {
            helmet.m_41721_(helmet.m_41776_() - 1);
        }
        this.m_8061_(EquipmentSlot.HEAD, helmet);
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(MjolnirArmor.MJOLNIR_CHESTPLATE_LOCKE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(MjolnirArmor.MJOLNIR_LEGGINGS_LOCKE.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(MjolnirArmor.MJOLNIR_BOOTS_LOCKE.get()));
        this.dressed = true;
    }

    public void m_8119_() {
        // Runs before the super tick and only until dressed is set, so a saved corpse that is
        // already dressed is not refilled.
        if (!this.dressed && !this.m_9236_().f_46443_) {
            this.dressLocke(true);
        }
        super.m_8119_();
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Only the main hand is handled, so one click never loots twice.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        // The client side reports SUCCESS without touching any slot; the item changes happen on
        // the server side.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        boolean all = player.m_6144_();
        boolean taken = false;
        for (EquipmentSlot slot : LOOT_ORDER) {
            ItemStack stack = this.m_6844_(slot);
            if (stack.m_41619_()) continue;
            // The slot is cleared before the stack goes to the player, so the stack is never in
            // both places. If the inventory cannot take it, the stack is dropped instead.
            this.m_8061_(slot, ItemStack.f_41583_);
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
            taken = true;
            if (all) continue;
            break;
        }
        // Every armor slot was already empty.
        if (!taken) {
            return InteractionResult.PASS;
        }
        this.m_5496_(SoundEvents.f_11677_, 1.0f, 0.8f);
        // Removal waits until all four armor slots are empty, so a partly looted corpse stays.
        if (this.armorItems.stream().allMatch(ItemStack::m_41619_)) {
            this.m_146870_();
        }
        return InteractionResult.CONSUME;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // A player source who can build instantly (creative) removes the corpse outright and
        // reports no damage.
        if (source.m_7639_() instanceof Player player) {
            if (player.m_150110_().f_35937_) {
                this.m_146870_();
                return false;
            }
        }
        // Only sources in that damage type tag reach super; every other source returns false.
        return source.m_269533_(DamageTypeTags.f_268738_) && super.m_6469_(source, amount);
    }

    public boolean m_142066_() {
        return false;
    }

    public boolean m_5789_() {
        return false;
    }

    public boolean m_5801_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity entity) {
    }

    protected float m_5632_(float yRot, float animStep) {
        this.f_20884_ = this.f_19859_;
        this.f_20883_ = this.m_146908_();
        return 0.0f;
    }

    /**
     * The same four fields are set to one value, here and in the head-yaw setter below, so they
     * always stay equal.
     */
    public void m_5618_(float rot) {
        this.f_19859_ = rot;
        this.f_20884_ = rot;
        this.f_20885_ = rot;
        this.f_20886_ = rot;
    }

    public void m_5616_(float rot) {
        this.f_19859_ = rot;
        this.f_20884_ = rot;
        this.f_20885_ = rot;
        this.f_20886_ = rot;
    }

    public Iterable<ItemStack> m_6168_() {
        return this.armorItems;
    }

    public Iterable<ItemStack> m_6167_() {
        return this.handItems;
    }

    /**
     * Non-armor slots always report the empty stack.
     */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.ARMOR ? this.armorItems.get(slot.m_20749_()) : ItemStack.f_41583_;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) {
            return;
        }
        this.m_181122_(stack);
        // set returns the previous stack, so the equip callback gets both the old and the new item.
        this.m_238392_(slot, this.armorItems.set(slot.m_20749_(), stack), stack);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag list = new ListTag();
        // Writes exactly four entries in slot-index order, empty ones included.
        for (ItemStack stack : this.armorItems) {
            list.add(stack.m_41739_(new CompoundTag()));
        }
        tag.m_128365_("ArmorItems", list);
        tag.m_128379_("Dressed", this.dressed);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // 9 and 10 are the NBT list and compound tag types. Missing entries load as empty and
        // extra ones are ignored. Having the list at all marks the corpse dressed, unless an
        // explicit Dressed value overrides it below.
        if (tag.m_128425_("ArmorItems", 9)) {
            ListTag list = tag.m_128437_("ArmorItems", 10);
            for (int i = 0; i < this.armorItems.size(); ++i) {
                this.armorItems.set(i, i < list.size() ? ItemStack.m_41712_(list.m_128728_(i)) : ItemStack.f_41583_);
            }
            this.dressed = true;
        }
        if (tag.m_128441_("Dressed")) {
            this.dressed = tag.m_128471_("Dressed");
        }
    }
}
