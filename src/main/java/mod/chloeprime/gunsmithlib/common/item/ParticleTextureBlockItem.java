/*
 * Supplies a block item whose tooltip, when advanced tooltips are on, ends with a dark-gray
 * translated usage hint. The superclass lines are added first, and the hint is appended only if
 * the stack has no lore component.
 */
package mod.chloeprime.gunsmithlib.common.item;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

/**
 * A BlockItem that reveals its purpose through the item's tooltip.
 */
public class ParticleTextureBlockItem extends BlockItem {
    public static final Component USAGE_HINT = Component.translatable("gunsmithlib.message.particle_block_hint").withStyle(ChatFormatting.DARK_GRAY);

    /**
     * The supplier is read at once, so the block must be resolvable when this item is constructed.
     */
    public ParticleTextureBlockItem(Supplier<? extends Block> block, Properties properties) {
        super(block.get(), properties);
    }

    @Override
    @ParametersAreNonnullByDefault
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
        super.appendHoverText(stack, context, lines, flag);
        // With ordinary tooltips the method stops here, leaving only the lines from the
        // superclass.
        if (!flag.isAdvanced()) {
            return;
        }
        if (hasLore(stack)) {
            // Don't overwrite lore
            return;
        }
        lines.add(USAGE_HINT);
    }

    private static boolean hasLore(ItemStack stack) {
        // Only a null lookup counts as no lore, so a lore component with no lines still suppresses
        // the hint.
        return stack.get(DataComponents.LORE) != null;
    }
}
