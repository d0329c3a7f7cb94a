/*
 * Lets other code call Camera's move method by casting a Camera to this mixin interface.
 */
package mod.chloeprime.gunsmithlib.mixin.client.minecraft;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Camera.class)
public interface CameraAccessor {
    @Invoker
    void invokeMove(float x, float y, float z);
}
