// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.*;

/**
 * Minecraft's Style also holds click and hover events, insertion and font, and keeps colour as a
 * TextColor.
 */
public record Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
	public static final Style EMPTY = new Style(null, null, null, null, null, null);

	public Style applyFormat(ChatFormatting format) {
		return switch (format) {
			case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
			case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
			case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
			case RESET -> EMPTY;
			default -> new Style(format, bold, italic, underlined, strikethrough, obfuscated);
		};
	}

	public Style applyTo(Style other) {
		return new Style(
				color != null ? color : other.color,
				bold != null ? bold : other.bold,
				italic != null ? italic : other.italic,
				underlined != null ? underlined : other.underlined,
				strikethrough != null ? strikethrough : other.strikethrough,
				obfuscated != null ? obfuscated : other.obfuscated);
	}
}
