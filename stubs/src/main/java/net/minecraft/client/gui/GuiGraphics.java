// Stand-in for Minecraft: GuiGraphics is a renderer, so it is not rebuilt; it records what it is asked to draw, with the pose applied.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

import org.joml.Vector3f;

public class GuiGraphics {
	private final Minecraft minecraft;
	private final MultiBufferSource.BufferSource bufferSource;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.bufferSource = bufferSource;
	}
	public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
	public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
	public PoseStack pose() { return pose; }
	public void fill(int minX, int minY, int maxX, int maxY, int color) { draw("fill", minX, minY, maxX, maxY, "color=%08x".formatted(color)); }

	public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
		draw("gradient", minX, minY, maxX, maxY, "color=%08x..%08x".formatted(colorFrom, colorTo));
	}
	public void hLine(int minX, int maxX, int y, int color) { fill(Math.min(minX, maxX), y, Math.max(minX, maxX) + 1, y + 1, color); }
	public void vLine(int x, int minY, int maxY, int color) { fill(x, Math.min(minY, maxY) + 1, x + 1, Math.max(minY, maxY), color); }

	public void renderOutline(int x, int y, int width, int height, int color) {
		fill(x, y, x + width, y + 1, color);
		fill(x, y + height - 1, x + width, y + height, color);
		fill(x, y + 1, x + 1, y + height - 1, color);
		fill(x + width - 1, y + 1, x + width, y + height - 1, color);
	}
	public void setColor(float red, float green, float blue, float alpha) { RenderSystem.setShaderColor(red, green, blue, alpha); }

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		int width = font.width(text);
		draw("text", x, y, x + width, y + font.lineHeight, "\"%s\" color=%08x %s%s".formatted(text.getString(), color, text.getStyle(), dropShadow ? " shadow" : ""));
		return x + width + (dropShadow ? 1 : 0);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
		for (var line : font.split(text, lineWidth)) {
			drawString(font, Component.literal(line).setStyle(text.getStyle()), x, y, color, false);
			y += font.lineHeight;
		}
	}

	public void blit(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		innerBlit(texture, x, x + width, y, y + height, z, u / textureWidth, (u + width) / textureWidth, v / textureHeight, (v + height) / textureHeight);
	}

	public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
		innerBlit(texture, x, x + width, y, y + height, 0, u / textureWidth, (u + uWidth) / textureWidth, v / textureHeight, (v + vHeight) / textureHeight);
	}

	void innerBlit(ResourceLocation texture, int x1, int x2, int y1, int y2, int z, float minU, float maxU, float minV, float maxV) {
		draw("blit", x1, y1, x2, y2, "%s z=%d uv=(%.4f, %.4f)..(%.4f, %.4f)".formatted(texture, z, minU, minV, maxU, maxV));
	}

	/**
	 * Items are recorded by registry key alone, so stack count, components and model are not
	 * drawn.
	 */
	public void renderItem(ItemStack stack, int x, int y) {
		draw("item", x, y, x + 16, y + 16, String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		draw("decorations", x, y, x + 16, y + 16, String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
	}
	public void enableScissor(int minX, int minY, int maxX, int maxY) { bufferSource.add(new Drawn("scissor", minX, minY, maxX, maxY, "")); }
	public void disableScissor() { bufferSource.add(new Drawn("scissor_off", 0, 0, 0, 0, "")); }

	/**
	 * Only the two corners go through the pose, so a rotated pose is recorded as a pair of
	 * transformed corners, not as a rotated quad.
	 */
	private void draw(String kind, float x1, float y1, float x2, float y2, String detail) {
		var from = pose.last().transformPosition(new Vector3f(x1, y1, 0));
		var to = pose.last().transformPosition(new Vector3f(x2, y2, 0));
		bufferSource.add(new Drawn(kind, from.x, from.y, to.x, to.y, detail));
	}

	public record Drawn(String kind, float x1, float y1, float x2, float y2, String detail) {
		@Override public String toString() { return "%s (%.1f, %.1f)..(%.1f, %.1f) %s".formatted(kind, x1, y1, x2, y2, detail); }
	}
}
