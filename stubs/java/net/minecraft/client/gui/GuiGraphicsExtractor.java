// Stand-in of the host for this project: one frame's drawing calls, recorded (texts, items, sprites, fills) for tests to read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public record Text(String text, int x, int y, int color) {}
	public record Item(ItemStack stack, int x, int y) {}
	public record Sprite(Identifier id, int x, int y, int width, int height) {}
	public record Fill(int x0, int y0, int x1, int y1, int color) {}

	public final List<Text> texts = new ArrayList<>();
	public final List<Item> items = new ArrayList<>();
	public final List<Sprite> sprites = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	/** The tooltip asked for in this frame, or null. */
	public Component tooltip;
	public int strata;

	public void fill(int x0, int y0, int x1, int y1, int color) {
		fills.add(new Fill(x0, y0, x1, y1, color));
	}

	public void text(Font font, String text, int x, int y, int color) {
		texts.add(new Text(text, x, y, color));
	}

	public void text(Font font, Component text, int x, int y, int color) {
		text(font, text.getString(), x, y, color);
	}

	public void item(ItemStack stack, int x, int y) {
		items.add(new Item(stack, x, y));
	}

	/**
	 * Both blit forms keep only the texture id, position and drawn size; the pipeline, UV offsets
	 * and texture sizes are dropped, so which region of the texture a real draw would show cannot
	 * be read back from the record.
	 */
	public void blit(RenderPipeline pipeline, Identifier id, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		sprites.add(new Sprite(id, x, y, width, height));
	}

	public void blit(RenderPipeline pipeline, Identifier id, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight) {
		sprites.add(new Sprite(id, x, y, width, height));
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		sprites.add(new Sprite(sprite, x, y, width, height));
	}

	public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
		tooltip = text;
	}

	public void nextStratum() {
		strata++;
	}

	/** Every text drawn in this frame, joined by newlines (for tests). */
	public String allText() {
		StringBuilder sb = new StringBuilder();
		for (Text t : texts)
			sb.append(t.text()).append('\n');
		return sb.toString();
	}
}
