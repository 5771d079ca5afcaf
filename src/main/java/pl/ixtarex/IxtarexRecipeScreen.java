package pl.ixtarex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Recipe card for one item, built from {@link RecipePages}. Left/right arrows page between
 * several recipes for one item.
 */
public class IxtarexRecipeScreen extends Screen {
	private static final int W = 220;
	private static final int H = 230;
	private static final int PAD = 6;
	private static final int LINE_H = 11;

	/** Inner width of the recipe panel; the panel adds {@link #PAD} on each side. */
	private static final int PIC_W = 120;

	/** Cycle interval for tag/variant slots (ms). */
	private static final long TAG_CYCLE_MS = 1000;
	/** Slower interval for the fuel slot — it cycles through many items. */
	private static final long FUEL_CYCLE_MS = 2000;

	/** Texture ids for the card pieces. */
	private static Identifier tex(String name) {
		return Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/recipe/" + name + ".png");
	}

	private static final Identifier ARROW = tex("arrow");

	private static final Identifier ARROW_FILL = tex("smelt_arrow");
	private static final Identifier FLAME = tex("smelt_flame");
	private static final Identifier FLAME_BG = tex("smelt_flame_bg");

	/** Tags and the popup image that shows what each tag can be. */
	private record Popup(Identifier tex, int texW, int texH) {}

	private static final Map<String, Popup> POPUPS = Map.of(
			"#minecraft:planks", new Popup(tex("any_plank"), 728, 164),
			"#ixtarex:clay_mugs", new Popup(tex("any_mug"), 728, 164),
			"#minecraft:dyes", new Popup(tex("any_dye"), 753, 172));
	private static final int POPUP_W = 182;
	private static final int POPUP_H = 41;

	/** Friendly names for tags that are not tied to one item, so the legend can label them. */
	private static final Map<String, String> TAG_NAMES = Map.of(
			"#minecraft:planks", "gui.ixtarex.recipe.planks",
			"#minecraft:wooden_fences", "gui.ixtarex.recipe.fences",
			"#minecraft:wooden_trapdoors", "gui.ixtarex.recipe.trapdoors",
			"#ixtarex:clay_mugs", "gui.ixtarex.recipe.mug",
			"#ixtarex:pumpkin_knives", "gui.ixtarex.recipe.knife",
			"#minecraft:dyes", "gui.ixtarex.recipe.dye");

	/** Items that work as a smelting fuel — cycled through in the fuel slot. */
	private static final Item[] FUEL_ITEMS = {
		Items.COAL, Items.CHARCOAL, Items.COAL_BLOCK, Items.LAVA_BUCKET,
		Items.BLAZE_ROD, Items.DRIED_KELP_BLOCK,
		Items.OAK_LOG, Items.SPRUCE_LOG, Items.BIRCH_LOG, Items.JUNGLE_LOG,
		Items.ACACIA_LOG, Items.DARK_OAK_LOG, Items.CHERRY_LOG, Items.MANGROVE_LOG,
		Items.OAK_PLANKS, Items.SPRUCE_PLANKS, Items.BIRCH_PLANKS, Items.JUNGLE_PLANKS,
		Items.ACACIA_PLANKS, Items.DARK_OAK_PLANKS, Items.CHERRY_PLANKS, Items.MANGROVE_PLANKS,
		Items.STICK, Items.BAMBOO, Items.BOWL, Items.OAK_SLAB,
		Items.CRAFTING_TABLE, Items.CHEST, Items.BOOKSHELF, Items.WOODEN_PICKAXE, Items.WOODEN_SWORD,
	};

	/** Sentinel tokens for the synthetic fuel and result slots. */
	private static final String FUEL = "FUEL";
	private static final String RESULT = "RESULT";

	/** A slot: its box, its image token (real item id, an "#tag", or a sentinel) and the concrete stacks it can show. */
	private record Slot(int x, int y, int size, String token, List<ItemStack> stacks, long cycleMs) {}

	public static boolean has(String itemKey) {
		return RecipePages.PAGES.containsKey(itemKey);
	}

