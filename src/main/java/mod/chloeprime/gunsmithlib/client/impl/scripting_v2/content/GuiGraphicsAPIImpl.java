/*
 * Connects the script drawing API to a vanilla GuiGraphics, forwarding every call after converting
 * script values. Texture ids are parsed, java.awt.Color values are packed with getRGB, and text
 * goes through the inherited style stack before being drawn with the client font. Pose and scissor
 * calls change state on the wrapped object, and style calls change this instance's stack; later
 * draws use that state, so scripts must undo what they push or enable.
 */
package mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content;

import com.mojang.math.Axis;

import java.awt.Color;
import java.util.Locale;
import java.util.Objects;

import mod.chloeprime.gunsmithlib.mixin.client.minecraft.GuiGraphicsAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

public class GuiGraphicsAPIImpl extends AbstractGuiGraphicsAPIImpl {
    private final GuiGraphics impl;

    public GuiGraphicsAPIImpl(GuiGraphics impl) {
        // A null GuiGraphics fails here rather than at the first draw.
        this.impl = Objects.requireNonNull(impl, "impl");
    }

    @Override
    public int width() {
        return impl.guiWidth();
    }

    @Override
    public int height() {
        return impl.guiHeight();
    }

    @Override
    public void push_pose() {
        // translate, rotate and scale affect draws only until the matching pop_pose.
        impl.pose().pushPose();
    }

    @Override
    public void pop_pose() {
        impl.pose().popPose();
    }

    @Override
    public void translate(float x, float y, float z) {
        impl.pose().translate(x, y, z);
    }

    @Override
    public void rotate(String axis, float degrees) {
        // Axis names are case-insensitive, and the rotation is about the positive axis, in
        // degrees.
        Quaternionf quaternion = switch (axis.toLowerCase(Locale.ROOT)) {
            case "x" -> Axis.XP.rotationDegrees(degrees);
            case "y" -> Axis.YP.rotationDegrees(degrees);
            case "z" -> Axis.ZP.rotationDegrees(degrees);
            default -> throw new IllegalArgumentException("Invalid rotation axis: " + axis + " (expected x, y or z)");
        };
        impl.pose().mulPose(quaternion);
    }

    @Override
    public void scale(float x, float y, float z) {
        impl.pose().scale(x, y, z);
    }

    @Override
    public void fill(int min_x, int min_y, int max_x, int max_y, Color color) {
        // getRGB packs the color as a single ARGB int, alpha included, which is the format these
        // GuiGraphics calls take.
        impl.fill(min_x, min_y, max_x, max_y, color.getRGB());
    }

    @Override
    public void fill_gradient(int x1, int y1, int x2, int y2, Color color_from, Color color_to) {
        impl.fillGradient(x1, y1, x2, y2, color_from.getRGB(), color_to.getRGB());
    }

    @Override
    public void h_line(int min_x, int max_x, int y, Color color) {
        impl.hLine(min_x, max_x, y, color.getRGB());
    }

    @Override
    public void v_line(int x, int min_y, int max_y, Color color) {
        impl.vLine(x, min_y, max_y, color.getRGB());
    }

    @Override
    public void render_outline(int x, int y, int width, int height, Color color) {
        impl.renderOutline(x, y, width, height, color.getRGB());
    }

    @Override
    public void set_color(Color color) {
        // getRGBComponents fills the reused array with red, green, blue and alpha, each from 0 to
        // 1.
        var rgba = color.getRGBComponents(GET_COLOR_BUFFER.get());
        impl.setColor(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    @Override
    public int draw_string(String text, float x, float y, Color color, boolean drop_shadow) {
        // Coordinates are floored, so -0.5 draws at -1, not 0; the method returns drawString's
        // result.
        return impl.drawString(font(), parseText(text), Mth.floor(x), Mth.floor(y), color.getRGB(), drop_shadow);
    }

    @Override
    public void draw_string_centered(String text, int x, int y, Color color) {
        impl.drawCenteredString(font(), parseText(text), x, y, color.getRGB());
    }

    @Override
    public void draw_string_wrapped(String text, int x, int y, int line_width, Color color) {
        impl.drawWordWrap(font(), parseText(text), x, y, line_width, color.getRGB());
    }

    @Override
    public void blit(String texture, int x, int y, int u, int v, int width, int height) {
        // Uses a fixed z of 0 and a 256-pixel sheet, and the source region is the same size as the
        // target.
        impl.blit(parseTexture(texture), x, y, 0, u, v, width, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
    }

    /**
     * Goes through the accessor to the inner blit, which takes start and end coordinates. Each
     * size is therefore turned into an end point: x to x+width, and u to u+u_width.
     */
    @Override
    public void blit(String texture, int x, int y, int width, int height, int z, float u, float v, float u_width, float v_height) {
        ((GuiGraphicsAccessor) impl).invokeInnerBlit(
                parseTexture(texture),
                x, x + width, y, y + height, z,
                u, u + u_width, v, v + v_height
        );
    }

    @Override
    protected void blitRegion1211(ResourceLocation texture, int x, int y, int width, int height, int u, int v, int u_width, int v_height, int texture_width, int texture_height) {
        // In this form of blit, the u_width by v_height source is stretched to width by height;
        // the tiling code always passes equal sizes.
        impl.blit(texture, x, y, width, height, u, v, u_width, v_height, texture_width, texture_height);
    }

    @Override
    public void render_item(ItemStack stack, int x, int y) {
        impl.renderItem(stack, x, y);
    }

    @Override
    public void render_item_decorations(ItemStack stack, int x, int y) {
        impl.renderItemDecorations(font(), stack, x, y);
    }

    @Override
    public void enable_scissor(int min_x, int min_y, int max_x, int max_y) {
        // Clipping stays active until disable_scissor is called.
        impl.enableScissor(min_x, min_y, max_x, max_y);
    }

    @Override
    public void disable_scissor() {
        impl.disableScissor();
    }

    /**
     * Holds one buffer per thread, so set_color allocates nothing and calls on different threads
     * never share an array.
     */
    private static final ThreadLocal<float[]> GET_COLOR_BUFFER = ThreadLocal.withInitial(() -> new float[4]);
    private static Font font() {
        // Throws a NullPointerException before drawing if the client font is not yet set.
        return Objects.requireNonNull(Minecraft.getInstance().font, "font");
    }
}
