/*
 * Gives read access to a stair block's stored base block state through a getter that Mixin
 * generates on StairBlock.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz.interactkey;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StairBlock.class)
public interface StairBlockAccessor {
    @Accessor
    BlockState getBaseState();
}
