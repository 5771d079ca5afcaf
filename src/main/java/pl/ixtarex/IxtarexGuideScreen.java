/*
 * Shows the guide's main menu: a window of six category cards that each open their own screen,
 * three side cells left of the window (guide book, customization palette, changelog) and an exit
 * cell with a language picker to its right. Which side cells respond is decided once at
 * construction by unlock checks on the book item. The last book is kept statically, so screens
 * that come back here through the no-argument constructor keep the same unlocks. init places
 * buttons and extractBackground draws the art under them through the same position helpers and the
 * same Theme.order slot mapping, so both must change together.
 */
package pl.ixtarex;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Kremówki guide: category cards (each opens its own screen) plus unlockable side icons. */
public class IxtarexGuideScreen extends Screen {
  static final int W = 300, H = 194;
  /**
   * Cards are 92 x 66 px with 6 px between columns; cardY puts rows 74 px apart (66 + 8).
   */
  private static final int CARD_W = 92, CARD_H = 66, GAP = 6;
  static final int EXIT_GAP = 3, EXIT_SIZE = 38;
  private static final int ICON = 32;
  /** Texture under textures/gui/guide/. */
  private static Identifier icon(String name) {
    return Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/" + name + ".png");
  }

  private static final Identifier BOOK = icon("book");
  private static final Identifier TITLE = icon("title");
  private static final int TITLE_W = 144, TITLE_H = 16; // hand-drawn logo
  /**
   * ICONS and KEYS share category indices 0 to 5, which are also onCategory's ids; card slots
   * reach them through Theme.order.
   */
  private static final Identifier[] ICONS = {
    icon("fireworks"), icon("eaten_food"), icon("crafting_table"),
    icon("chocolate_bottle"), icon("golden_wafel"), icon("advancements")
  };
  private static final String[] KEYS = {
    "gui.ixtarex.guide.fireworks",
    "gui.ixtarex.guide.ixtarex",
    "gui.ixtarex.guide.crafting",
    "gui.ixtarex.guide.mugs",
    "gui.ixtarex.guide.golden_wafels",
    "gui.ixtarex.guide.advancements"
  };

  /** Guide-book icon in the top-left cell. */
  private static final Identifier GUIDE_ICON =
      Identifier.fromNamespaceAndPath("ixtarex", "textures/item/ixtarex_guide.png");
  /** Drawn size of the corner icons. */
  private static final int SIDE_ICON = 32;
  /** Unlockable changelog icon. */
  private static final Identifier CHANGELOG_ICON =
      Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/changelog.png");

  private static final Identifier PALETTE =
      Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/palette.png");
  private int left, top;

  /** Language picker, below the X. */
  private LangPicker picker;

  private final ItemStack book;
  private final boolean guideUnlocked;
  private final boolean customUnlocked;
  private final boolean changelogUnlocked;
  /** Last book the guide was opened with, reused by the no-argument constructor. */
  private static ItemStack lastBook = ItemStack.EMPTY;

  public IxtarexGuideScreen() {
    this(lastBook);
  }

  public IxtarexGuideScreen(ItemStack book) {
    super(Lang.tr("gui.ixtarex.guide.title"));
    lastBook = book;
    this.book = book;
    // Unlock flags are read only here, so an open screen keeps its state until a new one is built.
    this.guideUnlocked = GuideMergeRecipe.isMerged(book);
    this.customUnlocked = CustomizationMergeRecipe.isUnlocked(book);
    this.changelogUnlocked = ChangelogMergeRecipe.isUnlocked(book);
  }

  /** Top-left icon position (theme offset, clamped to the screen). */
  private int sideX() {
    // The base x puts the 38 px cell 9 px left of the window (3 px window frame, 3 px cell frame,
    // 3 px gap), plus the theme offset, clamped to [2, width - 40]. With left 100 and no offset it
    // is 53, so the cell's frame ends at 94, 3 px before the window frame at 97.
    return Math.max(2, Math.min(width - (SIDE_ICON + 6) - 2, left - 3 * 3 - (SIDE_ICON + 6) + Theme.guideDx));
  }

  private int sideY() {
    return Math.max(2, Math.min(height - (SIDE_ICON + 6) - 2, top + Theme.guideDy));
  }

