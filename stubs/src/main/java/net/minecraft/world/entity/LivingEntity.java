// Stand-in for Minecraft's LivingEntity, with Forge's event hooks (host API, not the real one),
// written from the mod's calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;

    private final AttributeSupplier.Instances attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private DamageSource lastDeathSource;
    protected RandomSource random = RandomSource.create();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    /** Saves health and each attribute's base and permanent modifiers. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        ListTag list = new ListTag();
        attributes.forEach(instance -> {
            CompoundTag a = new CompoundTag();
            a.m_128359_("Name", instance.getAttribute().getDescriptionId());
            a.m_128365_("Base", new NumericTag(Tag.TAG_DOUBLE, instance.getBaseValue()));
            ListTag modifiers = new ListTag();
            for (AttributeModifier m : instance.getPermanentModifiers().values()) {
                CompoundTag mt = new CompoundTag();
                mt.m_128362_("UUID", m.getId());
                mt.m_128359_("Name", m.getName());
                mt.m_128365_("Amount", new NumericTag(Tag.TAG_DOUBLE, m.m_22218_()));
                mt.m_128405_("Operation", m.getOperation().ordinal());
                modifiers.add(mt);
            }
            a.m_128365_("Modifiers", modifiers);
            list.add(a);
        });
        // Active effects are not written, unlike Minecraft, which saves them under ActiveEffects
        // with the rest of the living state.
        tag.m_128365_("Attributes", list);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag list = tag.m_128437_("Attributes", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag a = list.m_128728_(i);
            attributes.forEach(instance -> {
                if (!instance.getAttribute().getDescriptionId().equals(a.m_128461_("Name"))) return;
                instance.setBaseValue(((NumericTag) a.get("Base")).value().doubleValue());
                ListTag modifiers = a.m_128437_("Modifiers", Tag.TAG_COMPOUND);
                for (int j = 0; j < modifiers.size(); j++) {
                    CompoundTag mt = modifiers.m_128728_(j);
                    instance.m_22120_(mt.m_128342_("UUID"));
                    instance.m_22125_(new AttributeModifier(mt.m_128342_("UUID"), mt.m_128461_("Name"),
                            ((NumericTag) mt.get("Amount")).value().doubleValue(),
                            AttributeModifier.Operation.values()[mt.m_128451_("Operation")]));
                }
            });
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    // ---- equipment ----

    public abstract Iterable<ItemStack> m_6168_();

    public abstract Iterable<ItemStack> m_6167_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    protected void m_181122_(ItemStack stack) {
    }

    protected void m_238392_(EquipmentSlot slot, ItemStack oldItem, ItemStack newItem) {
    }

    // ---- health and attributes ----

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21233_() {
        AttributeInstance max = m_21051_(Attributes.f_22276_);
        return max == null ? 20.0F : (float) max.getValue();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted here, unlike Forge's heal, which lets listeners change or
        // cancel the amount.
        if (m_21223_() > 0) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    public boolean isDead() {
        return dead;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public void setRandom(RandomSource random) {
        this.random = random;
    }

    /**
     * A hit: LivingAttackEvent, LivingHurtEvent and LivingDamageEvent in turn, each of which can
     * cancel it; what is left of the amount comes off health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || dead) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        this.f_19802_ = 20;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return true;
        // Health drops by the whole amount with no armor, enchantment or absorption step, unlike
        // Minecraft, where those reductions come between LivingHurtEvent and LivingDamageEvent.
        m_21153_(health - damage.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        // Only flags the death and keeps its source, unlike Forge's die, which also posts
        // LivingDeathEvent and drops the entity's loot.
        dead = true;
        lastDeathSource = source;
    }

    public DamageSource getLastDeathSource() {
        return lastDeathSource;
    }

    /** A fall of that distance: LivingFallEvent can cancel it or change distance and multiplier. */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump boost does not shorten the fall here, unlike Minecraft; a 5.5-block fall with
        // multiplier 1 gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    protected void checkFallDamage() {
        float distance = f_19789_;
        f_19789_ = 0;
        if (!m_9236_().f_46443_) causeFallDamage(distance, 1.0F, m_269291_().fall());
    }

    // ---- effects ----

    /** Refused when a MobEffectEvent.Applicable listener answers DENY. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        // A weaker amplifier is refused and any other replaces the old instance whole, unlike
        // Minecraft, which merges the new instance into the existing one.
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    // ---- using items ----

    /** Starts using the held stack, unless a LivingEntityUseItemEvent.Start listener cancels it. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = event.getDuration();
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (!isUsingItem()) return;
        if (--useItemRemaining == 0) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            setItemInHand(usedHand, result);
            m_5810_();
        }
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        updateUsingItem();
        if (!m_9236_().f_46443_) {
            activeEffects.values().removeIf(e -> !e.tick());
        }
        aiStep();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    /** Falls under gravity and moves by its motion. */
    protected void aiStep() {
        if (!onGround() || m_20184_().f_82480_ > 0) {
            m_20256_(m_20184_().m_82520_(0, -0.08, 0));
        }
        Vec3 motion = m_20184_();
        move(motion);
        // Simpler than Minecraft's travel: no drag in the air and a flat 0.6 slowdown on the
        // ground instead of one taken from the block's friction.
        if (onGround()) m_20256_(new Vec3(motion.f_82479_ * 0.6, Math.max(0, m_20184_().f_82480_), motion.f_82481_ * 0.6));
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    protected float m_5632_(float yRot, float animStep) {
        return animStep;
    }

    protected void m_7324_(Entity entity) {
        push(entity);
    }
}
