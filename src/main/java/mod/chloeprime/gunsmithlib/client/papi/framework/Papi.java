package mod.chloeprime.gunsmithlib.client.papi.framework;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;

/**
 * A placeholder of TaCZ's text-show: the text that stands for it on a stack.
 */
@FunctionalInterface
public interface Papi extends Function<ItemStack, String> {
}
