/*
 * Extends the TACZ rangefinder so its impact prediction can also appear when the aim ray hits a
 * block, not only an entity. It also takes bullet speed from a player attribute and can refine the
 * block-hit drop with repeated ray traces. Three static fields carry state through each
 * updateResult call. The first hook resets them just before the block trace. The second records
 * the first distance computed after that trace. The tail hook then reads them to rerun
 * updateImpactPrediction, and the hitEntity override makes that method treat a block hit like an
 * entity hit.
 */
package mod.chloeprime.gunsmithlib.mixin.common.tacz;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.resource.pojo.display.gun.Rangefinder;
import com.tacz.guns.client.resource.pojo.display.gun.RangefinderManager;
import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.resource.pojo.data.gun.BulletData;
import com.tacz.guns.util.block.BlockRayTrace;

import mod.chloeprime.gunsmithlib.api.common.GunAttributes;
import mod.chloeprime.gunsmithlib.client.GunsmithClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RangefinderManager.class, remap = false)
public class MixinRangefinderManager {
    /**
     * Config snapshot read once per updateResult, so both prediction hooks see the same setting
     * during that update.
     */
    @Unique
    private static boolean gunsmithlib$showImpactWhenHittingBlock;

    /**
     * NaN means no distance was captured after the block trace in the current update.
     */
    @Unique
    private static double gunsmithlib$blockDistance;

    @Unique
    private static boolean gunsmithlib$hitBlock;

    /**
     * Fires just before the block ray trace, clearing the previous update's distance and hit flag
     * so stale values cannot trigger a prediction.
     */
    @Inject(method = "updateResult", at = @At(value = "INVOKE", target = "Lcom/tacz/guns/util/block/BlockRayTrace;rayTraceBlocks(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/level/ClipContext;)Lnet/minecraft/world/phys/BlockHitResult;"))
    private static void captureBlockTraceResult1(LocalPlayer player, ItemStack itemStack, Rangefinder rangefinder, CallbackInfo ci) {
        gunsmithlib$blockDistance = Double.NaN;
        gunsmithlib$hitBlock = false;
        gunsmithlib$showImpactWhenHittingBlock = GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCKS.get();
    }

