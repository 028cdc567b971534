/*
 * Defines three augmentation programs, each pairing a lower-case id and a display name with five
 * procedures and a config block from MjolnirConfig. byId maps a received id back to a constant,
 * and canWearMarkVI splits the programs into those allowed the Mark VI and the one that is not.
 */
package com.pelvimex.mjolnir_armor.util;

import com.pelvimex.mjolnir_armor.MjolnirConfig;

import javax.annotation.Nullable;

/**
 * The three Spartan augmentation programs, each with its list of procedures.
 */
public enum SpartanProgram {
    /**
     * Procedure weights for this program add up to 0.338; those of III total 0.21 and those of IV
     * total 0.18.
     */
    II(
            "ii",
            "SPARTAN-II",
            new Procedure[]{
                    new Procedure("occipital_capillary_reversal", false, 0.11f),
                    new Procedure("carbide_ceramic_ossification", true, 0.038f),
                    new Procedure("catalytic_thyroid_implant", false, 0.02f),
                    new Procedure("muscular_enhancement", true, 0.05f),
                    new Procedure("neural_fibrification", false, 0.12f)
            }),
    III(
            "iii",
            "SPARTAN-III",
            new Procedure[]{
                    new Procedure("hormonal_priming", false, 0.05f),
                    new Procedure("carbide_ceramic_ossification", true, 0.03f),
                    new Procedure("muscular_enhancement", true, 0.03f),
                    new Procedure("retinal_inversion", false, 0.05f),
                    new Procedure("neural_fibrification", false, 0.05f)
            }),
    IV(
            "iv",
            "SPARTAN-IV",
            new Procedure[]{
                    new Procedure("torpet_datacluster", false, 0.05f),
                    new Procedure("skeletal_fullerene_lattice", true, 0.03f),
                    new Procedure("organ_implantation", true, 0.03f),
                    new Procedure("polythread_heart_weave", true, 0.02f),
                    new Procedure("neurological_series", false, 0.05f)
            });

    /** A procedure of the program: its key, a fatal flag and a weight. */
    public record Procedure(String key, boolean fatal, float weight) {
    }

    /**
     * Compared case-insensitively in byId, so both "iv" and "IV" resolve to IV.
     */
    public final String id;
    public final String displayName;
    public final Procedure[] procedures;

    SpartanProgram(String id, String displayName, Procedure[] procedures) {
        this.id = id;
        this.displayName = displayName;
        this.procedures = procedures;
    }

    /** The program's tunables. */
    public MjolnirConfig.Program config() {
        // The switch expression has no default, so a new constant fails to compile until it gets a
        // case here.
        return switch (this) {
            case II -> MjolnirConfig.SPARTAN_II;
            case III -> MjolnirConfig.SPARTAN_III;
            case IV -> MjolnirConfig.SPARTAN_IV;
        };
    }

    /** Spartan-II and Spartan-III can wear the Mark VI; Spartan-IV cannot. */
    public boolean canWearMarkVI() {
        return this == II || this == III;
    }

    @Nullable
    public static SpartanProgram byId(String id) {
        // equalsIgnoreCase returns false for a null argument, so a null id falls through to the
        // null return like any unknown id.
        for (SpartanProgram p : values()) {
            if (p.id.equalsIgnoreCase(id)) return p;
        }
        return null;
    }
}
