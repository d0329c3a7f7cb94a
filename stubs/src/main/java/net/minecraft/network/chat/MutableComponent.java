// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translated;
	private Style style = Style.EMPTY;

	MutableComponent(String text, boolean translated) {
		this.text = text;
		this.translated = translated;
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}
	public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.applyFormat(format)); }

	@Override public Style getStyle() { return style; }

	@Override public String getString() { return translated ? Language.getInstance().getOrDefault(text) : text; }

	/**
	 * Minecraft's toString gives a debug form, not the displayed text.
	 */
	@Override public String toString() { return getString(); }
}
