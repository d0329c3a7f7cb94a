// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.client.gui.*;

public interface MultiBufferSource {
	class BufferSource implements MultiBufferSource {
		private final List<GuiGraphics.Drawn> batch = new ArrayList<>();
		public final List<GuiGraphics.Drawn> drawn = new ArrayList<>();
		public void add(GuiGraphics.Drawn entry) { batch.add(entry); }

		/**
		 * endBatch moves recorded entries into drawn instead of drawing them.
		 */
		public void endBatch() {
			drawn.addAll(batch);
			batch.clear();
		}
	}
}