  /** Palette position, below the Guide book icon (theme offset, clamped to the screen). */
  private int custX() {
    return Math.max(2, Math.min(width - (SIDE_ICON + 6) - 2, left - 3 * 3 - (SIDE_ICON + 6) + Theme.custDx));
  }

  /**
   * Side cells stack 48 px apart (38 px cell plus 10 px spacing): guide at top, palette at top +
   * 48, changelog at top + 96, each with its own theme offset.
   */
  private int custY() {
    return Math.max(
        2, Math.min(height - (SIDE_ICON + 6) - 2, top + (SIDE_ICON + 6) + 10 + Theme.custDy));
  }

  /** Changelog position, below the palette. */
  private int chgX() {
    return Math.max(2, Math.min(width - (SIDE_ICON + 6) - 2, left - 3 * 3 - (SIDE_ICON + 6) + Theme.chgDx));
  }

  private int chgY() {
    return Math.max(2, Math.min(height - (SIDE_ICON + 6) - 2, top + 96 + Theme.chgDy));
  }

  /** Exit-button position, just right of the contents window. */
  private int exitX() {
    // Mirrors the side cells on the right: 9 px past the window's right edge, clamped so the 38 px
    // cell stays on screen.
    return Math.max(2, Math.min(width - EXIT_SIZE - 2, left + W + 3 + 3 + 3 + Theme.exitDx));
  }

  private int exitY() {
    return Math.max(2, Math.min(height - EXIT_SIZE - 2, top + Theme.exitDy));
  }

  /** Opens the guide book. */
  private void openGuideBook() {
    show(new IxtarexGuideBookScreen());
  }

  public static void show(Screen screen) {
    Minecraft.getInstance().gui.setScreen(screen);
  }

  private static void onCategory(int categoryId) {
    // Ids outside 0 to 5 open nothing.
    if (categoryId == 0) show(new IxtarexFireworksScreen());
    else if (categoryId == 1) show(new IxtarexStatsScreen());
    else if (categoryId == 2) show(new IxtarexCraftScreen());
    else if (categoryId == 3) show(new IxtarexDrinksScreen());
    else if (categoryId == 4) show(new IxtarexGoldenScreen());
    else if (categoryId == 5) show(new IxtarexAdvancementsScreen());
  }

  /**
   * Centres the slot's row: inRow counts the cards in that row, at most 3, so a short last row is
   * centred too. With six cards each row is 3 * 92 + 2 * 6 = 288 px, starting at left + 6; slot 4
   * is row 1, column 1, at left + 104.
   */
  private int cardX(int slotIndex) {
    int inRow = Math.min(3, ICONS.length - (slotIndex / 3) * 3);
    int row = inRow * CARD_W + (inRow - 1) * GAP;
    return left + (W - row) / 2 + (slotIndex % 3) * (CARD_W + GAP);
  }

  private int cardY(int slotIndex) {
    // Rows start 46 px below the top, just under the header rule.
    return top + 46 + (slotIndex / 3) * (CARD_H + 8);
  }

