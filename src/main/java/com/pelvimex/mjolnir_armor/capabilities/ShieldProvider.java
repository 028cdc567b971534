/*
 * Gives its holder one ShieldCapability under the SHIELD key and stores it in an NBT compound.
 * getCapability, serializeNBT and deserializeNBT all reach the instance through createShield, so
 * whichever runs first builds it and the others share that same object.
 */
package com.pelvimex.mjolnir_armor.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attached to every player by ShieldEventHandler. Holds one ShieldCapability, made on first use,
 * and saves it with the player.
 */
public class ShieldProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * Forge resolves this from the anonymous token's generic type, and it is the key that
     * getCapability compares against.
     */
    public static Capability<ShieldCapability> SHIELD = CapabilityManager.get(new CapabilityToken<>() {});

    private ShieldCapability shield;
    private final LazyOptional<ShieldCapability> optional = LazyOptional.of(this::createShield);

    /**
     * Builds on the first call and returns the same instance afterward, so data loaded before any
     * lookup is already in the object that a later lookup hands out.
     */
    private ShieldCapability createShield() {
        if (this.shield == null) {
            this.shield = new ShieldCapability();
        }
        return this.shield;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, and the side argument is ignored.
        return cap == SHIELD ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createShield().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createShield().loadNBTData(nbt);
    }
}
