/*
 * Calls getWorldXform and getWorldNormal on parts whose class matches a name given as a string,
 * through method handles looked up once from the first matching part's class. isMatrixPart is what
 * triggers that lookup, so callers check it before using worldXform or worldNormal. Any failed
 * call returns a new identity matrix.
 */
package com.pelvimex.mjolnir_armor.client;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Reflective {@code getWorldXform}/{@code getWorldNormal} on the external
 * ModelPartMatrix class, without a compile-time dependency on it.
 */
public final class GeckoPlayerArmor {
    private GeckoPlayerArmor() {}

    private static final String MATRIX_PART =
            "net.teamabyssalofficial.client.special.model.ModelPartMatrix";

    private static MethodHandle getXform;
    private static MethodHandle getNormal;

    /** The method lookup is attempted only once. */
    private static boolean resolved;

    public static boolean isMatrixPart(ModelPart part) {
        // The name must match exactly, so a subclass does not count.
        if (part == null || !part.getClass().getName().equals(MATRIX_PART)) return false;
        return resolve(part.getClass());
    }

    public static Matrix4f worldXform(ModelPart part) {
        try {
            // If the lookup never ran or failed, the handle is null, and the resulting exception
            // is caught here.
            return (Matrix4f) getXform.invoke(part);
        } catch (Throwable t) {
            return new Matrix4f();
        }
    }

    public static Matrix3f worldNormal(ModelPart part) {
        try {
            return (Matrix3f) getNormal.invoke(part);
        } catch (Throwable t) {
            return new Matrix3f();
        }
    }

    private static boolean resolve(Class<?> cls) {
        if (!resolved) {
            // This is set before the lookup, so a failed lookup is never retried.
            resolved = true;
            try {
                // The public lookup finds only public methods.
                MethodHandles.Lookup lookup = MethodHandles.publicLookup();
                getXform = lookup.findVirtual(cls, "getWorldXform", MethodType.methodType(Matrix4f.class));
                getNormal = lookup.findVirtual(cls, "getWorldNormal", MethodType.methodType(Matrix3f.class));
            } catch (ReflectiveOperationException e) {
                getXform = null;
                getNormal = null;
            }
        }
        return getXform != null && getNormal != null;
    }
}