	/** The {@code item.ixtarex.*} language key for an item in the crafting list. */
	private static String nameKeyFor(String itemKey) {
		for (String[] r : CraftedItems.ROWS) {
			if (r[0].equals(itemKey)) return r[1];
		}
		return "item.ixtarex." + itemKey;
	}

	static Item itemOf(String id) {
		int c = id.indexOf(':');
		// An id without a namespace is read as a minecraft item.
		Identifier ident = c < 0
				? Identifier.fromNamespaceAndPath("minecraft", id)
				: Identifier.fromNamespaceAndPath(id.substring(0, c), id.substring(c + 1));
		return BuiltInRegistries.ITEM.getValue(ident);
	}

	/**
	 * Resolve a slot token into its concrete stack options: a real item is just itself; a tag
	 * expands into every member of {@link RecipePages#TAGS} so the slot can cycle through them.
	 * Sentinels (empty, {@link #FUEL}) are handled by the caller.
	 */
	static List<ItemStack> resolve(String token) {
		List<ItemStack> out = new ArrayList<>();
		// A null or empty token means an empty cell and gives no stacks. pick then returns EMPTY
		// for it.
		if (token == null || token.isEmpty()) return out;
		List<String> ids = token.startsWith("#")
				? RecipePages.TAGS.getOrDefault(token, List.of())
				: List.of(token);
		for (String id : ids) {
			Item item = itemOf(id);
			// Air entries are dropped, so a tag whose ids all resolve to air gives an empty list.
			if (item != Items.AIR) out.add(new ItemStack(item));
		}
		return out;
	}

	/** Pick the stack to draw this frame — tags cycle through their options, real items don't. */
	private static ItemStack pick(List<ItemStack> stacks, long cycleMs) {
		if (stacks.isEmpty()) return ItemStack.EMPTY;
		if (stacks.size() == 1) return stacks.get(0);
		// All slots with the same interval switch together, since the index comes from the wall
		// clock. For example, at 1000 ms and 3 options, t = 5500 ms gives 5 % 3 = 2.
		return stacks.get((int) ((System.currentTimeMillis() / cycleMs) % stacks.size()));
	}

	/** Display name for a slot token — a translated tag label, or the resolved item's hover name. */
	static Component nameOf(String token) {
		if (token.startsWith("#")) {
			String key = TAG_NAMES.get(token);
			// A tag with no label in TAG_NAMES shows its raw id without the '#'.
			return key != null ? Lang.tr(key) : Component.literal(token.substring(1));
		}
		List<ItemStack> stacks = resolve(token);
		return stacks.isEmpty() ? Component.literal(token) : stacks.get(0).getHoverName();
	}

	private final String itemKey;
	private final List<RecipePages.Page> pages;
	private int index;
	private RecipePages.Page page;
	private final List<Slot> slots = new ArrayList<>();
	private ItemStack result = ItemStack.EMPTY;
	/** Layout geometry filled in by {@link #buildLayout()} for the current page. */
	private int picH = 58;
	private int arrowX = 63;
	private int arrowY = 22;
	private int resultX = 92;
	private int resultY = 16;
	private int left, top;
	private int legendLines;

	/** Recipes passed through by click-throughs (item key + page), so Back returns there, not the list. */
	private static final List<String> TRAIL = new ArrayList<>();

	/** Open a recipe from the LIST — starts a fresh trail, so Back goes to the craft list, not a stale recipe. */
	public static IxtarexRecipeScreen fresh(String itemKey) {
		// TRAIL is static and shared by every recipe screen, so it must be reset whenever a recipe
		// is entered from the list.
		TRAIL.clear();
		return new IxtarexRecipeScreen(itemKey);
	}

	public IxtarexRecipeScreen(String itemKey) {
		this(itemKey, 0);
	}

	public IxtarexRecipeScreen(String itemKey, int pageIndex) {
		super(Lang.tr(nameKeyFor(itemKey)));
		this.itemKey = itemKey;
		this.pages = RecipePages.PAGES.get(itemKey);
		// Requires has(itemKey) and at least one page. An out-of-range pageIndex is clamped, so a
		// stale Back entry still opens a valid page.
		this.index = Math.max(0, Math.min(pageIndex, pages.size() - 1));
		this.page = pages.get(index);
		buildLayout();
	}

