/*
 * Builds a paged board that lists the player's stored counters, one row per key, each with a 16x16
 * item icon and a translated "label: count" text. init reads the map through IxtarexStats.all,
 * measures the widest label and derives the column width, column count, rows per column and page
 * count from the screen size; it then places the title, row labels, language picker and navigation
 * buttons. extractBackground draws the framed panel and the icon cells, reusing the left, top,
 * rows and perPage values init computed, so init must run before it draws. Page buttons call
 * setPage, which clamps the page and rebuilds the widgets so init lays out the new page.
 */
package pl.ixtarex;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Stats board: a centred grid of rows, each with an item icon and a label
 * showing its count, split into pages when it does not fit on screen.
 */
public class IxtarexStatsScreen extends Screen {
	/**
	 * Panel width and height; the defaults are replaced in every init.
	 */
	private int w = 260, h = 298;
	private int left, top;
	/**
	 * page is the zero-based page shown and pages is the total, both set in init.
	 */
	private int page = 0, pages = 1;
	private LangPicker picker;

	public IxtarexStatsScreen() {
		this(0);
	}

	public IxtarexStatsScreen(int page) {
		super(Lang.tr("gui.ixtarex.stats.title"));
		this.page = page;
	}

	private static final int MIN_COL_W = 120;
	private int colW = MIN_COL_W;
	private static final int ROW_H = 20;
	/**
	 * Entries per column; rowX and rowY fill one column top to bottom before moving to the next.
	 */
	private int rows = 11;

	private static final String[] KEYS = {
			"kremowka", "chocolate_kremowka", "apple_kremowka", "watermelon_kremowka",
			"chorus_fruit_kremowka", "ender_pearl_kremowka", "pumpkin_kremowka", "carved_pumpkin_kremowka",
			"lantern_pumpkin_kremowka", "sweet_berry_kremowka", "carrot_kremowka", "golden_carrot_kremowka",
			"golden_kremowka", "big_kremowka", "wafel", "chocolate_wafel",
			"cinnamon", "rotten_cinnamon", "cloves", "dried_nutmeg", "dried_mace", "allspice_berry",
			"dried_allspice_berry", "rotten_allspice_berry", "star_anise_green", "star_anise_dried",
			"rotten_star_anise", "star_anise_seed", "coriander_leaves", "total"};

	private static Identifier texture(String key) {
		String name = switch (key) {
			// The total row borrows the plain kremowka icon, and the two wafels use separate icon
			// textures.
			case "total" -> "kremowka";
			case "wafel" -> "icon_wafel";
			case "chocolate_wafel" -> "icon_chocolate_wafel";
			default -> key;
		};
		return Identifier.fromNamespaceAndPath("ixtarex", "textures/item/" + name + ".png");
	}

	private int rowX(int i) {
		// i is the index on the current page; with rows of 8, entry 10 lands in column 1 at row 2,
		// so x is left + 8 + colW + 4.
		return left + 8 + (i / rows) * (colW + 4);
	}

	private int rowY(int i) {
		// The 46 pixels skip the title and the gold divider drawn at y 34 to 37.
		return top + 46 + (i % rows) * ROW_H;
	}

	// Entries per page: rows * cols.
	private int perPage = KEYS.length;

	private int pageStart() {
		return page * perPage;
	}

	private int pageEnd() {
		return Math.min(KEYS.length, pageStart() + perPage);
	}

	private void setPage(int p) {
		// Clamped to 0..pages-1, so prev and next cannot leave the range even when fired at an
		// end.
		page = Math.max(0, Math.min(pages - 1, p));
		rebuildWidgets();
	}

	private static int value(Map<String, Integer> data, String key) {
		return switch (key) {
			// Big kremowka shows the separately stored big_bites counter instead of its own key.
			case "big_kremowka" -> data.getOrDefault(IxtarexStats.BIG_BITES, 0);
			case "total" -> {
				int t = 0;
				for (String k : KEYS)
					if (k.endsWith("kremowka") && !k.equals("big_kremowka"))
						t += data.getOrDefault(k, 0);
				yield t;
			}
			default -> data.getOrDefault(key, 0);
		};
	}