    /**
     * The slice starts at the rayTraceBlocks call, so ordinal 0 is the first distanceTo after it.
     * The value passes through unchanged; reaching this call is what sets hitBlock.
     */
    @ModifyExpressionValue(method = "updateResult", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;distanceTo(Lnet/minecraft/world/phys/Vec3;)D", ordinal = 0, remap = true), slice = @Slice(from = @At(value = "INVOKE", target = "Lcom/tacz/guns/util/block/BlockRayTrace;rayTraceBlocks(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/level/ClipContext;)Lnet/minecraft/world/phys/BlockHitResult;")))
    private static double captureBlockTraceResult2(double distance) {
        gunsmithlib$blockDistance = distance;
        gunsmithlib$hitBlock = true;
        return distance;
    }

    @Shadow
    private static boolean showImpactPrediction;

    @Shadow
    private static boolean hitEntity;

    @Inject(method = "updateResult", at = @At("TAIL"))
    private static void showImpactIconWhenHittingBlock1(LocalPlayer player, ItemStack itemStack, Rangefinder rangefinder, CallbackInfo ci) {
        // An entity hit already gets TACZ's own prediction, so the block path is skipped.
        if (hitEntity) {
            return;
        }
        // Needs the option on, the distance call reached and a real distance; any missing piece
        // leaves TACZ's result as is.
        if (!gunsmithlib$showImpactWhenHittingBlock || !gunsmithlib$hitBlock || Double.isNaN(gunsmithlib$blockDistance)) {
            return;
        }
        showImpactPrediction = true;
        // For a non-gun stack the prediction flag stays set but no drop is computed.
        if (itemStack.getItem() instanceof IGun iGun) {
            updateImpactPrediction(player, itemStack, iGun, rangefinder, gunsmithlib$blockDistance);
        }
    }

    @Shadow
    private static void updateImpactPrediction(LocalPlayer player, ItemStack itemStack, IGun iGun, Rangefinder rangefinder, double distance) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    /**
     * Inside updateImpactPrediction, each read of hitEntity also counts as true for an enabled
     * block hit, so the entity-only branch runs for blocks too.
     */
    @ModifyExpressionValue(method = "updateImpactPrediction", at = @At(value = "FIELD", target = "Lcom/tacz/guns/client/resource/pojo/display/gun/RangefinderManager;hitEntity:Z", opcode = Opcodes.GETSTATIC))
    private static boolean showImpactIconWhenHittingBlock2(boolean original) {
        return original || gunsmithlib$showImpactWhenHittingBlock && gunsmithlib$hitBlock;
    }

    /**
     * With a player present, the original speed lookup is cancelled. For example, attribute 4 and
     * modifier 1.5 give 4 × 20 × 1.5 = 120. A null player falls through to TACZ's own calculation.
     */
    @Inject(method = "getAmmoSpeed", at = @At("HEAD"), cancellable = true)
    private static void useAmmoSpeedAttribute(LocalPlayer player, ItemStack iGun, BulletData bulletData, CallbackInfoReturnable<Float> cir) {
        if (player != null) {
            final var scale = AmmoConfig.GLOBAL_BULLET_SPEED_MODIFIER.get();
            cir.setReturnValue((float) (player.getAttributeValue(GunAttributes.BULLET_SPEED) * 20 * scale));
        }
    }

    @WrapOperation(method = "updateImpactPrediction", at = @At(value = "INVOKE", target = "Lcom/tacz/guns/client/resource/pojo/display/gun/RangefinderManager;calculateDrop(DDFFF)D"))
    private static double addPass2ToFixBlockHitDropPrecision(double distance, double cosPitch, float v0, float gravity, float airFriction, Operation<Double> calculateDrop,
                                                             LocalPlayer player, ItemStack itemStack, IGun iGun, Rangefinder rangefinder, double distance2
    ) {
        // The original drop is always computed first, as both the fallback and the starting guess
        // for the passes.
        final var originDrop = calculateDrop.call(distance, cosPitch, v0, gravity, airFriction);

        final var passes = GunsmithClientConfig.OFFICIAL_FIRE_CONTROL_ON_BLOCK_CALIBRATION_PASSES.get();
        // This reads the real field, not the overridden expression, so refinement runs only for
        // block targets.
        if (hitEntity || passes <= 0) {
            return originDrop;
        }

        final var maxDistance = rangefinder.getMaxDistance();
        final var partialTicks = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);

        final var startPoint = player.getEyePosition(partialTicks);
        final var viewVector = player.getViewVector(partialTicks);

        // The loop alternates two steps: aim at where the current drop estimate says the bullet
        // lands, trace to find the block distance there, then recompute the drop for that
        // distance. With 2 passes, there are two traces and the second drop is returned.
        var castDistance = distance;
        var dropHeight = originDrop;
        for (int i = 0; i < passes; i++) {
            // Keeps the horizontal part of the view offset and sets its height to drop + the view's
            // vertical part × distance. It is then stretched to the rangefinder's max distance so
            // the trace can reach that far.
            final var impactPoint = startPoint
                    .add(viewVector
                            .scale(castDistance)
                            .with(Direction.Axis.Y, 0)
                            .add(0, dropHeight + viewVector.y * castDistance, 0)
                            .normalize()
                            .scale(maxDistance));
            // Collider shapes stop the ray and fluids are ignored.
            final var newBlockHitResult = BlockRayTrace.rayTraceBlocks(player.level(),
                    new ClipContext(startPoint, impactPoint, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)
            );
            // The new hit distance replaces the guess, and cosPitch and ballistics stay those of
            // the original call.
            castDistance = startPoint.distanceTo(newBlockHitResult.getLocation());
            dropHeight = calculateDrop(castDistance, cosPitch, v0, gravity, airFriction);
        }
        return dropHeight;
    }

    @Shadow
    private static double calculateDrop(double distance, double cosPitch, float v0, float gravity, float airFriction) {
        throw new UnsupportedOperationException("Implemented via mixin");
    }
}
