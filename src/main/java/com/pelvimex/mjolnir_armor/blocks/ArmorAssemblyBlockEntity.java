package com.pelvimex.mjolnir_armor.blocks;

import com.pelvimex.mjolnir_armor.MjolnirArmor;
import com.pelvimex.mjolnir_armor.ModSounds;
import com.pelvimex.mjolnir_armor.items.MjolnirArmorItem;
import com.pelvimex.mjolnir_armor.items.MjolnirHelmetItem;
import com.pelvimex.mjolnir_armor.util.ArmorUtils;
import com.pelvimex.mjolnir_armor.util.SpartanAugmentation;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Cervello dell'Armor Assembly Block.
 * <p>
 * Un ciclo dura {@link #ANIM_TICKS} tick server-side: in {@code ASSEMBLE} la piastra sale e ai
 * {@link #PIECE_TICKS} ogni pezzo passa dall'inventario della stazione allo slot del giocatore;
 * in {@code DISASSEMBLE} i tick girano al contrario e ogni pezzo torna nell'inventario.
 * <p>
 * A fine ciclo {@link #lastSubject} evita che chi e' appena stato servito venga ripreso
 * finche' resta sul plate.
 */
public class ArmorAssemblyBlockEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {
    /**
     * Slot indices match PIECE_SLOTS and PIECE_TICKS: 0 head, 1 chest, 2 legs, 3 feet.
     */
    public static final int SLOT_COUNT = 4;

    private static final String CTRL = "controller";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.model.idle");
    private static final RawAnimation ASSEMBLE = RawAnimation.begin().thenPlayAndHold("animation.model.assemble");
    private static final RawAnimation DISASSEMBLE = RawAnimation.begin().thenPlayAndHold("animation.model.disassemble");

    /** Durata dell'animazione in tick. */
    private static final int ANIM_TICKS = 190;

    /** Tick in cui entra ogni pezzo (testa, petto, gambe, piedi). */
    private static final int[] PIECE_TICKS = {170, 130, 90, 50};
    /**
     * Index i links this slot, the inventory slot i and PIECE_TICKS[i], so the three arrays must
     * keep the same order.
     */
    private static final EquipmentSlot[] PIECE_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /** Pausa tra due cicli di attivazione consecutivi. */
    private static final int COOLDOWN_TICKS = 40;

    /** Ogni quanti tick si controllano alimentazione e presenza sul plate. */
    private static final int POWER_CHECK_INTERVAL = 4;

    private static final int MODE_IDLE = 0;
    private static final int MODE_ASSEMBLE = 1;
    private static final int MODE_DISASSEMBLE = 2;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private final ItemStackHandler inventory = new ItemStackHandler(SLOT_COUNT) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // A slot only accepts a Mjolnir piece for its own equipment slot that this variant
            // also accepts. A piece that fails this comes back from insertItem as leftover, which
            // storePiece then drops.
            return isMjolnirPiece(stack, PIECE_SLOTS[slot]) && variant().acceptsPiece(stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            // Each slot holds exactly one piece.
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    private final LazyOptional<ItemStackHandler> inventoryCap = LazyOptional.of(() -> inventory);

    private int mode = MODE_IDLE;
    private int animTick = 0;
    private int cooldown = 0;
    /**
     * This flag is not saved, so the cells are realigned once on the first server tick after every
     * load.
     */
    private boolean cellsAligned = false;
    /** Ultimo giocatore attivato: non rientra finche' resta sul plate. */
    @Nullable
    private UUID lastSubject;
    /** Chi e' sul plate per il ciclo in corso. */
    @Nullable
    private UUID subject;

    /** Altezza della piastra a riposo, in px. */
    static final float PLATE_REST_PX = 4f;
    /** Altezza della piastra sollevata, in px. */
    static final float PLATE_RAISED_PX = 8.8f;

    /** Tick di salita e di discesa della piastra. */
    private static final int RISE_TICKS = 5;

    public ArmorAssemblyBlockEntity(BlockPos pos, BlockState state) {
        super(MjolnirArmor.ARMOR_ASSEMBLY_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * When idle, this looks for someone to serve only every POWER_CHECK_INTERVAL ticks. While
     * busy, it advances animTick by one each tick up to ANIM_TICKS. On each of those ticks it
     * moves the plate, holds the subject in place and hands over pieces at their ticks.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ArmorAssemblyBlockEntity be) {
        if (level.f_46443_) {
            return;
        }
        if (!be.cellsAligned) {
            be.cellsAligned = true;
            alignCells(level, pos, state);
        }
        if (be.cooldown > 0) {
            be.cooldown--;
        }

        if (be.mode == MODE_IDLE) {
            // Alimentazione e presenza sul plate si controllano una volta ogni POWER_CHECK_INTERVAL tick.
            if (level.m_46467_() % POWER_CHECK_INTERVAL != 0) {
                return;
            }
            // lastSubject is cleared before the cooldown and power checks. This way a served
            // player is released as soon as they step off, even while the station is unpowered.
            List<ServerPlayer> onPlate = playersOnPlate(level, pos);

            // Chi e' appena stato attivato e' uscito dal plate: pronto per il prossimo.
            if (be.lastSubject != null && onPlate.stream().noneMatch(p -> p.m_20148_().equals(be.lastSubject))) {
                be.lastSubject = null;
            }

            // After a cycle the cooldown is set to 40. Because it is only checked on multiples of
            // 4, the next start comes at least 40 ticks after the previous end.
            if (be.cooldown != 0 || !isPowered(level, pos, state)) {
                return;
            }
            for (ServerPlayer player : onPlate) {
                if (player.m_20148_().equals(be.lastSubject)) {
                    continue;
                }
                // La variante della stazione filtra chi puo' usarla: se non combacia, il giocatore viene avvisato.
                StationVariant station = variantOf(state);
                // On a mismatch, the message fires only when the game time is a multiple of 40.
                // Since 40 is a multiple of POWER_CHECK_INTERVAL, that is once every 40 ticks. The
                // return also skips any other players on the plate for this check.
                if (station.requiresSpartanII != SpartanAugmentation.canWearMarkVI(player)) {
                    if (level.m_46467_() % COOLDOWN_TICKS == 0) {
                        player.m_5661_(Component.m_237115_(station.requiresSpartanII
                                ? "message.mjolnir_armor.station_spartan_ii"
                                : "message.mjolnir_armor.station_compact"), true);
                    }
                    return;
                }
                // A full suit is removed only when all four station slots are empty. Otherwise the
                // player is dressed if any empty slot of theirs has a stored piece. Only the first
                // player not matching lastSubject is considered, whether or not a cycle starts.
                if (ArmorUtils.isWearingMjolnirSuit(player)) {
                    if (be.canStore()) {
                        be.start(MODE_DISASSEMBLE, player);
                    }
                } else if (be.canDress(player)) {
                    be.start(MODE_ASSEMBLE, player);
                }
                return; // un ciclo per volta
            }
            return;
        }

        // Un ciclo in corso svolge ogni tick la sua parte per tutta la durata.
        be.animTick++;
        boolean disassemble = be.mode == MODE_DISASSEMBLE;

        double lift = plateLift(be.animTick, disassemble);
        liftPlate(level, pos, state, lift);
        be.holdSubject(level, pos, plateHeight(variantOf(state), lift));

        playSounds(level, pos, be.animTick, disassemble);

        for (int i = 0; i < PIECE_TICKS.length; i++) {
            // For assemble, the pieces arrive head 170, chest 130, legs 90, feet 50. For
            // disassemble, 190 minus those gives head 20, chest 60, legs 100, feet 140, so the
            // head always moves first.
            int at = disassemble ? ANIM_TICKS - PIECE_TICKS[i] : PIECE_TICKS[i];
            if (be.animTick == at) {
                // If the subject is gone, the piece is skipped but the clamp sound still plays.
                ServerPlayer player = be.subjectPlayer(level);
                if (player != null) {
                    if (disassemble) {
                        be.storePiece(player, i);
                    } else {
                        be.dressPiece(player, i);
                    }
                }
                level.m_5594_(null, pos, ModSounds.CLAMP.get(), SoundSource.BLOCKS, 1f, disassemble ? 0.9f : 1f);
            }
        }

        // lastSubject takes the subject so that player can't restart until they leave the plate.
        // If the subject was lost mid-cycle, this is null and nobody is held back.
        if (be.animTick >= ANIM_TICKS) {
            level.m_5594_(null, pos, disassemble ? ModSounds.STATION_RELEASE.get()
                    : ModSounds.STATION_DONE.get(), SoundSource.BLOCKS, 1f, 1f);
            be.mode = MODE_IDLE;
            be.animTick = 0;
            be.lastSubject = be.subject;
            be.subject = null;
            be.cooldown = COOLDOWN_TICKS;
            be.sync();
            be.triggerAnim(CTRL, "idle"); // torna all'animazione di riposo
            setLift(level, pos, state, 0);
        }
    }

    // ---------- ciclo ----------

    private void start(int newMode, ServerPlayer player) {
        // animTick starts at 0 and the first busy tick makes it 1. The player is placed at the
        // plate's rest height, since the lift is 0.
        this.mode = newMode;
        this.animTick = 0;
        this.subject = player.m_20148_();
        sync();

        // Il giocatore viene centrato sul plate e rivolto verso il fronte della stazione.
        player.m_8999_((ServerLevel) this.f_58857_,
                this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + plateHeight(variant(), 0),
                this.f_58858_.m_123343_() + 0.5, facingYaw(), 0f);
        // The triggered animation plays and holds its last frame until "idle" is triggered at the
        // end of the cycle.
        triggerAnim(CTRL, newMode == MODE_DISASSEMBLE ? "disassemble" : "assemble");
        this.f_58857_.m_5594_(null, this.f_58858_, ModSounds.STATION_START.get(), SoundSource.BLOCKS, 1f, 1f);
    }

    public boolean isBusy() {
        return this.mode != MODE_IDLE;
    }

    @Nullable
    private ServerPlayer subjectPlayer(Level level) {
        // Returns null when there is no subject or when the UUID lookup does not give a
        // ServerPlayer.
        return this.subject != null && level.m_46003_(this.subject) instanceof ServerPlayer p ? p : null;
    }

    // ---------- subject sul plate ----------

    /**
     * Tiene il subject centrato sul plate mentre sale, rivolto verso il fronte della stazione e fermo.
     * Se si allontana oltre 3 blocchi il ciclo lo perde.
     */
    private void holdSubject(Level level, BlockPos pos, double plateTopY) {
        ServerPlayer player = subjectPlayer(level);
        if (player == null) {
            return; // giocatore non piu' presente
        }
        double cx = pos.m_123341_() + 0.5;
        double cz = pos.m_123343_() + 0.5;
        double y = pos.m_123342_() + plateTopY;
        // The player counts as off when more than 0.05 away from the centre in X or Z, more than
        // 0.05 above the plate top, or more than 0.6 below it.
        boolean off = Math.abs(player.m_20185_() - cx) > 0.05 || Math.abs(player.m_20189_() - cz) > 0.05
                || player.m_20186_() > y + 0.05 || player.m_20186_() < y - 0.6;
        // 9 is a squared distance, so the limit is 3 blocks.
        if (player.m_20275_(cx, y, cz) > 9) {
            this.subject = null; // troppo lontano: il ciclo prosegue senza di lui
            return;
        }
        player.m_5618_(facingYaw());
        player.m_5616_(facingYaw());
        // Pitch must stay within 2 degrees of level, and yaw within 2 degrees of the station
        // front, wrapped.
        boolean turned = Math.abs(Mth.m_14177_(player.m_146908_() - facingYaw())) > 2f
                || Math.abs(player.m_146909_()) > 2f;
        if (off || turned) {
            player.m_20334_(0, 0, 0); // niente momentum residuo
            // A player above y + 0.05 is snapped down to y. One below y is raised to y. One within
            // the small band above y keeps their height.
            double ny = player.m_20186_() > y + 0.05 ? y : Math.max(y, player.m_20186_());
            player.m_8999_((ServerLevel) level, cx, ny, cz, facingYaw(), 0f);
            player.m_6853_(true);
        }
    }

    private float facingYaw() {
        return this.m_58900_().m_61143_(ArmorAssemblyBlock.FACING).m_122435_();
    }

    private void sync() {
        m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    // ---------- sync → client ----------

    @Override
    public CompoundTag m_5995_() {
        // Only Mode reaches clients through this tag; animTick, subject and inventory are not
        // included.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Mode", this.mode);
        return tag;
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // ---------- feedback sincronizzato ----------

    /**
     * Suoni dei servo lungo il ciclo: colpi forti a 20, 108 e 175, e colpi leggeri ogni 12 tick
     * mentre i pezzi si chiudono.
     */
    private static void playSounds(Level level, BlockPos pos, int tick, boolean disassemble) {
        // Disassemble mirrors the timeline, so its sounds play in reverse order.
        int at = disassemble ? ANIM_TICKS - tick : tick;
        // 108 is also a multiple of 12; here the loud branch wins. Soft hits fall on 48, 60 … 168,
        // with pitch cycling through 1.0, 1.12 and 1.24. For example, 48 gives 1.12, 60 gives 1.24
        // and 72 gives 1.0.
        if (at == 20 || at == 108 || at == 175) {
            level.m_5594_(null, pos, ModSounds.SERVO.get(), SoundSource.BLOCKS, 1f, 0.8f);
        } else if (at >= 40 && at <= 170 && at % 12 == 0) { // mentre i pezzi chiudono, con tono variabile
            level.m_5594_(null, pos, ModSounds.SERVO.get(), SoundSource.BLOCKS, 0.5f, 1f + ((at / 12) % 3) * 0.12f);
        }
    }

    // ---------- redstone ----------

    private static boolean isPowered(Level level, BlockPos pos, BlockState state) {
        // Power at the controller or at any ring part is enough.
        if (level.m_276867_(pos)) {
            return true;
        }
        for (BlockPos p : ArmorAssemblyStructure.ringParts(variantOf(state), pos,
                state.m_61143_(ArmorAssemblyBlock.FACING))) {
            if (level.m_276867_(p)) {
                return true;
            }
        }
        return false;
    }

    // ---------- allineamento blocchi invisibili ----------

    /**
     * Riporta le celle invisibili della stazione alla forma attuale: toglie quelle collegate a questa
     * stazione che non servono piu' e mette quelle mancanti dove il blocco e' sostituibile.
     */
    private static void alignCells(Level level, BlockPos pos, BlockState state) {
        StationVariant variant = variantOf(state);
        List<BlockPos> wanted = ArmorAssemblyStructure.worldParts(variant, pos, state.m_61143_(ArmorAssemblyBlock.FACING));
        // The scan box is one block wider than the variant radius on every side, and reaches from
        // the controller's Y up to topY + 1.
        BlockPos from = pos.m_7918_(-variant.radiusXZ - 1, 0, -variant.radiusXZ - 1);
        BlockPos to = pos.m_7918_(variant.radiusXZ + 1, variant.topY + 1, variant.radiusXZ + 1);
        int removed = 0;
        int added = 0;
        // First pass: remove only the cells linked to this controller that the current shape no
        // longer lists.
        for (BlockPos p : BlockPos.m_121940_(from, to)) {
            if (level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part
                    && pos.equals(part.getController()) && !wanted.contains(p)) {
                part.detach();
                level.m_7471_(p, false); // senza drop: era un blocco invisibile
                removed++;
            }
        }
        BlockState invisible = MjolnirArmor.ARMOR_ASSEMBLY_PART.get().m_49966_();
        for (BlockPos p : wanted) {
            // Celle gia' collegate a questa stazione o occupate da blocchi non sostituibili restano come sono.
            if (level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part
                    && pos.equals(part.getController())) {
                continue;
            }
            if (!level.m_8055_(p).m_247087_()) {
                continue;
            }
            level.m_7731_(p, invisible, 3);
            if (level.m_7702_(p) instanceof ArmorAssemblyPartBlockEntity part) {
                part.setController(pos);
            }
            added++;
        }
        // Logs only when something changed.
        if (removed + added > 0) {
            MjolnirArmor.LOGGER.info("Stazione {} a {}: celle riallineate alla forma attuale (-{} +{})",
                    variant.name, pos.m_123344_(), removed, added);
        }
    }

    /** Variante della stazione dal BlockState (fallback large per blocchi di altro tipo). */
    public static StationVariant variantOf(BlockState state) {
        return state.m_60734_() instanceof ArmorAssemblyBlock block ? block.variant : StationVariant.LARGE;
    }

    private StationVariant variant() {
        return variantOf(this.m_58900_());
    }

    // ---------- piastra ----------

    /** Y (rispetto al blocco) della base della piastra a una certa quota della corsa, scalata alla variante. */
    static double plateHeight(StationVariant variant, double lift) {
        // At scale 1, rest is 4/16 = 0.25 and raised is 8.8/16 = 0.55, so a lift of 0.5 gives 0.4.
        double rest = (double) PLATE_REST_PX * variant.scale / 16;
        double raised = (double) PLATE_RAISED_PX * variant.scale / 16;
        return rest + (raised - rest) * lift;
    }

    /** Quota di corsa della piastra (0..1) a {@code animTick} del ciclo in corso. */
    static double plateLift(int animTick, boolean disassemble) {
        // With ANIM_TICKS 190, lowerAt is 180. The plate rises over t 1..4 (0.2 to 0.8), stays at
        // 1 for 5..180, drops over 181..184 (0.8 to 0.2), and is 0 from 185 on. Disassemble
        // mirrors t, so the plate also rises at the start of that cycle.
        int t = disassemble ? ANIM_TICKS - animTick : animTick;
        int lowerAt = ANIM_TICKS - 10; // tick da cui la piastra ridiscende
        if (t <= 0 || t >= lowerAt + RISE_TICKS) {
            return 0;
        }
        if (t < RISE_TICKS) {
            return t / (double) RISE_TICKS;
        }
        if (t <= lowerAt) {
            return 1;
        }
        return 1 - (t - lowerAt) / (double) RISE_TICKS;
    }

    private static void liftPlate(Level level, BlockPos pos, BlockState state, double lift) {
        // The 1e-9 keeps a product that should be a whole number, but lands a hair below it, on
        // the higher step. Lift 1 gives 3, 0.8 gives 2, 0.6 and 0.4 give 1, 0.2 gives 0.
        setLift(level, pos, state, Mth.m_14045_((int) Math.floor(lift * 3 + 1e-9), 0, 3));

        // Spinge in su chi sta sul plate sotto il piano della piastra.
        double planeY = pos.m_123342_() + plateHeight(variantOf(state), lift);
        AABB plate = ArmorAssemblyStructure.plate(pos);
        for (ServerPlayer player : level.m_45976_(ServerPlayer.class, plate)) {
            // Only players more than 1/16 below the plate plane, and above controller Y − 0.5, are
            // lifted onto it.
            if (player.m_20186_() < planeY - 0.0625 && player.m_20186_() > pos.m_123342_() - 0.5) {
                player.m_6021_(player.m_20185_(), planeY, player.m_20189_());
                player.m_6853_(true);
            }
        }
    }

    private static void setLift(Level level, BlockPos pos, BlockState state, int lift) {
        // The block state is written only on change, since this runs every busy tick.
        if (state.m_61143_(ArmorAssemblyBlock.LIFT) != lift) {
            level.m_7731_(pos, state.m_61124_(ArmorAssemblyBlock.LIFT, lift), 3);
        }
    }

    private static List<ServerPlayer> playersOnPlate(Level level, BlockPos pos) {
        return level.m_45976_(ServerPlayer.class, ArmorAssemblyStructure.plate(pos));
    }

    // ---------- gestione pezzi ----------

    static boolean isMjolnirPiece(ItemStack stack, EquipmentSlot slot) {
        return stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot
                && (armor instanceof MjolnirArmorItem || armor instanceof MjolnirHelmetItem);
    }

    /** Il giocatore ha almeno uno slot vuoto per cui la stazione ha il pezzo? */
    private boolean canDress(Player player) {
        // i indexes both PIECE_SLOTS and the inventory slot.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (player.m_6844_(PIECE_SLOTS[i]).m_41619_() && !this.inventory.getStackInSlot(i).m_41619_()) {
                return true;
            }
        }
        return false;
    }

    private boolean canStore() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (!this.inventory.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    private void dressPiece(ServerPlayer player, int i) {
        if (!player.m_6844_(PIECE_SLOTS[i]).m_41619_()) {
            return; // lo slot non è più libero
        }
        // The slot limit is 1, so this empties the slot.
        ItemStack piece = this.inventory.extractItem(i, 1, false);
        if (!piece.m_41619_()) {
            player.m_8061_(PIECE_SLOTS[i], piece);
        }
    }

    private void storePiece(ServerPlayer player, int i) {
        ItemStack piece = player.m_6844_(PIECE_SLOTS[i]);
        if (piece.m_41619_()) {
            return;
        }
        // The equipment slot is cleared before inserting. Anything the station rejects is dropped
        // one block above the station centre instead of being lost.
        player.m_8061_(PIECE_SLOTS[i], ItemStack.f_41583_);
        ItemStack left = this.inventory.insertItem(i, piece, false);
        if (!left.m_41619_()) { // quel che non entra finisce a terra
            Containers.m_18992_(player.m_9236_(), this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 1,
                    this.f_58858_.m_123343_() + 0.5, left);
        }
    }

    // ---------- inventory ----------

    public ItemStackHandler getInventory() {
        return this.inventory;
    }

    /** Lascia cadere a terra i pezzi contenuti. */
    public void dropContents(Level level, BlockPos pos) {
        NonNullList<ItemStack> stacks = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
        for (int i = 0; i < SLOT_COUNT; i++) {
            stacks.set(i, this.inventory.getStackInSlot(i));
        }
        Containers.m_19010_(level, pos, stacks);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,
                                             @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.inventoryCap.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // This invalidates the handler so holders of the capability stop using this inventory.
        this.inventoryCap.invalidate();
    }

    // ---------- Menu ----------

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.mjolnir_armor.armor_assembly");
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new ArmorAssemblyMenu(id, playerInventory, this);
    }

    // ---------- persistenza ----------

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Mode", this.mode);
        tag.m_128405_("AnimTick", this.animTick);
        // Subject is optional and loads as null when missing. lastSubject, cooldown and
        // cellsAligned are not saved.
        if (this.subject != null) {
            tag.m_128362_("Subject", this.subject);
        }
        tag.m_128365_("Inventory", this.inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.mode = tag.m_128451_("Mode");
        this.animTick = tag.m_128451_("AnimTick");
        this.subject = tag.m_128403_("Subject") ? tag.m_128342_("Subject") : null;
        // The inventory is replaced only when the tag has one.
        if (tag.m_128441_("Inventory")) {
            this.inventory.deserializeNBT(tag.m_128469_("Inventory"));
        }
    }

    /** Il modello è più grande del blocco: il culling deve coprire l'intera stazione. */
    @Override
    public AABB getRenderBoundingBox() {
        return ArmorAssemblyStructure.renderBounds(variant(), this.f_58858_);
    }

    // ---------- GeckoLib ----------
    // Un solo controller: le animazioni del ciclo vengono attivate per nome.

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller uses a 5-tick transition. The predicate always asks for IDLE; the cycle
        // animations come only from triggerAnim by name.
        controllers.add(new AnimationController<>(this, CTRL, 5, this::predicate)
                .triggerableAnim("assemble", ASSEMBLE)
                .triggerableAnim("disassemble", DISASSEMBLE)
                .triggerableAnim("idle", IDLE));
    }

    private PlayState predicate(AnimationState<ArmorAssemblyBlockEntity> state) {
        state.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
