/*
 * Implements the script-facing drawing calls that do not depend on a concrete renderer, leaving
 * one primitive, blitRegion1211, to subclasses. Text calls share a stack of styles. push_format
 * and push_style stack a style merged onto the current top, pop_style removes it, and parseText
 * applies whatever is on top when text is drawn, so pushes and pops must be paired around the text
 * they affect. Texture calls parse the id, then either tile a region through blitRepeating1211 or
 * split a nine-sliced frame into caps and tiled strips. All of these end in blitRegion1211, using
 * a 256 by 256 sheet unless the caller passes a size.
 */
package mod.chloeprime.gunsmithlib.client.impl.scripting_v2.content;

import com.mojang.math.Divisor;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import mod.chloeprime.gunsmithlib.api.client.scripting_v2.content.GuiGraphicsAPI;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractGuiGraphicsAPIImpl implements GuiGraphicsAPI {

    /**
     * Sheet size assumed by every call that takes no texture_width and texture_height; every
     * nine-slice piece uses it.
     */
    protected static final int DEFAULT_TEXTURE_SIZE = 256;
    /**
     * The head of the deque (where peek, push and poll work) is the style in effect. Each entry
     * already contains every style beneath it, so popping restores the previous combination
     * exactly.
     */
    protected final Deque<Style> styles = new ArrayDeque<>();

    @Override
    public void push_format(String chat_formatting) {
        // The name lookup is case-insensitive, so "red" and "RED" match the same constant. valueOf
        // throws rather than returning null, which is why the catch is needed.
        ChatFormatting formatObj;
        try {
            formatObj = ChatFormatting.valueOf(chat_formatting.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            formatObj = null;
        }
        // Only the first character is consulted here, so any later characters are ignored. An
        // empty string skips this step and reaches the exception below.
        if (formatObj == null && !chat_formatting.isEmpty()) {
            // Fall back to the single-character formatting code
            formatObj = ChatFormatting.getByCode(chat_formatting.charAt(0));
        }
        if (formatObj == null) {
            throw new IllegalArgumentException("Unknown chat format: %s".formatted(chat_formatting));
        }
        // Starting from an empty style adds just this one format; push_style then merges it with
        // the current top.
        push_style(Style.EMPTY.applyFormat(formatObj));
    }

    @Override
    public void push_style(Style style) {
        // Fields set in the new style override those of the current top, and unset fields are
        // inherited from it. For example, pushing italic over a red entry stores red italic.
        var base = styles.isEmpty() ? Style.EMPTY : styles.peek();
        styles.push(style.applyTo(base));
    }

    @Override
    public void pop_style() {
        // poll returns null instead of throwing on an empty deque, so an extra pop is silently
        // ignored.
        styles.poll();
    }

    public Component parseText(String text) {
        // The text is used as a translation key, so a known key is localized and any other text is
        // shown as written.
        MutableComponent component = Component.translatable(text);
        // The text is unstyled when nothing has been pushed; otherwise the component takes the top
        // style.
        return styles.isEmpty() ? component : component.setStyle(styles.peek());
    }

    public static ResourceLocation parseTexture(String id) {
        // tryParse returns null for a malformed id, and that null is turned into an exception
        // here.
        var location = ResourceLocation.tryParse(id);
        if (location == null) {
            throw new IllegalArgumentException("Invalid texture id: " + id);
        }
        return location;
    }

    @Override
    public void blit_nine_sliced(
            String texture,
            int x, int y,
            int width, int height,
            int slice_size,
            int u, int v,
            int source_width, int source_height
    ) {
        // Uses the same slice size on all four sides.
        blit_nine_sliced(
                texture,
                x, y,
                width, height,
                slice_size, slice_size, slice_size, slice_size,
                u, v,
                source_width, source_height);
    }

    @Override
    public void blit_nine_sliced(
            String texture,
            int x, int y,
            int width, int height,
            int left_slice, int top_slice,
            int right_slice, int bottom_slice,
            int u, int v,
            int source_width, int source_height
    ) {
        var id = parseTexture(texture);

        // Slices may not exceed half of the target size
        left_slice = Math.min(left_slice, width / 2);
        right_slice = Math.min(right_slice, width / 2);
        top_slice = Math.min(top_slice, height / 2);
        bottom_slice = Math.min(bottom_slice, height / 2);

        // Clamping keeps opposite pieces from overlapping. The same values are also used as source
        // sizes, so a clamped slice takes less of the source border too; for example, width 10
        // with slice 8 gives slices of 5. When the target matches the source exactly, the whole
        // region is drawn once with no slicing.
        if (width == source_width && height == source_height) {
            blitRegion1211(id, x, y, width, height, u, v, width, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
        } else if (height == source_height) {
            // Only the width differs, giving a left cap, a middle strip tiled across the rest, and
            // a right cap taken from the source's right edge. For example, width 100, source_width
            // 20 and slices of 4 give caps of 4 at x and x+96 (from u and u+16) and a 92-wide
            // middle tiled from u+4 with a 12-wide source.
            blitRegion1211(id, x, y, left_slice, height, u, v, left_slice, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x + left_slice, y, width - left_slice - right_slice, height, u + left_slice, v, source_width - left_slice - right_slice, source_height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRegion1211(id, x + width - right_slice, y, right_slice, height, u + source_width - right_slice, v, right_slice, height, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
        } else if (width == source_width) {
            // Only the height differs, so the same three-piece split is done vertically.
            blitRegion1211(id, x, y, width, top_slice, u, v, width, top_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x, y + top_slice, width, height - top_slice - bottom_slice, u, v + top_slice, source_width, source_height - top_slice - bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRegion1211(id, x, y + height - bottom_slice, width, bottom_slice, u, v + source_height - bottom_slice, width, bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
        } else {
            // Both sizes differ, giving four fixed-size corners, four edge strips tiled along
            // their long side, and a center tiled both ways. They are drawn as the top row, then
            // the middle row, then the bottom row.
            blitRegion1211(id, x, y, left_slice, top_slice, u, v, left_slice, top_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x + left_slice, y, width - left_slice - right_slice, top_slice, u + left_slice, v, source_width - left_slice - right_slice, top_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRegion1211(id, x + width - right_slice, y, right_slice, top_slice, u + source_width - right_slice, v, right_slice, top_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);

            blitRepeating1211(id, x, y + top_slice, left_slice, height - top_slice - bottom_slice, u, v + top_slice, left_slice, source_height - top_slice - bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x + left_slice, y + top_slice, width - left_slice - right_slice, height - top_slice - bottom_slice, u + left_slice, v + top_slice, source_width - left_slice - right_slice, source_height - top_slice - bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x + width - right_slice, y + top_slice, right_slice, height - top_slice - bottom_slice, u + source_width - right_slice, v + top_slice, right_slice, source_height - top_slice - bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);

            blitRegion1211(id, x, y + height - bottom_slice, left_slice, bottom_slice, u, v + source_height - bottom_slice, left_slice, bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRepeating1211(id, x + left_slice, y + height - bottom_slice, width - left_slice - right_slice, bottom_slice, u + left_slice, v + source_height - bottom_slice, source_width - left_slice - right_slice, bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
            blitRegion1211(id, x + width - right_slice, y + height - bottom_slice, right_slice, bottom_slice, u + source_width - right_slice, v + source_height - bottom_slice, right_slice, bottom_slice, DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
        }

    }

    @Override
    public void blit_repeating(String texture, int x, int y, int width, int height, int u, int v, int source_width, int source_height) {
        blit_repeating(
                texture,
                x, y,
                width, height,
                u, v,
                source_width, source_height,
                DEFAULT_TEXTURE_SIZE, DEFAULT_TEXTURE_SIZE);
    }

    @Override
    public void blit_repeating(
            String texture,
            int x, int y,
            int width, int height,
            int u, int v,
            int source_width, int source_height,
            int texture_width, int texture_height
    ) {
        blitRepeating1211(
                parseTexture(texture),
                x, y,
                width, height,
                u, v,
                source_width, source_height,
                texture_width, texture_height);
    }

    /**
     * Draws the source region (u, v, u_width, v_height) into the rectangle (x, y, width, height)
     * on a texture_width by texture_height sheet; it is the only drawing primitive this class
     * needs from a subclass.
     */
    protected abstract void blitRegion1211(ResourceLocation texture, int x, int y, int width, int height, int u, int v, int u_width, int v_height, int texture_width, int texture_height);

    /**
     * Tiles the source region over the target area, splitting it into evenly sized
     * columns and rows and centering each tile within the source region.
     */
    private void blitRepeating1211(
            ResourceLocation texture,
            int x, int y,
            int width, int height,
            int u, int v,
            int source_width, int source_height,
            int texture_width, int texture_height
    ) {
        // A zero-width middle strip ends here, for example an even width whose slices are both
        // clamped to half of it. The check also keeps source_width and source_height from being
        // zero in the divisions below.
        if (width <= 0 || height <= 0 || source_width <= 0 || source_height <= 0) {
            // Cannot render 0-sized sprite.
            return;
        }

        // This is the ceiling of width / source_width, so no column is wider than the source. For
        // example, width 50 with source 20 gives 49/20+1 = 3 columns, which Divisor splits into
        // whole widths of 16 or 17 summing to 50.
        var columnCount = (width - 1) / source_width + 1;
        var columns = new Divisor(width, columnCount);
        var colX = x;
        while (columns.hasNext()) {
            var columnWidth = columns.nextInt();
            // Columns narrower than the source sample its middle: a 16-wide column over a 20-wide
            // source starts 2 pixels in.
            var colUOffset = (source_width - columnWidth) / 2;
            var columnU = u + colUOffset;
            // The row split is the same for every column; it is simply recomputed inside the loop.
            var rowCount = (height - 1) / source_height + 1;
            var rows = new Divisor(height, rowCount);
            var rowY = y;
            while (rows.hasNext()) {
                var rowHeight = rows.nextInt();
                var rowVOffset = (source_height - rowHeight) / 2;
                var columnV = v + rowVOffset;
                blitRegion1211(
                        texture,
                        colX, rowY,
                        columnWidth, rowHeight,
                        columnU, columnV,
                        columnWidth, rowHeight,
                        texture_width, texture_height);
                // Advancing by each piece's actual size leaves no gaps, since the Divisor parts
                // add up to the full height, and likewise for width below.
                rowY += rowHeight;
            }
            colX += columnWidth;
        }
    }
}