	/** The item key a slot links to, if it is a ixtarex item with its own recipe page. */
	private String navKey(Slot s) {
		String t = s.token();
		if (t.startsWith("ixtarex:")) {
			String k = t.substring("ixtarex:".length());
			// Skips links to the item already shown, so a slot never reopens its own page.
			if (has(k) && !k.equals(itemKey)) return k;
		}
		return null;
	}

	/** Go back: the recipe we came from (with its page), or the craft list at the bottom of the trail. */
	private void goBack() {
		if (!TRAIL.isEmpty()) {
			// Trail entries are "itemKey|pageIndex". The split is a regex, so the pipe is escaped,
			// and item keys must not contain '|'.
			String[] p = TRAIL.remove(TRAIL.size() - 1).split("\\|");
			IxtarexGuideScreen.show(new IxtarexRecipeScreen(p[0], Integer.parseInt(p[1])));
		} else {
			IxtarexGuideScreen.show(new IxtarexCraftScreen());
		}
	}

	/** Jump to another recipe page of the SAME item (no trail entry — it replaces this one). */
	private void setPage(int newIndex) {
		// floorMod wraps both ways: -1 goes to the last page, and pages.size() goes back to 0.
		index = Math.floorMod(newIndex, pages.size());
		page = pages.get(index);
		slots.clear();
		// Reset layout geometry to defaults — buildLayout() only sets what each kind cares about
		// and would otherwise inherit a previous page's value.
		picH = 58;
		arrowX = 63;
		arrowY = 22;
		resultX = 92;
		resultY = 16;
		buildLayout();
		rebuildWidgets();
	}

	private void buildLayout() {
		Item item = itemOf(page.result());
		this.result = new ItemStack(item, page.count());
		String[] c = page.cells();
		switch (page.kind()) {
			case GRID -> {
				for (int i = 0; i < 9; i++) {
					// Needs at least 9 cells. Slots sit on an 18px pitch, so cell 4 (centre) lands
					// at (20, 20).
					slots.add(new Slot(2 + 18 * (i % 3), 2 + 18 * (i / 3), 18, c[i], resolve(c[i]), TAG_CYCLE_MS));
				}
			}
			case SMELT -> {
				// Input on top, fuel below it, arrow beside the input, result next to it.
				picH = 58;
				arrowX = 48;
				arrowY = 20;
				// Input on top.
				slots.add(new Slot(2, 2, 18, c[0], resolve(c[0]), TAG_CYCLE_MS));
				// Fuel under input.
				List<ItemStack> fuels = new ArrayList<>();
				for (Item f : FUEL_ITEMS) fuels.add(new ItemStack(f));
				// The fuel slot cycles at the slower interval and uses the FUEL token, so it has
				// no recipe link and its hover shows the current fuel's name.
				slots.add(new Slot(2, 38, 18, FUEL, fuels, FUEL_CYCLE_MS));
			}
			case SMITH -> {
				// Three ingredient slots in a line, arrow + result to the right.
				picH = 46;
				arrowX = 64;
				arrowY = 8;
				resultY = 2;
				for (int i = 0; i < 3; i++) {
					// Needs at least 3 cells. A 20px pitch leaves a 2px gap between the 18px
					// boxes.
					slots.add(new Slot(2 + 20 * i, 6, 18, c[i], resolve(c[i]), TAG_CYCLE_MS));
				}
			}
		}
		// The result.
		slots.add(new Slot(resultX, resultY, 26, RESULT, List.of(result), TAG_CYCLE_MS));
	}

	/** The recipe panel (border + slots + arrow) — everything below the title. */
	private int panelW() {
		return PIC_W + PAD * 2;
	}

	private int panelH() {
		return picH + PAD * 2;
	}

	private int panelX() {
		return left + (W - panelW()) / 2;
	}

	private int panelY() {
		return top + 46;
	}

	/** The ingredient-list box sits just below the panel; the 〈Back〉 button anchors at the footer. */
	private int legendY() {
		// Gap between the crafting panel and the ingredient list.
		return panelY() + panelH() + 8;
	}

