/*
 * Builds the client config spec with two rangefinder settings. Both entries are defined on one
 * builder before SPEC is built.
 */
package mod.chloeprime.gunsmithlib.client;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class GunsmithClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue OFFICIAL_FIRE_CONTROL_ON_BLOCKS = BUILDER
            .comment("Shows TaCZ's impact prediction when the rangefinder aims at a block, not only at an entity.")
            .define("officialFireControlOnBlocks", true);

    /**
     * Limited to 0..8 with a default of 1. The tests set 0 and 2.
     */
    public static final ModConfigSpec.IntValue OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES = BUILDER
            .comment("How often the drop on a block is traced again toward the raised point. 0 keeps TaCZ's own drop.")
            .defineInRange("officialFireControlOnBlockCalibrationPasses", 1, 0, 8);

    /**
     * Must stay below every define, since static fields initialize top to bottom.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private GunsmithClientConfig() {}
}
