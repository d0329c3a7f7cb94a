/*
 * Declares the drawing calls a gun script gets. These are pose transforms, a stack of text styles,
 * fills and lines, text, textured blits in plain, nine-sliced and repeating forms, item rendering
 * and a scissor region. Pushes pair with pops: pose pushes with pop_pose, and both style and
 * format pushes with pop_style. The tests show nested styles combining, and popping an empty style
 * stack leaving the empty style.
 */
package mod.chloeprime.gunsmithlib.api.client.scripting_v2.content;

import java.awt.Color;

import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;

/**
 * What a gun script can draw with. Lua calls these methods by these names.
 */
public interface GuiGraphicsAPI {
    int width();

    int height();

    void push_pose();

    void pop_pose();

    void translate(float x, float y, float z);

    void rotate(String axis, float degrees);

    void scale(float x, float y, float z);

    /**
     * Accepts a formatting by name or code, such as Dark_Red or lx (bold) in the tests. An unknown
     * value such as zz, or an empty string, throws IllegalArgumentException.
     */
    void push_format(String chat_formatting);

    void push_style(Style style);

    void pop_style();

    void fill(int min_x, int min_y, int max_x, int max_y, Color color);

    void fill_gradient(int x1, int y1, int x2, int y2, Color color_from, Color color_to);

    void h_line(int min_x, int max_x, int y, Color color);

    void v_line(int x, int min_y, int max_y, Color color);

    void render_outline(int x, int y, int width, int height, Color color);

    void set_color(Color color);

    int draw_string(String text, float x, float y, Color color, boolean drop_shadow);

    void draw_string_centered(String text, int x, int y, Color color);

    void draw_string_wrapped(String text, int x, int y, int line_width, Color color);

    void blit(String texture, int x, int y, int u, int v, int width, int height);

    void blit(String texture, int x, int y, int width, int height, int z, float u, float v, float u_width, float v_height);

    /**
     * Splits only along axes where target and source sizes differ. A 16×16 target over a 16×16
     * source is one blit.
     */
    void blit_nine_sliced(String texture, int x, int y, int width, int height, int slice_size, int u, int v, int source_width, int source_height);

    void blit_nine_sliced(String texture, int x, int y, int width, int height, int left_slice, int top_slice, int right_slice, int bottom_slice, int u, int v, int source_width, int source_height);

    /**
     * Tiles are fitted to the area. The test shows 50 pixels over a 16-wide source drawn as four
     * tiles of 12, 13, 12 and 13.
     */
    void blit_repeating(String texture, int x, int y, int width, int height, int u, int v, int source_width, int source_height);

    void blit_repeating(String texture, int x, int y, int width, int height, int u, int v, int source_width, int source_height, int texture_width, int texture_height);

    void render_item(ItemStack stack, int x, int y);

    void render_item_decorations(ItemStack stack, int x, int y);

    void enable_scissor(int min_x, int min_y, int max_x, int max_y);

    void disable_scissor();
}