	@Override
	protected void init() {
		// Recomputed on every init, including after a resize. The background and hover code read
		// these fields.
		left = (width - W) / 2;
		top = (height - H) / 2;

		// Title: centred on one line when it fits, otherwise wrapped between the left edge and the corner icons.
		Component title = this.title.copy().withStyle(Theme.titleStyle());
		int tx = (W - font.width(title)) / 2;
		// Wrap the title to 10px lines so a long name fits the frame (5px up-step per added line).
		int titlePx = font.width(title);
		int tLeft = left + 10;
		int tRight = left + W - 54;
		// Fits on one line only if the centred title ends left of the corner icons, 54px from the
		// card's right edge.
		if (tx + titlePx <= tRight - left) {
			addRenderableWidget(new StringWidget(left + tx, top + 16, titlePx, 10, title, font));
		} else {
			List<String> tlines = new ArrayList<>();
			StringBuilder cur = new StringBuilder();
			for (String w : this.title.getString().split(" ")) {
				String cand = cur.length() == 0 ? w : cur + " " + w;
				// The first word always goes on the line, so a single over-long word gets a line
				// to itself instead of an empty line.
				if (cur.length() > 0 && font.width(Component.literal(cand)
						.withStyle(Theme.titleStyle())) > tRight - tLeft) {
					tlines.add(cur.toString());
					cur = new StringBuilder(w);
				} else cur = new StringBuilder(cand);
			}
			tlines.add(cur.toString());
			// Each extra line moves the start up 5px, keeping the block centred on top + 16. For
			// example, 3 lines start at top + 6.
			int ty = top + 16 - (tlines.size() - 1) * 5;
			for (String ln : tlines) {
				Component c = Component.literal(ln)
						.withStyle(Theme.titleStyle());
				int lx = (tLeft + (tRight - tLeft - font.width(c)) / 2);
				addRenderableWidget(new StringWidget(lx, ty, font.width(c), 10, c, font));
				ty += 10;
			}
		}

		int panelX = panelX();
		int panelY = panelY();
		int ox = panelX + PAD, oy = panelY + PAD;
		// Result count — lower-right of the result slot.
		if (page.count() > 1) {
			Component c = Component.literal("x" + page.count()).withStyle(ChatFormatting.WHITE);
			int cw = font.width(c);
			// Right-aligns the count 2px inside the 26px result box, just under the icon.
			addRenderableWidget(new StringWidget(ox + resultX + 24 - cw, oy + resultY + 16, cw, 9, c,
					font));
		}
		if (page.kind() == RecipePages.Kind.SMITH) {
			// Caption beside the smithing table icon.
			Component n = Component.translatable("block.minecraft.smithing_table")
					.withStyle(Theme.dimStyle());
			addRenderableWidget(new StringWidget(ox + 22, oy + 33, font.width(n), 10, n, font));
		}
		if (page.kind() == RecipePages.Kind.SMELT) {
			// Time is in ticks and shown as whole seconds. For example, 200 → "10s", and 30 → "1s"
			// after truncation.
			Component time = Component.literal((page.time() / 20) + "s").withStyle(Theme.dimStyle());
			addRenderableWidget(new StringWidget(ox + 52, oy + 49,
					font.width(time), 9, time,
					font));
			Component xp = Component.literal(page.xp() + " XP").withStyle(Theme.dimStyle());
			int xw = font.width(xp);
			// Right-aligned to x = 118 of the 120px inner panel width.
			addRenderableWidget(new StringWidget(ox + 118 - xw, oy + 2, xw, 9, xp, font));
		}

		// Ingredient legend — below the panel; 〈Back〉 sits just under it on the slim footer.
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (String c : page.cells()) {
			// The LinkedHashMap keeps first-seen order, and merge sums repeats. Three plank cells
			// become one "planks 3" line.
			if (!c.isEmpty()) counts.merge(c, 1, Integer::sum);
		}
		// The smelting fuel line is one extra row. extractBackground sizes the legend box from
		// this count.
		legendLines = counts.size() + (page.kind() == RecipePages.Kind.SMELT ? 1 : 0);
		int y = legendY() + 5;
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			Component line = Component.literal("- ").append(nameOf(e.getKey()))
					.append(" " + e.getValue()).withStyle(ChatFormatting.GRAY);
			addRenderableWidget(
					new StringWidget(left + 26, y, font.width(line), 10, line, font));
			y += LINE_H;
		}
		if (page.kind() == RecipePages.Kind.SMELT) {
			Component fuel = Component.literal("- ").append(Component.translatable("gui.ixtarex.recipe.fuel"))
					.withStyle(ChatFormatting.GRAY);
			addRenderableWidget(
					new StringWidget(left + 26, y, font.width(fuel), 10, fuel, font));
		}

