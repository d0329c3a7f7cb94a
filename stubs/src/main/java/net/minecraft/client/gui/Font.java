// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;

public class Font {
	public final int lineHeight = 9;
	/**
	 * Every character counts as 6 pixels wide, unlike the game's per-glyph widths.
	 */
	public int width(String text) { return text.length() * 6; }
	public int width(Component text) { return width(text.getString()); }

	public List<String> split(Component text, int maxWidth) {
		var lines = new ArrayList<String>();
		var line = new StringBuilder();
		for (var word : text.getString().split(" ")) {
			if (line.length() > 0 && width(line + " " + word) > maxWidth) {
				lines.add(line.toString());
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		lines.add(line.toString());
		return lines;
	}
}
