package mod.chloeprime.gunsmithlib.mixin.client.minecraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker of GuiGraphics' inner blit, which takes end coordinates and float UVs.
 */
@Mixin(GuiGraphics.class)
public interface GuiGraphicsAccessor {
    @Invoker
    void invokeInnerBlit(ResourceLocation texture, int x1, int x2, int y1, int y2, int z, float u1, float u2, float v1, float v2);
}