	@Override
	protected void init() {
		// Without a client player, such as when no world is loaded, every row shows 0.
		Map<String, Integer> data = Minecraft.getInstance().player == null ? Map.of()
				: IxtarexStats.all(Minecraft.getInstance().player);

		Component[] texts = new Component[KEYS.length];
		int widest = 0;
		for (int i = 0; i < KEYS.length; i++) {
			String key = KEYS[i];
			texts[i] = Lang.tr("gui.ixtarex.stats." + key).append(": ")
					.append(Component.literal(String.valueOf(value(data, key))).withStyle(Theme.titleStyle()));
			widest = Math.max(widest, font.width(texts[i]));
		}

		// Grow columns to fit the longest translated label; cap the column count
		// by width, and derive the page size from the rows that fit on screen.
		colW = Math.max(MIN_COL_W, widest + 24 + 6);
		int availW = width - 16;
		// The 24 and 4 allow for the icon width and the gaps between columns, and the count is
		// kept between 1 and 4.
		int cols = Math.max(1, Math.min(4, (availW - 24 + 4) / (colW + 4)));
		// Height minus the title area, the nav area and a margin, but never fewer than 3 rows.
		int maxRows = Math.max(3, (height - 46 - 44 - 10) / ROW_H);
		// Use a single page when everything fits; otherwise split into pages.
		int singleRows = (KEYS.length + cols - 1) / cols;
		if (singleRows <= maxRows) {
			pages = 1;
			rows = singleRows;
		} else {
			// For 30 keys, 2 columns and maxRows of 10, pages = (30 + 19) / 20 = 2 and rows = (30
			// + 3) / 4 = 8, so perPage is 16 and the pages hold 16 and 14 entries rather than 20
			// and 10.
			pages = (KEYS.length + cols * maxRows - 1) / (cols * maxRows);
			// Spread the entries evenly over the pages.
			rows = (KEYS.length + cols * pages - 1) / (cols * pages);
		}
		perPage = rows * cols;
		// Clamped again because a resize can lower pages below the page kept from before.
		page = Math.max(0, Math.min(pages - 1, page));
		// The 12 extra pixels leave room for the page label above the buttons.
		int navH = pages > 1 ? 44 : 32;
		h = 46 + rows * ROW_H + navH;
		w = Math.max(260, cols * colW + (cols - 1) * 4 + 16);
		left = (width - w) / 2;
		top = (height - h) / 2;

		Component title = this.title.copy().withStyle(Theme.titleStyle());
		int titleWidth = font.width(title);
		addRenderableWidget(new StringWidget(left + (w - titleWidth) / 2, top + 16, titleWidth, 10, title, font));
		for (int i = pageStart(); i < pageEnd(); i++) {
			int li = i - pageStart();
			// Icon occupies x..x+20; the label starts at +24, clear of it.
			addRenderableWidget(new StringWidget(rowX(li) + 24, rowY(li) + 5, font.width(texts[i]), 10, texts[i], font));
		}
		final int curPage = page;
		// Placed just right of the panel but kept at least 40 pixels from the screen's right edge.
		picker = new LangPicker(Math.min(width - 38 - 2, left + w + 3 + 3 + 3), top);
		// Choosing a language reopens a new stats screen on the same page, captured here, so the
		// labels are built again.
		picker.init(this::addRenderableWidget, () -> IxtarexGuideScreen.show(new IxtarexStatsScreen(curPage)));
		int btnY = top + h - 28;
		addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
				b -> IxtarexGuideScreen.show(new IxtarexGuideScreen())).bounds(left + (w - 80) / 2, btnY, 80, 20)
				.build());
		if (pages > 1) {
			Button prev = Button.builder(Component.literal("<"), b -> setPage(page - 1))
					.bounds(left + (w - 80) / 2 - 26, btnY, 20, 20).build();
			Button next = Button.builder(Component.literal(">"), b -> setPage(page + 1))
					.bounds(left + (w + 80) / 2 + 6, btnY, 20, 20).build();
			// The arrows are greyed out at the first and last page.
			prev.active = page > 0;
			next.active = page < pages - 1;
			addRenderableWidget(prev);
			addRenderableWidget(next);
			Component label = Component.literal((page + 1) + " / " + pages).withStyle(Theme.titleStyle());
			int lw = font.width(label);
			addRenderableWidget(new StringWidget(left + (w - lw) / 2, btnY - 14, lw, 10, label, font));
		}
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractBackground(graphics, mouseX, mouseY, delta);
		int x = left, y = top;
		graphics.fill(x - 3, y - 3, x + w + 3, y + h + 3, Theme.frame0());
		graphics.fill(x - 2, y - 2, x + w + 2, y + h + 2, Theme.frame1());
		graphics.fill(x - 1, y - 1, x + w + 1, y + h + 1, Theme.frame2());
		graphics.fill(x, y, x + w, y + h, Theme.paper());
		graphics.fill(x + 3, y + 3, x + w - 3, y + h - 3, Theme.paper2());
		graphics.fill(x + 4, y + 4, x + w - 4, y + h - 4, Theme.paper());
		// Gold divider line under the title, with a darker line beneath it.
		graphics.fill(x + 8, y + 34, x + w - 8, y + 36, 0xFFE0B030);
		graphics.fill(x + 8, y + 36, x + w - 8, y + 37, 0xFF8A6A10);
		for (int i = pageStart(); i < pageEnd(); i++) {
			int li = i - pageStart();
			int rx = rowX(li), ry = rowY(li);
			graphics.fill(rx, ry, rx + colW, ry + ROW_H - 2, Theme.row());
			// Grey backing for the icon cell; the icon is then drawn 16 pixels square inside it.
			graphics.fill(rx + 1, ry + 1, rx + 21, ry + 17, 0xFF8B8B8B);
			graphics.blit(RenderPipelines.GUI_TEXTURED, texture(KEYS[i]), rx + 3, ry + 1, 0, 0, 16, 16, 16, 16);
		}
		picker.draw(graphics);
	}
}
