/*
 * Puts both mod blocks into three block tags: storage blocks, mineable with a pickaxe, and needing
 * at least a stone tool. One loop gives each tag the same two entries.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibBlockTagProvider extends BlockTagsProvider {
    public GunsmithLibBlockTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, lookupProvider, "gunsmithlib", existingFileHelper);
    }

    @Override
    protected void addTags(@Nonnull HolderLookup.Provider registry) {
        // To put the blocks in another tag, add its key here; every key listed receives both
        // blocks.
        final List<TagKey<Block>> allBlocks = List.of(
                Tags.Blocks.STORAGE_BLOCKS,
                BlockTags.MINEABLE_WITH_PICKAXE,
                BlockTags.NEEDS_STONE_TOOL
        );

        // The storage tag filled here is later mirrored to items by the item tag provider.
        for (final var tag : allBlocks) {
            tag(tag).add(
                    GunsmithLib.Blocks.GUN_STEEL_BLOCK.get(),
                    GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get()
            );
        }
    }
}