  @Override
  protected void init() {
    left = (this.width - W) / 2;
    top = (this.height - H) / 2;
    for (int slotIndex = 0; slotIndex < ICONS.length; slotIndex++) {
      // The slot sets the position, but category i sets the label and action; extractBackground
      // draws the same category's icon on this slot.
      final int i = Theme.order[slotIndex];
      Button btn =
          Button.builder(Lang.tr(KEYS[i]), b -> onCategory(i))
              .bounds(cardX(slotIndex) + 6, cardY(slotIndex) + CARD_H - 24, CARD_W - 12, 20)
              .build();
      this.addRenderableWidget(btn);
    }
    // Guide-book entry: an invisible hitbox over the top-left icon.
    Button guideBtn = Button.builder(Component.empty(), b -> { if (guideUnlocked) openGuideBook(); })
        .bounds(sideX(), sideY(), SIDE_ICON + 6, SIDE_ICON + 6)
        .tooltip(Tooltip.create(Lang.tr(guideUnlocked
            ? "gui.ixtarex.guide.guide_open" : "gui.ixtarex.guide.guide_locked")))
        .build();
    guideBtn.setAlpha(0.0f); // click/tooltip-only hitbox; the art IS the icon
    this.addRenderableWidget(guideBtn);
    // Same pattern as the guide cell: always clickable and showing a tooltip, but the action runs
    // only when unlocked.
    Button palBtn = Button.builder(Component.empty(), b -> { if (customUnlocked) show(new IxtarexCustomScreen()); })
        .bounds(custX(), custY(), SIDE_ICON + 6, SIDE_ICON + 6)
        .tooltip(Tooltip.create(Lang.tr(customUnlocked
            ? "gui.ixtarex.guide.customization" : "gui.ixtarex.guide.customization_locked")))
        .build();
    palBtn.setAlpha(0.0f); // IS the icon
    this.addRenderableWidget(palBtn);
    Button chgBtn = Button.builder(Component.empty(), b -> { if (changelogUnlocked) show(new IxtarexChangelogScreen()); })
        .bounds(chgX(), chgY(), SIDE_ICON + 6, SIDE_ICON + 6)
        .tooltip(Tooltip.create(changelogUnlocked
            ? Lang.tr("gui.ixtarex.guide.changelog") : Lang.tr("gui.ixtarex.guide.changelog_locked")))
        .build();
    chgBtn.setAlpha(0.0f); // IS the icon
    this.addRenderableWidget(chgBtn);
    // Exit: a red X inside the frame right of the window.
    Component exit =
        Component.literal("X").withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
    // Sits 6 px inside the 38 px exit cell as a 26 px square.
    this.addRenderableWidget(
        Button.builder(exit, b -> onClose())
            .bounds(exitX() + 6, exitY() + 6, SIDE_ICON - 6, SIDE_ICON - 6)
            .build());
    // Language switch below the X (clamped so it stays on screen)
    picker = new LangPicker(exitX(), Math.min(height - 2 - EXIT_SIZE, exitY() + EXIT_SIZE + 10));
    // The picker's widgets join this screen's list; the second callback opens a fresh guide
    // screen, which reuses lastBook.
    picker.init(w -> this.addRenderableWidget(w), () -> show(new IxtarexGuideScreen()));
  }

