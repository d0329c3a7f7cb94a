// Stand-in for Minecraft.
package net.minecraft.data.recipes;

public enum RecipeCategory {
	/**
	 * Only two of Minecraft's recipe categories exist here.
	 */
	BUILDING_BLOCKS("building"), MISC("misc");

	final String bookCategory;
	RecipeCategory(String bookCategory) { this.bookCategory = bookCategory; }
}
