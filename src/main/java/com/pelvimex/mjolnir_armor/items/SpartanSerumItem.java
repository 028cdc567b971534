package com.pelvimex.mjolnir_armor.items;

import com.pelvimex.mjolnir_armor.ModSounds;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;
import com.pelvimex.mjolnir_armor.util.SpartanProgram;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Serum that applies a {@link SpartanProgram} to the player once the use finishes.
 *
 * <p>The injection takes {@link #USE_TICKS} ticks; the injection sound plays halfway
 * through and the serum is consumed on completion.
 *
 * <p>Refused once the player is already treated, and while any armor piece is worn
 * (putting armor on mid-injection stops it without consuming the serum).
 */
public class SpartanSerumItem extends Item {

    /**
     * Also the use duration, so the use length and the halfway sound tick (64 / 2 = 32
     * remaining) stay in step.
     */
    private static final int USE_TICKS = 64;

    private final SpartanProgram program;
    private final String tooltip;
    /**
     * Number of translation keys tooltip.mjolnir_armor.<tooltip>.<i> shown, for i from 0 to
     * tooltipLines - 1.
     */
    private final int tooltipLines;

    public SpartanSerumItem(SpartanProgram program, String tooltip, int tooltipLines, Properties properties) {
        super(properties);
        this.program = program;
        this.tooltip = tooltip;
        this.tooltipLines = tooltipLines;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Treatment is checked before armor, so a treated player wearing armor gets serum_already.
        // Both refusals hand back the held stack unchanged.
        if (SpartanAugmentation.isTreated(player)) {
            if (level.f_46443_) player.m_5661_(
                    Component.m_237115_("message.mjolnir_armor.serum_already"), true);
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        if (isWearingArmor(player)) {
            if (level.f_46443_) player.m_5661_(
                    Component.m_237115_("message.mjolnir_armor.serum_armor"), true);
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }
        // Use starts here; augmentation happens only when the full USE_TICKS run completes.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Armor is checked again at completion, so no augmentation or consumption happens while
        // armor is worn. Other entities and the client side get the stack back unchanged.
        if (!level.f_46443_ && entity instanceof Player player) {
            if (isWearingArmor(player)) return stack;
            SpartanAugmentation.augment(player, program);
            // One item is taken from the stack, and that same stack is returned.
            stack.m_41774_(1);
        }
        return stack;
    }

    /** Stops the injection as soon as any armor is worn, so the serum isn't consumed. */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // This runs every tick before the sound step, so a stopped injection never plays the
        // sound.
        if (entity instanceof Player player && isWearingArmor(player)) {
            entity.m_5810_();
            return;
        }
        // Halfway through, the server plays the injection sound for everyone nearby.
        if (!level.f_46443_ && remainingUseDuration == USE_TICKS / 2) {
            level.m_5594_(null, entity.m_20183_(),
                    ModSounds.SERUM_INJECT.get(),
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /**
     * Only head, chest, legs and feet are checked; hand slots never block the serum.
     */
    private static boolean isWearingArmor(Player player) {
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            if (!player.m_6844_(slot).m_41619_()) return true;
        return false;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Line 0 is GRAY, the last three are AQUA, RED, DARK_RED, and the rest DARK_GRAY. With 5
        // lines: 0 gray, 1 dark gray, 2 aqua, 3 red, 4 dark red. The i == 0 test comes first, so
        // with 3 lines line 0 stays gray rather than aqua. With 0 lines nothing is added.
        for (int i = 0; i < tooltipLines; i++) {
            ChatFormatting style =
                    i == 0 ? ChatFormatting.GRAY :
                    i == tooltipLines - 3 ? ChatFormatting.AQUA :
                    i == tooltipLines - 2 ? ChatFormatting.RED :
                    i == tooltipLines - 1 ? ChatFormatting.DARK_RED :
                    ChatFormatting.DARK_GRAY;
            tooltip.add(Component.m_237115_("tooltip.mjolnir_armor." + this.tooltip + "." + i)
                    .m_130940_(style));
        }
    }
}