  @Override
  public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    super.extractBackground(g, mouseX, mouseY, partialTick);
    int x = left, y = top;
    // Same layered frame as the guide book: three 1 px rings, then paper with a 3 px inner line.
    g.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
    g.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
    g.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
    g.fill(x, y, x + W, y + H, Theme.paper());
    g.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
    g.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());

    // frame behind the X button
    {
      int ex = exitX(), ey = exitY(), es = EXIT_SIZE;
      g.fill(ex - 3, ey - 3, ex + es + 3, ey + es + 3, Theme.frame0());
      g.fill(ex - 2, ey - 2, ex + es + 2, ey + es + 2, Theme.frame1());
      g.fill(ex - 1, ey - 1, ex + es + 1, ey + es + 1, Theme.frame2());
      g.fill(ex, ey, ex + es, ey + es, Theme.paper());
    }
    // picker is assigned only in init, so drawing relies on init having run first.
    picker.draw(g);

    // top-left icon cell: a 3px frame around the button's hitbox, with the art in its
    // center. Unlocked = theme frame; locked = gray frame and film.
    {
      int gx = sideX(), gy = sideY(), gs = SIDE_ICON + 6;
      g.fill(gx - 3, gy - 3, gx + gs + 3, gy + gs + 3, Theme.frame0());
      // Locked cells swap the theme's inner rings and paper for fixed grays; the outer ring keeps
      // the theme colour.
      g.fill(gx - 2, gy - 2, gx + gs + 2, gy + gs + 2, guideUnlocked ? Theme.frame1() : 0xFF55607A);
      g.fill(gx - 1, gy - 1, gx + gs + 1, gy + gs + 1, guideUnlocked ? Theme.frame2() : 0xFF8B93A5);
      g.fill(gx, gy, gx + gs, gy + gs, guideUnlocked ? Theme.paper() : 0xFFA8A8A8);
      int ix = gx + 3, iy = gy + 3; // 32px at a 3px inset
      // 16x16 source scaled up to the 32px tile
      g.blit(RenderPipelines.GUI_TEXTURED, GUIDE_ICON, ix, iy, 0, 0, 32, 32, 16, 16, 16, 16);
      if (!guideUnlocked) {
        g.fill(ix, iy, ix + 32, iy + 32, 0xB0808080); // gray film over the locked art
      }
    }
    // middle-left: the palette (customization tool)
    {
      int cx0 = custX(), cy0 = custY(), cs = SIDE_ICON + 6;
      g.fill(cx0 - 3, cy0 - 3, cx0 + cs + 3, cy0 + cs + 3, Theme.frame0());
      g.fill(cx0 - 2, cy0 - 2, cx0 + cs + 2, cy0 + cs + 2, customUnlocked ? Theme.frame1() : 0xFF55607A);
      g.fill(cx0 - 1, cy0 - 1, cx0 + cs + 1, cy0 + cs + 1, customUnlocked ? Theme.frame2() : 0xFF8B93A5);
      g.fill(cx0, cy0, cx0 + cs, cy0 + cs, customUnlocked ? Theme.paper() : 0xFFA8A8A8);
      int px0 = cx0 + 3, py0 = cy0 + 3;
      g.blit(RenderPipelines.GUI_TEXTURED, PALETTE, px0, py0, 0, 0, 32, 32, 16, 16, 16, 16);
      if (!customUnlocked) {
        g.fill(px0, py0, px0 + 32, py0 + 32, 0xB0808080);
      }
    }
    // changelog: gray frame and film until unlocked
    {
      int hx0 = chgX(), hy0 = chgY(), hs = SIDE_ICON + 6;
      g.fill(hx0 - 3, hy0 - 3, hx0 + hs + 3, hy0 + hs + 3, Theme.frame0());
      g.fill(hx0 - 2, hy0 - 2, hx0 + hs + 2, hy0 + hs + 2, changelogUnlocked ? Theme.frame1() : 0xFF55607A);
      g.fill(hx0 - 1, hy0 - 1, hx0 + hs + 1, hy0 + hs + 1, changelogUnlocked ? Theme.frame2() : 0xFF8B93A5);
      g.fill(hx0, hy0, hx0 + hs, hy0 + hs, changelogUnlocked ? Theme.paper() : 0xFFA8A8A8);
      int ix0 = hx0 + 3, iy0 = hy0 + 3;
      // The changelog art is drawn at its 32 px source size, unlike the 16 px guide and palette
      // textures that are scaled up.
      g.blit(RenderPipelines.GUI_TEXTURED, CHANGELOG_ICON, ix0, iy0, 0, 0, 32, 32, 32, 32, 32, 32);
      if (!changelogUnlocked) {
        g.fill(ix0, iy0, ix0 + 32, iy0 + 32, 0xB0808080);
      }
    }
    // The title below is centred at x + (300 - 144) / 2 = x + 78, y + 22 - 8 = y + 14.
    g.blit(RenderPipelines.GUI_TEXTURED, BOOK, x + 12, y + 7, 0, 0, 32, 32, 32, 32);
    g.blit(RenderPipelines.GUI_TEXTURED, BOOK, x + W - 12 - 32, y + 7, 0, 0, 32, 32, 32, 32);
    // hand-drawn title logo, centered
    g.blit(RenderPipelines.GUI_TEXTURED, TITLE, x + (W - TITLE_W) / 2, y + 22 - TITLE_H / 2,
        0, 0, TITLE_W, TITLE_H, TITLE_W, TITLE_H);
    g.fill(x + 8, y + 41, x + W - 8, y + 43, 0xFFE0B030);
    g.fill(x + 8, y + 43, x + W - 8, y + 44, 0xFF8A6A10);

    // The loop index is the slot; Theme.order[i] picks the category icon, matching the button init
    // placed on this slot.
    for (int i = 0; i < ICONS.length; i++) {
      int cx = cardX(i), cy = cardY(i);
      g.fill(cx, cy, cx + CARD_W, cy + CARD_H, 0xFF1F3F96);
      g.fill(cx + 1, cy + 1, cx + CARD_W - 1, cy + CARD_H - 1, 0xFFD8CAA0);
      g.fill(cx + 2, cy + 2, cx + CARD_W - 2, cy + CARD_H - 2, Theme.row());
      // icon tile + solid outer frame
      int ix = cx + 30, iy = cy + 5, isz = 32;
      g.fill(ix - 2, iy - 2, ix + isz + 2, iy + isz + 2, 0xFF8B8B8B);
      g.fill(ix - 1, iy - 1, ix + isz + 1, iy + isz + 1, 0xFF373737);
      g.fill(ix, iy, ix + isz, iy + isz, 0xFF8B8B8B);
      g.blit(RenderPipelines.GUI_TEXTURED, ICONS[Theme.order[i]], ix, iy, 0, 0, 32, 32, 32, 32);
    }
  }
}
