/*
 * Builds one Forge config spec holding a rehabilitation length, three augmentation programs, extra
 * SPARTAN-IV settings and two gun-mod switches. The static block defines every value on one shared
 * builder, in order, with push and pop setting the section each key lands in. SPEC is built only
 * after the last definition. Program packs one program's values into a section named after it, so
 * the three programs share one layout, and the public fields hold the live values that other code
 * reads.
 */
package com.pelvimex.mjolnir_armor;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Config for the SPARTAN augmentation programs, the SPARTAN-IV specifics and damage from
 * other mods' guns.
 */
public final class MjolnirConfig {

    /**
     * Every Program value is defined by its constructor, so a Program must be created while the
     * shared builder is still open, before SPEC is built.
     */
    public static final class Program {
        public final ForgeConfigSpec.DoubleValue deathChance;
        public final ForgeConfigSpec.DoubleValue washoutChance;
        public final ForgeConfigSpec.DoubleValue scale;
        public final ForgeConfigSpec.DoubleValue maxHealth;
        public final ForgeConfigSpec.DoubleValue armor;
        public final ForgeConfigSpec.DoubleValue armorToughness;
        public final ForgeConfigSpec.DoubleValue attackDamage;
        public final ForgeConfigSpec.DoubleValue attackSpeed;
        public final ForgeConfigSpec.DoubleValue movementSpeed;
        public final ForgeConfigSpec.DoubleValue knockbackResistance;
        public final ForgeConfigSpec.DoubleValue fallDamage;
        public final ForgeConfigSpec.BooleanValue nightVision;

        /**
         * Arguments are positional and all but the last are doubles, so a swapped pair still
         * compiles; the column header above the SPARTAN_II call gives their order.
         */
        Program(ForgeConfigSpec.Builder b, String name, String comment,
                double death, double washout, double scale, double health, double armor,
                double toughness, double damage, double attackSpeed, double speed,
                double knockback, double fall, boolean nightVision) {
            // This push is matched by the pop at the end; without the pop the next section would
            // nest inside this program's.
            b.comment(comment).push(name);
            this.deathChance = b.comment("Chance (0-1) that the augmentation kills the subject")
                    .defineInRange("deathChance", death, 0.0, 1.0);
            this.washoutChance = b.comment("Chance (0-1) that the subject survives but is washed out"
                            + " (no bonuses, -2 max health)")
                    .defineInRange("washoutChance", washout, 0.0, 1.0);
            this.scale = b.comment("Player size after the augmentation (Pehkui scale, 1.0 = normal)")
                    .defineInRange("scale", scale, 0.25, 4.0);
            // Unlike the other bonuses this range goes below zero, so a program can lower max
            // health by up to five hearts.
            this.maxHealth = b.comment("Extra max health (2 = one heart)")
                    .defineInRange("maxHealth", health, -10.0, 100.0);
            this.armor = b.comment("Extra armor points")
                    .defineInRange("armor", armor, 0.0, 30.0);
            this.armorToughness = b.comment("Extra armor toughness")
                    .defineInRange("armorToughness", toughness, 0.0, 20.0);
            this.attackDamage = b.comment("Extra attack damage")
                    .defineInRange("attackDamage", damage, 0.0, 50.0);
            this.attackSpeed = b.comment("Attack speed bonus (0.3 = +30%)")
                    .defineInRange("attackSpeed", attackSpeed, 0.0, 5.0);
            this.movementSpeed = b.comment("Movement speed bonus (0.2 = +20%)")
                    .defineInRange("movementSpeed", speed, 0.0, 5.0);
            this.knockbackResistance = b.comment("Knockback resistance (0-1)")
                    .defineInRange("knockbackResistance", knockback, 0.0, 1.0);
            // A value of 1.0 leaves fall damage unchanged, which is the SPARTAN-IV default, while
            // 0.0 removes it.
            this.fallDamage = b.comment("Fall damage multiplier without armor (0.5 = half damage)")
                    .defineInRange("fallDamage", fall, 0.0, 1.0);
            this.nightVision = b.comment("Permanent night vision")
                    .define("nightVision", nightVision);
            b.pop();
        }
    }

    public static final ForgeConfigSpec SPEC;

    public static final Program SPARTAN_II;
    public static final Program SPARTAN_III;
    public static final Program SPARTAN_IV;

    public static final ForgeConfigSpec.DoubleValue GEN2_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue IV_TOXIN_IMMUNITY;
    public static final ForgeConfigSpec.IntValue IV_REGEN_DELAY;
    public static final ForgeConfigSpec.IntValue IV_REGEN_INTERVAL;

