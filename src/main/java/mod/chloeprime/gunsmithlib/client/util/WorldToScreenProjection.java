/*
 * Maps world positions to GUI-scaled screen coordinates, using static state captured once per
 * frame. The render-stage handler stores the combined projection and model-view matrix and the
 * camera position at the after-entities stage. worldToScreen makes a point camera-relative,
 * transforms it and converts it to GUI pixels. screenPixelsPerBlock calls worldToScreen twice to
 * estimate scale. Until the first capture, worldToScreen returns null and screenPixelsPerBlock
 * returns 0.
 */
package mod.chloeprime.gunsmithlib.client.util;

import com.mojang.blaze3d.platform.Window;

import mod.chloeprime.gunsmithlib.common.util.LinearAlgebraTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3d;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * 将世界坐标投影到屏幕 GUI 坐标 (与 {@code GuiGraphics} 使用的坐标系一致)。
 * <p>
 * 矩阵在 {@link RenderLevelStageEvent.Stage#AFTER_ENTITIES} 捕获, 为
 * {@code projectionMatrix * modelViewMatrix}。
 */
@EventBusSubscriber(Dist.CLIENT)
public final class WorldToScreenProjection {
    private WorldToScreenProjection() {
    }

    /**
     * Both fields are overwritten in place each frame by the event handler and read by the
     * projection methods.
     */
    private static final Matrix4f VIEW_PROJECTION = new Matrix4f();
    private static final Vector3d CAMERA_POS = new Vector3d();
    /**
     * Starts false and is set true on the first after-entities event; nothing in this class resets
     * it.
     */
    private static boolean available = false;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        // set(projection).mul(modelView) yields projection × modelView, so the model-view
        // transform is applied to a point first.
        VIEW_PROJECTION.set(event.getProjectionMatrix()).mul(event.getModelViewMatrix());
        CAMERA_POS.set(LinearAlgebraTypes.moj2joml(event.getCamera().getPosition()));
        available = true;
    }

    /**
     * @param worldPos 世界空间坐标
     * @return 与 {@code GuiGraphics} 一致的屏幕坐标 (含 GUI 缩放后的 width/height); 不可用或位于相机后方时为 {@code null}
     */
    @Nullable
    public static Vector2f worldToScreen(Vec3 worldPos) {
        if (!available) {
            return null;
        }
        Window window = Minecraft.getInstance().getWindow();
        int w = window.getGuiScaledWidth();
        int h = window.getGuiScaledHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }

        // World positions are made relative to the captured camera position before the matrix is
        // applied.
        var clip = new Vector4f(
                (float) (worldPos.x() - CAMERA_POS.x),
                (float) (worldPos.y() - CAMERA_POS.y),
                (float) (worldPos.z() - CAMERA_POS.z),
                1
        );
        VIEW_PROJECTION.transform(clip);
        // A w at or below the small epsilon means the point is at or behind the camera, and the
        // negated comparison also rejects NaN.
        if (!(clip.w > 1.0e-6F)) {
            return null;
        }

        float ndcX = clip.x / clip.w;
        float ndcY = clip.y / clip.w;
        // NDC range -1..1 maps to 0..w, and y is flipped because GUI y grows downward: ndcX 0
        // gives w/2, and ndcY 1 gives 0, the top edge.
        return new Vector2f(
                (ndcX * 0.5F + 0.5F) * w,
                (0.5F - ndcY * 0.5F) * h
        );
    }

    /**
     * 估算沿相机 up 方向移动 1 格时屏幕上的像素位移 (GUI 单位)。
     */
    public static float screenPixelsPerBlock(Vec3 worldPos) {
        Vector2f base = worldToScreen(worldPos);
        if (base == null) {
            return 0;
        }
        Vector3f up = Minecraft.getInstance().gameRenderer.getMainCamera().getUpVector();
        var upPos = new Vec3(
                worldPos.x + up.x(),
                worldPos.y + up.y(),
                worldPos.z + up.z()
        );
        Vector2f upScreen = worldToScreen(upPos);
        if (upScreen == null) {
            return 0;
        }
        // The GUI distance between the point and a point one block along the camera's up vector
        // approximates the pixels per block at that depth.
        return base.distance(upScreen);
    }
}
