/*
 * Runs two GUI hooks from the anim script of the local player's main-hand item: one after the
 * vanilla HUD draws, using that event's graphics, and one at the end of level rendering, before
 * the hand. The second runs inside withHudMode, which swaps in an orthographic GUI projection and
 * a fresh model-view matrix, turns off depth testing, runs the code, flushes buffered vertices and
 * restores every changed setting in a finally block. Failures inside a hook are logged, not
 * rethrown, so rendering goes on.
 */
package mod.chloeprime.gunsmithlib.client.impl.scripting_v2.hooks;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.util.Optional;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.client.scripting_v2.content.GuiGraphicsAPI;
import mod.chloeprime.gunsmithlib.client.impl.scripting_v2.ClientGunScripting;
import mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content.GuiGraphicsAPIImpl;
import mod.chloeprime.gunsmithlib.common.util.GsHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

@EventBusSubscriber(Dist.CLIENT)
public final class RenderHudHook {
    public static final String HOOK_NAME = "gunsmithlib_render_hud";
    public static final String BEFORE_HAND_HOOK_NAME = "gunsmithlib_render_hud_before_hand";
    /**
     * Paired with the -20000 translation below: a vertex at z 0 ends up 20000 units from the eye,
     * inside the 1000..21000 depth range, leaving room for GUI layers from z -1000 to z 19000.
     */
    private static final float GUI_FAR_PLANE = 21000F;

    /**
     * 切换至 HUD 模式并执行指定代码，执行完后恢复原状。
     * @param code 供执行的代码
     */
    public static void withHudMode(Runnable code) {
        var minecraft = Minecraft.getInstance();
        var window = minecraft.getWindow();
        // Saved so the world projection and its vertex sorting can be put back afterwards.
        var viewport = RenderSystem.getProjectionMatrix();
        var vertexSorting = RenderSystem.getVertexSorting();

        // 设置 HUD（GUI 正交投影）视图模式
        var guiProjection = new Matrix4f().setOrtho(
                0, (float) (window.getWidth() / window.getGuiScale()),
                (float) (window.getHeight() / window.getGuiScale()), 0,
                1000, GUI_FAR_PLANE
        );
        var modelViewStack = RenderSystem.getModelViewStack();
        RenderSystem.setProjectionMatrix(guiProjection, VertexSorting.ORTHOGRAPHIC_Z);
        modelViewStack.pushMatrix();
        {
            // Drops the world camera's model-view so GUI coordinates are not moved by the camera.
            modelViewStack.identity();
            modelViewStack.translate(0, 0, -20000);
            RenderSystem.applyModelViewMatrix();
        }

        // 执行绘制
        try {
            var bufferSource = minecraft.renderBuffers().bufferSource();

            // Turned off so the HUD is not hidden behind world geometry already in the depth
            // buffer.
            RenderSystem.disableDepthTest();
            code.run();
            // Flushes vertices the code buffered while the GUI projection is still set; left
            // unflushed, they would be drawn later with the world projection.
            bufferSource.endBatch();
        } finally {
            // 恢复原状
            RenderSystem.enableDepthTest();
            // Resets any tint a script set through set_color so later rendering is not tinted.
            RenderSystem.setShaderColor(1, 1, 1, 1);
            modelViewStack.popMatrix();
            RenderSystem.applyModelViewMatrix();
            RenderSystem.setProjectionMatrix(viewport, vertexSorting);
        }
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiEvent.Post event) {
        AnimScriptReady animScript = findMainHandScript().orElse(null);
        if (animScript == null) {
            return;
        }
        invokeHook(animScript, HOOK_NAME, new GuiGraphicsAPIImpl(event.getGuiGraphics()));
    }

    @SubscribeEvent
    public static void onBeforeRenderingHand(RenderLevelStageEvent event) {
        // This event fires for several stages; only AFTER_LEVEL is used.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            return;
        }
        var minecraft = Minecraft.getInstance();
        // Skipped when the GUI is hidden through the options.
        if (minecraft.options.hideGui) {
            return;
        }

        AnimScriptReady animScript = findMainHandScript().orElse(null);
        if (animScript == null) {
            return;
        }
        renderBeforeHand(minecraft, animScript);
    }

    private static void renderBeforeHand(Minecraft minecraft, AnimScriptReady animScript) {
        var bufferSource = minecraft.renderBuffers().bufferSource();
        // Builds a GuiGraphics on the shared buffer source, which withHudMode flushes after the
        // hook returns.
        var graphics = new GuiGraphicsAPIImpl(new GuiGraphics(minecraft, bufferSource));

        // 以 HUD 模式执行脚本钩子
        withHudMode(() -> invokeHook(animScript, BEFORE_HAND_HOOK_NAME, graphics));
    }

    private static Optional<AnimScriptReady> findMainHandScript() {
        // No player, or an empty main hand, means no script.
        var stack = Optional.ofNullable(Minecraft.getInstance().player)
                .map(LivingEntity::getMainHandItem)
                .orElse(null);
        if (stack == null || stack.isEmpty()) {
            return Optional.empty();
        }
        return AnimScriptReady.of(stack);
    }

    private static void invokeHook(AnimScriptReady animScript, String hookName, GuiGraphicsAPI gui) {
        try {
            // Looks the hook up by name on the script; when checkFunction gives null, map yields
            // an empty Optional and nothing is called, otherwise the function gets the script
            // context and the graphics wrapper converted to Lua values.
            animScript.runWithContext(() -> Optional.of(animScript.script())
                    .map(script -> GsHelper.checkFunction(script.get(hookName)))
                    .ifPresent(func -> func.call(
                            CoerceJavaToLua.coerce(animScript.context()),
                            CoerceJavaToLua.coerce(gui)
                    ))
            );
        } catch (Exception exception) {
            // Logs with the hook name and swallows the exception so one bad script does not break
            // the frame.
            GunsmithLib.LOGGER.warn(ClientGunScripting.MARKER, "Failed to invoke script hook {}", hookName, exception);
        }
    }

    private RenderHudHook() {}
}
