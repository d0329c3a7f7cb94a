/*
 * Builds item tags by mirroring block tags. The block tag lookup given to the constructor is what
 * copy reads from, so blocks placed in the storage tag on the block side show up under the item
 * storage tag.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class GunsmithLibItemTagProvider extends ItemTagsProvider {
    public GunsmithLibItemTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registry, CompletableFuture<TagsProvider.TagLookup<Block>> blockTagProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, registry, blockTagProvider, "gunsmithlib", existingFileHelper);
    }

    @Override
    protected void addTags(@Nonnull HolderLookup.Provider registry) {
        // Only the storage tag is mirrored; the tool tags stay block-only.
        copy(Tags.Blocks.STORAGE_BLOCKS, Tags.Items.STORAGE_BLOCKS);
    }
}
