/*
 * Defines four crafting recipes under this mod's ids. Eight iron storage blocks around coal make
 * 24 gun steel blocks, and eight copper storage blocks around gunpowder make 24 giga ammo blocks.
 * Each of those blocks breaks back down into 3 ingots of its metal.
 */
package mod.chloeprime.gunsmithlib.data.common;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public class GunsmithLibRecipeProvider extends RecipeProvider {
    public GunsmithLibRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super(output, lookup);
    }

    /**
     * The amounts balance: eight iron blocks hold 72 ingots, and 24 gun steel blocks times 3
     * ingots gives back 72, so a round trip spends only the coal; the copper pair works the same
     * way with gunpowder. Each recipe is saved under an explicit id, and its unlock advancement
     * fires on having the single named item, not on any member of the ingredient tag.
     */
    @Override
    protected void buildRecipes(@Nonnull RecipeOutput output) {
        // 8 + 1 => 24
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, GunsmithLib.Blocks.GUN_STEEL_BLOCK.get(), 24)
                .define('#', Tags.Items.STORAGE_BLOCKS_IRON)
                .define('X', Items.COAL)
                .pattern("###")
                .pattern("#X#")
                .pattern("###")
                .unlockedBy("has_iron_block", has(Items.IRON_BLOCK))
                .save(output, GunsmithLib.loc("gun_steel_block"));

        // 1 => 3
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, Items.IRON_INGOT, 3)
                .requires(GunsmithLib.Blocks.GUN_STEEL_BLOCK.get())
                .unlockedBy("has_gun_steel_block", has(GunsmithLib.Blocks.GUN_STEEL_BLOCK.get()))
                .save(output, GunsmithLib.loc("minecraft_iron_ingot_from_gun_steel_block"));

        // 8 + 1 => 24
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get(), 24)
                .define('#', Tags.Items.STORAGE_BLOCKS_COPPER)
                .define('X', Tags.Items.GUNPOWDERS)
                .pattern("###")
                .pattern("#X#")
                .pattern("###")
                .unlockedBy("has_gunpowder", has(Items.GUNPOWDER))
                .save(output, GunsmithLib.loc("giga_ammo_block"));

        // 1 => 3
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, Items.COPPER_INGOT, 3)
                .requires(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get())
                .unlockedBy("has_giga_ammo_block", has(GunsmithLib.Blocks.GIGA_AMMO_BLOCK.get()))
                .save(output, GunsmithLib.loc("minecraft_copper_ingot_from_giga_ammo_block"));
    }
}