    public static final ForgeConfigSpec.IntValue REHABILITATION_SECONDS;

    /**
     * Read by ArmorEffectsHandler when it decides whether indirect damage from that mod gets past
     * a complete MJOLNIR set; each switch covers one mod only.
     */
    public static final ForgeConfigSpec.BooleanValue TACZ_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue SUPERB_WARFARE_DAMAGE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // This section holds only rehabilitationSeconds and is popped right away, so the program
        // sections that follow sit at the top level beside it, not inside it.
        b.comment("SPARTAN augmentation programs").push("augmentation");

        REHABILITATION_SECONDS = b
                .comment("Length of the rehabilitation after the procedures, in seconds")
                .defineInRange("rehabilitationSeconds", 60, 1, 3600);
        b.pop();

        // With these defaults SPARTAN-II grows the player to 1.5 times normal size and adds 10 max
        // health, which is five hearts.
        SPARTAN_II = new Program(b, "spartan_ii",
                "Project ASTER (SPARTAN-II): the most extreme augmentations. Can wear the Mark VI \"117\".",
                // death washout scale health armor tough dmg atkspd speed kb fall night
                0.5,   0.15,   1.5,  10.0,  2.0,  2.0, 3.0, 0.3,  0.2,  0.3, 0.5, true);

        SPARTAN_III = new Program(b, "spartan_iii",
                "Project CHRYSANTHEMUM (SPARTAN-III): safer and less invasive. Can wear the Mark VI \"117\".",
                0.1,   0.1, 1.4,  6.0,  1.0,  1.0, 2.0, 0.4,  0.15, 0.2, 0.5, true);

        // Both chances and both armor bonuses are 0, so on its own this program adds only size,
        // health, damage, speed and knockback resistance.
        SPARTAN_IV = new Program(b, "spartan_iv",
                "Project ORCHID (SPARTAN-IV): safe on adults, weaker on its own; GEN2 armor makes up the difference.",
                0.0,   0.0, 1.15, 4.0,  0.0,  0.0, 1.0, 0.0,  0.1,  0.1, 1.0, true);

        // SPARTAN-IV specifics: GEN2 multiplier, toxin immunity and regeneration.
        b.push("spartan_iv");
        // This pushes spartan_iv a second time, so the keys below land under the same spartan_iv
        // path as the SPARTAN_IV program's values.
        GEN2_MULTIPLIER = b
                .comment("Bonus multiplier while wearing a complete Spartan IV or Locke set (2.0 = bonuses doubled)")
                .defineInRange("gen2Multiplier", 2.0, 1.0, 10.0);
        IV_TOXIN_IMMUNITY = b
                .comment("Immune to poison and nausea (biofabricated lungs and modified blood)")
                .define("toxinImmunity", true);
        IV_REGEN_DELAY = b
                .comment("Seconds without taking damage before natural regeneration starts (0 = off)")
                .defineInRange("regenerationDelay", 10, 0, 600);
        // With the defaults, regeneration starts after 10 seconds without damage and then adds
        // half a heart every 3 seconds, one heart per 6 seconds; the minimum of 1 keeps the
        // interval above zero.
        IV_REGEN_INTERVAL = b
                .comment("Seconds between each half heart regenerated")
                .defineInRange("regenerationInterval", 3, 1, 600);
        b.pop();

        b.comment(
                "Guns from other mods. With a complete MJOLNIR set, damage dealt through something other than the",
                "attacker (arrows, fireballs, thrown things...) is ignored. These mods' guns work that way too, so",
                "these options let them hurt a player in MJOLNIR armor anyway: the damage goes through the armor,",
                "the energy shield and then health, like the Dawn of the Flood guns (which always hurt).",
                "Set an option to false to make the armor ignore that mod's guns like arrows.")
                .push("gun_mods");
        TACZ_DAMAGE = b
                .comment("Timeless and Classics Zero (tacz): bullets and explosive rounds")
                .define("taczDamage", true);
        SUPERB_WARFARE_DAMAGE = b
                .comment("Superb Warfare (superbwarfare): bullets, rockets, grenades, mines, vehicle weapons and vehicle ramming")
                .define("superbWarfareDamage", true);
        b.pop();

        // SPEC is built last so that it contains every value defined above; a define added after
        // this line would not be part of it.
        SPEC = b.build();
    }

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private MjolnirConfig() {}
}