		// Back — bottom-centre of the card.
		addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"), b -> goBack())
				.bounds(left + (W - 80) / 2, top + H - 28, 80, 20).build());

		addExtras(ox, oy);

		// Page arrows appear only when this item has more than one recipe variant.
		if (pages.size() > 1) {
			int by = top + H - 28;
			addRenderableWidget(Button.builder(Component.literal("<"), b -> setPage(index - 1))
					.bounds(left + (W - 80) / 2 - 24, by, 20, 20).build());
			addRenderableWidget(Button.builder(Component.literal(">"), b -> setPage(index + 1))
					.bounds(left + (W - 80) / 2 + 80 + 4, by, 20, 20).build());
			Component more = Component.literal((index + 1) + "/" + pages.size()).withStyle(Theme.dimStyle());
			addRenderableWidget(new StringWidget(left + (W - 80) / 2 + 80 + 28, by + 6, font.width(more), 10, more,
					font));
		}
	}

	/** Click-throughs on slots that link to another ixtarex recipe, plus the corner shortcut buttons. */
	private void addExtras(int ox, int oy) {
		// Slot click-throughs — invisible buttons over slots whose item has its own recipe page.
		for (Slot s : slots) {
			String target = navKey(s);
			if (target == null) continue;
			Button b = Button.builder(Component.empty(), btn -> {
				// Records this recipe and its page before jumping, so Back from the target returns
				// here.
				TRAIL.add(itemKey + "|" + index);
				IxtarexGuideScreen.show(new IxtarexRecipeScreen(target));
			}).bounds(ox + s.x(), oy + s.y(), 18, 18).build();
			b.setAlpha(0f);
			b.setTooltip(Tooltip.create(
					Component.empty().append(nameOf(s.token()))
							.append(Component.literal(Lang.text(
									"gui.ixtarex.ui.click_its_recipe", "\nClick to see its recipe")).withStyle(ChatFormatting.GRAY))));
			addRenderableWidget(b);
		}

		// Tiny corner buttons — toggle this item in the favorites, and pin the ingredient list.
		final int sx = left + W - 50;
		Button star = Button.builder(Component.empty(), b -> {
			Theme.toggleFavorite(itemKey);
			// Rebuilds the widgets so the tooltip text matches the new favorite state.
			rebuildWidgets();
		}).bounds(sx, top + 10, 18, 18).build();
		star.setAlpha(0f);
		star.setTooltip(Tooltip.create(Component.literal(
				Theme.favorites.contains(itemKey)
						? Lang.text("gui.ixtarex.ui.fav_remove", "Remove from favorites")
						: Lang.text("gui.ixtarex.ui.fav_add", "Add to favorites"))));
		addRenderableWidget(star);

		final int px = left + W - 21 - 7;
		Button pin = Button.builder(Component.empty(), b -> {
			if (Theme.isPinned(itemKey, index)) Theme.unpin();
			else Theme.pin(itemKey, index);
			// Rebuilds so the pin tooltip flips between pin and unpin.
			rebuildWidgets();
		}).bounds(px, top + 10, 18, 18).build();
		pin.setAlpha(0f);
		pin.setTooltip(Tooltip.create(Component.literal(
				Theme.isPinned(itemKey, index)
						? Lang.text("gui.ixtarex.ui.unpin_ing", "Unpin the ingredient list")
						: Lang.text("gui.ixtarex.ui.pin_ing", "Pin the ingredient list to the screen"))));
		addRenderableWidget(pin);
	}

	private static boolean in(int mx, int my, int x, int y, int w, int h) {
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor gfx, int mx, int my, float partialTick) {
		super.extractRenderState(gfx, mx, my, partialTick);
		int ox = panelX() + PAD, oy = panelY() + PAD;
		for (Slot s : slots) {
			if (!in(mx, my, ox + s.x(), oy + s.y(), s.size(), s.size())) continue;
			// A link slot already has a button tooltip, so drawing one here would double it.
			if (s.token().isEmpty() || navKey(s) != null) continue; // empty slot, or a link (its button tooltip covers it)
			// Some tag slots get a popup image; others get a one-line text tooltip.
			Popup popup = POPUPS.get(s.token());
			if (popup != null) {
				drawPopup(gfx, popup, mx, my);
			} else {
				Component name;
				if (s.token().startsWith("#")) {
					name = nameOf(s.token());
				} else {
					ItemStack st = pick(s.stacks(), s.cycleMs());
					// Nothing to name when the slot's stacks are empty.
					if (st.isEmpty()) return;
					name = st.getHoverName();
				}
				gfx.setTooltipForNextFrame(font, name, mx, my);
			}
			break;
		}
	}

	/** A tag's picture near the cursor, but always inside the screen. */
	private void drawPopup(GuiGraphicsExtractor gfx, Popup popup, int mx, int my) {
		// Sits 10px right of and below the cursor, but keeps 4px from the right/bottom edge and
		// 2px from the left/top. For example, width 300 clamps px to at most 114.
		int px = Math.max(2, Math.min(mx + 10, width - POPUP_W - 4));
		int py = Math.max(2, Math.min(my + 10, height - POPUP_H - 4));
		// Starts a new stratum so the popup and its border layer over what was drawn before it.
		gfx.nextStratum();
		// A 2px dark outer border, then a 1px light inner border under the image.
		gfx.fill(px - 2, py - 2, px + POPUP_W + 2, py + POPUP_H + 2, 0xFF100010);
		gfx.fill(px - 1, py - 1, px + POPUP_W + 1, py + POPUP_H + 1, 0xFFC6C6C6);
		// Shrinks the whole popup texture into the fixed POPUP_W×POPUP_H box. 728×164 is exactly
		// 4× (182×41), but the dye texture is scaled slightly unevenly.
		gfx.blit(RenderPipelines.GUI_TEXTURED, popup.tex(), px, py, 0f, 0f,
				POPUP_W, POPUP_H, popup.texW(), popup.texH(), popup.texW(), popup.texH());
	}

	/** One slot box: dark border, white bottom-right edge, grey fill. */
	private static void slotBox(GuiGraphicsExtractor gfx, int x, int y, int size) {
		gfx.fill(x, y, x + size, y + size, 0xFF373737);
		// The white overlay offset by 1 leaves the dark fill showing only on the top and left
		// edges. The grey fill then leaves white only on the bottom and right.
		gfx.fill(x + 1, y + 1, x + size, y + size, 0xFFFFFFFF);
		gfx.fill(x + 1, y + 1, x + size - 1, y + size - 1, 0xFF8B8B8B);
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor gfx, int mx, int my, float partialTick) {
		super.extractBackground(gfx, mx, my, partialTick);
		int x = left, y = top;

		// Card — nested border.
		gfx.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
		gfx.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
		gfx.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
		gfx.fill(x, y, x + W, y + H, Theme.paper());
		gfx.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
		gfx.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
		// Title underline.
		gfx.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
		gfx.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);

		int panelX = panelX(), panelY = panelY();
		int panelW = panelW(), panelH = panelH();
		// Panel: black border, grey and white edges, light grey fill.
		gfx.fill(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF000000);
		gfx.fill(panelX + 1, panelY + 1, panelX + panelW - 1, panelY + panelH - 1, 0xFF555555);
		// Fill order matters. Each fill paints over the last, leaving white on the top/left and
		// dark grey on the bottom/right as a bevel.
		gfx.fill(panelX + 1, panelY + 1, panelX + panelW - 2, panelY + panelH - 2, 0xFFFFFFFF);
		gfx.fill(panelX + 2, panelY + 2, panelX + panelW - 2, panelY + panelH - 2, 0xFFC6C6C6);
		int ox = panelX + PAD;
		int oy = panelY + PAD;
		// Draw every slot as a vanilla inventory/furnace slot.
		for (Slot s : slots) {
			slotBox(gfx, ox + s.x(), oy + s.y(), s.size());
		}
		// Arrow between the ingredients and the result.
		gfx.blit(RenderPipelines.GUI_TEXTURED, ARROW, ox + arrowX, oy + arrowY, 0, 0, 22, 15, 88, 60, 88, 60);
		if (page.kind() == RecipePages.Kind.SMELT) {
			drawSmelting(gfx, ox, oy);
		}
		// Stacks.
		for (Slot s : slots) {
			ItemStack st = pick(s.stacks(), s.cycleMs());
			if (!st.isEmpty()) {
				// Centres the 16px item icon: (26 - 16) / 2 = 5 in the result box, and 1 in an
				// 18px box.
				int off = (s.size() == 26) ? 5 : 1;
				gfx.item(st, ox + s.x() + off, oy + s.y() + off);
			}
		}
		// Smithing table icon in the lower part of the panel.
		if (page.kind() == RecipePages.Kind.SMITH) {
			gfx.item(new ItemStack(Items.SMITHING_TABLE), ox + 2, oy + 30);
		}

		// Corner favorite star and pin icons, showing the current state.
		Icons.star(gfx, left + W - 46, top + 14, Theme.favorites.contains(itemKey));
		Icons.pin(gfx, left + W - 21 - 3, top + 13, Theme.isPinned(itemKey, index));

		// Ingredient list sits under the recipe panel with a flat 1px border (not a nested frame),
		// so it reads as a clear divided region that scales with the number of ingredient rows.
		int legX = x + PAD + 10, legW = W - (PAD + 10) * 2, legH = legendLines * LINE_H + 8, legY = legendY();
		gfx.fill(legX, legY, legX + legW, legY + legH, 0xFF8A6A10);
		gfx.fill(legX + 1, legY + 1, legX + legW - 1, legY + legH - 1, Theme.legend());
	}

	/** Animate the flame + arrow fill by time so the loop reads as a live furnace. */
	private void drawSmelting(GuiGraphicsExtractor gfx, int ox, int oy) {
		// Smelt animation loops every 10s.
		final long CYCLE_MS = 10_000L;

		long now = System.currentTimeMillis();
		// Background flame — always drawn, 14×14, below the input slot.
		gfx.blit(RenderPipelines.GUI_TEXTURED, FLAME_BG, ox + 3, oy + 22, 0, 0, 14, 14, 14, 14, 14, 14);
		// Foreground flame: bottom-anchored, shrinking as the fuel burns down over each cycle.
		float phase = (now % CYCLE_MS) / (float) CYCLE_MS;
		// Round up and keep at least one lit row at the very bottom.
		int backPx = Math.max(1, Math.min(14, (int) Math.ceil((1f - phase) * 13f) + 1));
		// Source: bottom backPx rows of the flame sprite. Dest: bottom of the flame area.
		int destY = oy + 22 + (14 - backPx);
		// Reads the bottom backPx rows of the sprite and draws them at the bottom of the 14px
		// area, so the flame shrinks downward.
		int srcY = 14 - backPx;
		gfx.blit(RenderPipelines.GUI_TEXTURED, FLAME, ox + 3, destY, 0, srcY, 14, backPx, 14, backPx, 14, 14);

		// Progress arrow — left→right fill loops once per 10s.
		int w = (int) ((now % CYCLE_MS) / (float) CYCLE_MS * 22);
		// The arrow textures are 88×60, four times the 22×15 drawn size, so a w-pixel slice reads
		// w * 4 texture pixels.
		if (w > 0) gfx.blit(RenderPipelines.GUI_TEXTURED, ARROW_FILL, ox + arrowX, oy + arrowY, 0, 0, w, 15, w * 4, 60, 88, 60);
	}
}
