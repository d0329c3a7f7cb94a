/*
 * Draws script-requested GUI shapes, text, textures and items as a small canvas pinned to a screen
 * point projected from a world position. The `at` factory projects the world position, optionally
 * derives a distance-based scale, and builds an instance whose anchor matrix translates to that
 * point and scales by the final scale. Scripts keep their own stack of transforms through
 * push_pose, pop_pose, translate, rotate and scale, separate from the vanilla pose stack. Each
 * draw call pushes the vanilla pose, multiplies in the anchor and then the current script
 * transform, runs the vanilla call, and pops again. When projection yields no screen point the
 * anchor is null, visible() is false and drawing calls do nothing.
 */
package mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Objects;

import mod.chloeprime.gunsmithlib.api.client.scripting_v2.content.InWorldGuiGraphics;
import mod.chloeprime.gunsmithlib.client.util.WorldToScreenProjection;
import mod.chloeprime.gunsmithlib.mixin.client.minecraft.GuiGraphicsAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public class InWorldGuiGraphicsImpl extends AbstractGuiGraphicsAPIImpl implements InWorldGuiGraphics {
    /**
     * In the fallback path the auto scale is 8 / distance, so a point 8 blocks away draws at scale
     * 1 and one 16 blocks away at 0.5.
     */
    public static final float REFERENCE_DISTANCE = 8;
    /**
     * Floor on the distance in that fallback, capping the auto scale at 8 / 0.5 = 16 for points
     * very close to the camera.
     */
    public static final double MIN_DISTANCE = 0.5;

    private final GuiGraphics impl;
    private final float scale;
    private final double distance;
    @Nullable
    private final Matrix4f anchor;

    /**
     * Script-side transform stack; the identity pushed by the constructor is never popped, so a
     * current transform always exists.
     */
    private final Deque<Matrix4f> transforms = new ArrayDeque<>();

    public InWorldGuiGraphicsImpl(GuiGraphics impl, @Nullable Vector2f anchor, float scale, double distance) {
        this.impl = Objects.requireNonNull(impl, "impl");

        // Written as a negated comparison so NaN is rejected as well as zero and negatives.
        if (!(scale > 0)) {
            throw new IllegalArgumentException("scale must be positive, but was " + scale);
        }
        this.scale = scale;
        this.distance = distance;
        // Translate then scale, so a local point (x, y) lands at anchor + scale * (x, y); with
        // anchor (100, 50) and scale 2, local (10, 5) maps to (120, 60).
        this.anchor = anchor == null
                ? null
                : new Matrix4f().translate(anchor.x, anchor.y, 0).scale(scale, scale, 1);
        this.transforms.push(new Matrix4f());
    }

    /**
     * @param distanceScaled 如果为 true，则 GUI 会按世界尺寸缩放
     */
    public static InWorldGuiGraphicsImpl at(GuiGraphics impl, Vec3 worldPos, float scale, boolean distanceScaled) {
        var screen = WorldToScreenProjection.worldToScreen(worldPos);
        if (screen == null) {
            // A null projection gives an invisible instance with distance 0; callers can test
            // visible() instead of handling null.
            return new InWorldGuiGraphicsImpl(impl, null, scale, 0);
        }
        var camera = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        double distance = camera.distanceTo(worldPos);

        float autoScale = distanceScaled
                ? getWorldScaledScale(worldPos, distance)
                : 1.0f;
        return new InWorldGuiGraphicsImpl(impl, screen, scale * autoScale, distance);
    }

    private static float getWorldScaledScale(Vec3 worldPos, double distance) {
        float pixelsPerBlock = WorldToScreenProjection.screenPixelsPerBlock(worldPos);
        if (!(pixelsPerBlock > 0)) {
            // Fallback when the projection cannot report a positive pixels-per-block value (the
            // negated test also catches NaN).
            return (float) (REFERENCE_DISTANCE / Math.max(distance, MIN_DISTANCE));
        }

        var minecraft = Minecraft.getInstance();
        // Half the vertical field of view in radians, with the setting clamped to at least 1
        // degree so tan stays above zero.
        double fov = Math.toRadians(Math.max(minecraft.options.fov().get(), 1.0)) * 0.5;
        // Pixels covered by one block at distance 1 on the GUI-scaled screen: with a GUI height of
        // 240 and fov 70, 120 / tan(35°) is about 171.
        double basePixelsPerBlock = minecraft.getWindow().getGuiScaledHeight() * 0.5 / Math.tan(fov);
        double blocksPerUnit = REFERENCE_DISTANCE / basePixelsPerBlock;
        // Returns 8 * pixelsPerBlock / basePixelsPerBlock, so a point whose projection gives about
        // base / 8 pixels per block (about 21 in the example above) draws at scale 1, matching the
        // fallback curve.
        return (float) (blocksPerUnit * pixelsPerBlock);
    }

    @Override
    public boolean visible() {
        return anchor != null;
    }

    @Override
    public double distance() {
        // Reports 0 rather than the stored distance when the point is not visible.
        return anchor == null ? 0.0 : distance;
    }

    @Override
    public int width() {
        // Width in local units, since local coordinates are multiplied by scale; a GUI width of
        // 480 at scale 2 gives 240.
        return Math.round(impl.guiWidth() / scale);
    }

    @Override
    public int height() {
        return Math.round(impl.guiHeight() / scale);
    }

    @Override
    public void push_pose() {
        // Pushes a copy so later edits change only the new top and pop_pose restores the saved
        // matrix.
        transforms.push(new Matrix4f(currentTransform()));
    }

    @Override
    public void pop_pose() {
        // Extra pops are ignored so the base identity stays on the stack.
        if (transforms.size() > 1) {
            transforms.pop();
        }
    }

    @Override
    public void translate(float x, float y, float z) {
        currentTransform().translate(x, y, z);
    }

    @Override
    public void rotate(String axis, float degrees) {
        // Axis names are matched case-insensitively with a fixed locale, so "X" works whatever the
        // default locale is.
        var quaternion = switch (axis.toLowerCase(Locale.ROOT)) {
            case "x" -> Axis.XP.rotationDegrees(degrees);
            case "y" -> Axis.YP.rotationDegrees(degrees);
            case "z" -> Axis.ZP.rotationDegrees(degrees);
            default -> throw new IllegalArgumentException("Invalid rotation axis: " + axis + " (expected x, y or z)");
        };
        currentTransform().rotate(quaternion);
    }

    @Override
    public void scale(float x, float y, float z) {
        currentTransform().scale(x, y, z);
    }

    @Override
    public void fill(int min_x, int min_y, int max_x, int max_y, Color color) {
        draw(() -> impl.fill(min_x, min_y, max_x, max_y, color.getRGB()));
    }

    @Override
    public void fill_gradient(int x1, int y1, int x2, int y2, Color color_from, Color color_to) {
        draw(() -> impl.fillGradient(x1, y1, x2, y2, color_from.getRGB(), color_to.getRGB()));
    }

    @Override
    public void h_line(int min_x, int max_x, int y, Color color) {
        draw(() -> impl.hLine(min_x, max_x, y, color.getRGB()));
    }

    @Override
    public void v_line(int x, int min_y, int max_y, Color color) {
        draw(() -> impl.vLine(x, min_y, max_y, color.getRGB()));
    }

    @Override
    public void render_outline(int x, int y, int width, int height, Color color) {
        draw(() -> impl.renderOutline(x, y, width, height, color.getRGB()));
    }

    @Override
    public void set_color(Color color) {
        // Reuses a per-thread four-float buffer, which getRGBComponents fills with red, green,
        // blue and alpha in 0..1; this applies even when the anchor is null.
        var comps = color.getRGBComponents(GET_COLOR_BUFFER.get());
        impl.setColor(comps[0], comps[1], comps[2], comps[3]);
    }

    @Override
    public int draw_string(String text, float x, float y, Color color, boolean drop_shadow) {
        // Written out instead of using draw because a value must be returned; invisible calls
        // report a width of 0.
        if (anchor == null) {
            return 0;
        }
        pushTransform();
        try {
            return impl.drawString(
                    font(),
                    parseText(text),
                    Mth.floor(x), Mth.floor(y),
                    color.getRGB(),
                    drop_shadow
            );
        } finally {
            popTransform();
        }
    }

    @Override
    public void draw_string_centered(String text, int x, int y, Color color) {
        draw(() -> impl.drawCenteredString(font(), parseText(text), x, y, color.getRGB()));
    }

    @Override
    public void draw_string_wrapped(String text, int x, int y, int line_width, Color color) {
        draw(() -> impl.drawWordWrap(font(), parseText(text), x, y, line_width, color.getRGB()));
    }

    @Override
    public void blit(String texture, int x, int y, int u, int v, int width, int height) {
        var location = parseTexture(texture);
        // Draws at z 0 and treats the texture as DEFAULT_TEXTURE_SIZE in both dimensions.
        draw(() -> impl.blit(location, x, y, 0, u, v, width, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE));
    }

    @Override
    public void blit(String texture, int x, int y, int width, int height, int z, float u, float v, float u_width, float v_height) {
        var location = parseTexture(texture);
        // Turns width/height and u_width/v_height into end coordinates for the inner blit, which
        // takes start and end pairs.
        draw(() -> ((GuiGraphicsAccessor) impl).invokeInnerBlit(location, x, x + width, y, y + height, z, u, u + u_width, v, v + v_height));
    }

    @Override
    protected void blitRegion1211(
            ResourceLocation texture,
            int x, int y, int width, int height,
            int u, int v, int u_width, int v_height,
            int texture_width, int texture_height
    ) {
        draw(() -> impl.blit(texture, x, y, width, height, u, v, u_width, v_height, texture_width, texture_height));
    }

    @Override
    public void render_item(ItemStack stack, int x, int y) {
        draw(() -> impl.renderItem(stack, x, y));
    }

    @Override
    public void render_item_decorations(ItemStack stack, int x, int y) {
        draw(() -> impl.renderItemDecorations(font(), stack, x, y));
    }

    @Override
    public void enable_scissor(int min_x, int min_y, int max_x, int max_y) {
        if (anchor == null) {
            // While invisible, a zero-sized scissor clips everything and keeps enable_scissor and
            // disable_scissor calls paired.
            impl.enableScissor(0, 0, 0, 0);
            return;
        }
        // Same anchor-then-script order as pushTransform, mapping local coordinates to screen
        // coordinates.
        var matrix = new Matrix4f(anchor).mul(currentTransform());
        var corner = new Vector3f();
        float screenMinX, screenMinY, screenMaxX, screenMaxY;

        // All four corners are mapped because rotation can tilt the rectangle; the scissor must be
        // the axis-aligned box around them.
        matrix.transformPosition(min_x, min_y, 0, corner);
        screenMinX = screenMaxX = corner.x;
        screenMinY = screenMaxY = corner.y;

        matrix.transformPosition(max_x, min_y, 0, corner);
        screenMinX = Math.min(screenMinX, corner.x);
        screenMinY = Math.min(screenMinY, corner.y);
        screenMaxX = Math.max(screenMaxX, corner.x);
        screenMaxY = Math.max(screenMaxY, corner.y);

        matrix.transformPosition(max_x, max_y, 0, corner);
        screenMinX = Math.min(screenMinX, corner.x);
        screenMinY = Math.min(screenMinY, corner.y);
        screenMaxX = Math.max(screenMaxX, corner.x);
        screenMaxY = Math.max(screenMaxY, corner.y);

        matrix.transformPosition(min_x, max_y, 0, corner);
        screenMinX = Math.min(screenMinX, corner.x);
        screenMinY = Math.min(screenMinY, corner.y);
        screenMaxX = Math.max(screenMaxX, corner.x);
        screenMaxY = Math.max(screenMaxY, corner.y);

        // Flooring the minimum and ceiling the maximum widens the box to whole pixels so partly
        // covered pixels stay unclipped.
        impl.enableScissor(
                Mth.floor(screenMinX),
                Mth.floor(screenMinY),
                Mth.ceil(screenMaxX),
                Mth.ceil(screenMaxY)
        );
    }

    @Override
    public void disable_scissor() {
        impl.disableScissor();
    }

    /**
     * Shared path for drawing calls: skipped while invisible, and the finally block pops the pose
     * even if the vanilla call throws.
     */
    private void draw(Runnable action) {
        if (anchor == null) {
            return;
        }
        pushTransform();
        try {
            action.run();
        } finally {
            popTransform();
        }
    }

    /**
     * Anchor first, then the script transform, so script translations and rotations act in the
     * scaled local space around the anchor.
     */
    private void pushTransform() {
        var anchor = Objects.requireNonNull(this.anchor, "anchor");
        var pose = impl.pose();
        pose.pushPose();
        pose.mulPose(anchor);
        pose.mulPose(currentTransform());
    }

    private void popTransform() {
        impl.pose().popPose();
    }

    private Matrix4f currentTransform() {
        return Objects.requireNonNull(this.transforms.peek(), "transform");
    }

    private static final ThreadLocal<float[]> GET_COLOR_BUFFER = ThreadLocal.withInitial(() -> new float[4]);

    private static Font font() {
        return Objects.requireNonNull(Minecraft.getInstance().font, "font");
    }
}
