/*
 * Generates blockstate, block model and item model files for the two mod blocks. The gun steel
 * block uses one texture on all faces. The ammo block gets separate side, bottom and top textures
 * and is rotated by facing, and its item reuses that block model.
 */
package mod.chloeprime.gunsmithlib.data.client;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GunsmithLibBlockStateProvider extends BlockStateProvider {

    public GunsmithLibBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "gunsmithlib", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Basic block
        simpleBlockWithItem(GunsmithLib.Blocks.GUN_STEEL_BLOCK.get(), cubeAll(GunsmithLib.Blocks.GUN_STEEL_BLOCK.get()));

        // Big 'ol ammo block
        directionalBlock(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get(),
                models().cubeBottomTop(
                        BuiltInRegistries.BLOCK.getKey(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get()).toString(),
                        GunsmithLib.loc("block/giga_ammo_block_side"),
                        GunsmithLib.loc("block/giga_ammo_block_bottom"),
                        GunsmithLib.loc("block/giga_ammo_block_top")
                )
        );
        // The model looked up here is the one built just above under the block's registry name. It
        // is found only because models made earlier in this run are tracked, so the two calls must
        // stay in this order.
        simpleBlockItem(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get(),
                models().getExistingFile(
                        BuiltInRegistries.BLOCK.getKey(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get())
                )
        );
    }
}
