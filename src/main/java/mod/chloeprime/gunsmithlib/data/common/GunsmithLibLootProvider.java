/*
 * Generates block loot tables for the mod's two blocks during a data run. One sub-provider uses
 * the block parameter set and has each known block drop itself. The test expects one roll of the
 * block's own item with a survives_explosion condition.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class GunsmithLibLootProvider extends LootTableProvider {
    public GunsmithLibLootProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // No table is listed as required, and the single sub-provider supplies all tables.
        super(output, Set.of(), List.of(new SubProviderEntry(BlockLoot::new, LootContextParamSets.BLOCK)), registries);
    }

    /**
     * Each block drops itself.
     */
    private static class BlockLoot extends BlockLootSubProvider {
        BlockLoot(HolderLookup.Provider registries) {
            // The empty explosion-resistant set means no block is exempt, so every self-drop gets
            // the survives_explosion condition.
            super(Set.of(), FeatureFlags.DEFAULT_FLAGS, registries);
        }

        @Override
        protected void generate() {
            // Walks the same list as getKnownBlocks, so listing a new block there also gives it a
            // self-drop.
            getKnownBlocks().forEach(this::dropSelf);
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            return List.of(GunsmithLib.Blocks.GUN_STEEL_BLOCK.get(), GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get());
        }
    }
}
