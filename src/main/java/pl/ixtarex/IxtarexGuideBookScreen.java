/*
 * Shows the guide as one screen that switches between a paged table of contents (chapter -1) and
 * the reading pages of one chapter, whose text is wrapped on the fly from GuideChapters
 * paragraphs. Each navigation path (go, tocTo, next, prev and the buttons) updates the chapter and
 * page fields and their static copies, then rebuilds the widgets. init then lays out either the
 * contents grid or the current page's lines. extractBackground draws the frame, header and icon
 * slots at the same coordinates init gives the buttons, so the two must change together.
 */
package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** The guide book: a table of contents followed by paged chapters. */
public class IxtarexGuideBookScreen extends Screen {
  /**
   * The contents window is 20 px taller than a reading page; init picks the height from the
   * chapter field on every rebuild.
   */
  private static final int W = 320, H_PAGE = 222, H_TOC_MIN = 242; // TOC window is fixed
  /**
   * Contents layout: two columns of 8 rows, 17 px apart, so 16 chapters fit on one contents page.
   */
  private static final int TOC_ROW = 17, TOC_ROWS = 8, TOC_PER_PAGE = 16;
  private int h = H_PAGE; // current height of this screen
  /**
   * Reading text starts 72 px below the top, 11 px per line, 9 lines per page; pagesOf and init
   * both slice by LINES.
   */
  private static final int TEXT_TOP = 72, LINE_H = 11, LINES = 9;
  private static final Identifier BOOK =
      Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/book.png");
  private static final Identifier TITLE =
      Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/guide/title.png");

  /** Remember the position across reopened screens (chapter -1 = chapter list). */
  private static int savedChapter = -1, savedPage = 0, savedTocPage = 0;

  private int left, top;
  /**
   * Copied from the static values at construction, so a reopened screen resumes where the last one
   * stopped; go and tocTo keep both copies in step.
   */
  private int chapter = savedChapter, page = savedPage, tocPage = savedTocPage; // -1 = TOC

  public IxtarexGuideBookScreen() {
    super(Component.literal("Kremówki Guide"));
  }

  /**
   * Greedy wrap to W - 44 (276 px): words are joined while the text fits, and a word that alone is
   * wider still gets its own line rather than being split. Paragraphs are separated by an empty
   * line, and trailing empty lines are dropped so they cannot add a blank last page.
   */
  private java.util.List<String> lines(int ch) {
    java.util.List<String> out = new java.util.ArrayList<>();
    for (String para : GuideChapters.paragraphs(ch)) {
      StringBuilder line = new StringBuilder();
      for (String word : para.split(" ")) {
        String test = line.length() == 0 ? word : line + " " + word;
        if (this.font.width(test) > W - 44 && line.length() > 0) {
          out.add(line.toString());
          line = new StringBuilder(word);
        } else {
          line = new StringBuilder(test);
        }
      }
      if (line.length() > 0) out.add(line.toString());
      out.add("");
    }
    while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) out.remove(out.size() - 1);
    return out;
  }

  /**
   * Ceiling of lines over 9, at least 1: 19 lines give (19 + 8) / 9 = 3 pages, and a chapter with
   * no text still has one page. Rewraps the whole chapter on each call.
   */
  private int pagesOf(int ch) {
    return Math.max(1, (lines(ch).size() + LINES - 1) / LINES);
  }

  /** Change the TOC's own page without changing the window size. */
  private void tocTo(int pg) {
    tocPage = pg;
    savedTocPage = pg;
    rebuildWidgets();
  }

  /**
   * Ceiling division: 20 chapters give (20 + 15) / 16 = 2 contents pages.
   */
  private static int tocPages() {
    return (GuideChapters.CHAPTERS.length + TOC_PER_PAGE - 1) / TOC_PER_PAGE;
  }

  private void go(int ch, int pg) {
    // Back to the contents: land on the page that holds this chapter, not the last page.
    if (ch < 0 && chapter >= 0) {
      // Chapter 17 returns to contents page 17 / 16 = 1.
      tocPage = chapter / TOC_PER_PAGE;
      savedTocPage = tocPage;
    }
    chapter = ch;
    page = pg;
    savedChapter = ch;
    savedPage = pg;
    rebuildWidgets(); // recalculates the window size (TOC bigger than reading pages)
  }

  /**
   * On the contents it steps through the contents pages and opens chapter 0 after the last one; in
   * a chapter it goes to the next page, then to page 0 of the next chapter, and does nothing at
   * the very end.
   */
  private void next() {
    if (chapter < 0) {
      if (tocPage + 1 < tocPages()) tocTo(tocPage + 1);
      else go(0, 0);
    } else if (page + 1 < pagesOf(chapter)) go(chapter, page + 1);
    else if (chapter + 1 < GuideChapters.CHAPTERS.length) go(chapter + 1, 0);
  }

  /**
   * Mirror of next: a chapter's first page leads to the last page of the previous chapter, and
   * chapter 0 page 0 leads back to the contents, landing on contents page 0.
   */
  private void prev() {
    if (chapter < 0) {
      if (tocPage > 0) tocTo(tocPage - 1);
    } else if (page > 0) go(chapter, page - 1);
    else if (chapter > 0) go(chapter - 1, pagesOf(chapter - 1) - 1);
    else go(-1, 0);
  }

  @Override
  protected void init() {
    // Runs again on every go or tocTo, so the centring follows the height of the current mode.
    left = (this.width - W) / 2;
    h = chapter < 0 ? H_TOC_MIN : H_PAGE; // contents window is uniform & never smaller
    top = (this.height - h) / 2;
    GuideChapters.Chapter[] chapters = GuideChapters.CHAPTERS;
    if (chapter < 0) {
      // Table of contents: one click = one chapter (icons are drawn in extractBackground)
      int first = tocPage * TOC_PER_PAGE;
      for (int i = first; i < Math.min(chapters.length, first + TOC_PER_PAGE); i++) {
        final int target = i;
        // Index 11 on contents page 0 gives col 1, row 3, so the button sits at left + 182, top +
        // 107; the extra 20 px leaves room for the 18 px icon slot drawn at left + 14 + col * 148.
        int col = (i - first) / TOC_ROWS; // two columns of 8 rows
        int row = (i - first) % TOC_ROWS;
        this.addRenderableWidget(
            Button.builder(
                    Component.literal((i + 1) + ". " + GuideChapters.title(i)),
                    b -> go(target, 0))
                .bounds(left + 14 + col * 148 + 20, top + 56 + row * TOC_ROW, 124, 16)
                .build());
      }
      Component info = Component.literal((tocPage + 1) + "/" + tocPages()).withStyle(Theme.titleStyle());
      this.addRenderableWidget(
          new StringWidget(
              left + (W - this.font.width(info)) / 2, top + h - 40,
              this.font.width(info), 10, info, this.font));
    } else {
      GuideChapters.Chapter c = chapters[chapter];
      Component title =
          Component.literal((chapter + 1) + ". " + GuideChapters.title(chapter))
              .withStyle(Theme.titleStyle());
      this.addRenderableWidget(
          new StringWidget(
              left + (W - this.font.width(title)) / 2, top + 16, this.font.width(title), 10,
              title, this.font));
      // Reading page: plain text, drawn with static widgets.
      java.util.List<String> all = lines(chapter);
      int from = page * LINES;
      int y = top + TEXT_TOP;
      for (int i = from; i < Math.min(all.size(), from + LINES); i++) {
        if (!all.get(i).isEmpty()) {
          Component line = Component.literal(all.get(i)).withStyle(Theme.textStyle());
          this.addRenderableWidget(
              new StringWidget(left + 20, y, this.font.width(line), 10, line, this.font));
        }
        y += LINE_H;
      }
      Component info = Component.literal((page + 1) + "/" + pagesOf(chapter)).withStyle(Theme.titleStyle());
      this.addRenderableWidget(
          new StringWidget(
              left + (W - this.font.width(info)) / 2, top + h - 40,
              this.font.width(info), 10, info, this.font));
    }
    int by = top + h - 28;
    Button prevButton = Button.builder(Component.literal("<"), b -> prev()).bounds(left + 14, by, 24, 20).build();
    // Disabled only on the first contents page, where prev does nothing.
    prevButton.active = chapter >= 0 || tocPage > 0;
    this.addRenderableWidget(prevButton);
    Button nextButton =
        Button.builder(Component.literal(">"), b -> next()).bounds(left + W - 38, by, 24, 20).build();
    // Same tests as next: disabled only on the last page of the last chapter.
    nextButton.active = chapter < 0 || page + 1 < pagesOf(chapter) || chapter + 1 < GuideChapters.CHAPTERS.length;
    this.addRenderableWidget(nextButton);
    this.addRenderableWidget(
        Button.builder(Component.literal(Lang.text("gui.ixtarex.guide.contents", "Contents")), b -> go(-1, 0))
            .bounds(left + W / 2 - 80, by, 76, 20).build());
    // Returns to the category screen through its no-argument constructor, which reuses the last
    // book it was opened with.
    this.addRenderableWidget(
        Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                b -> IxtarexGuideScreen.show(new IxtarexGuideScreen()))
            .bounds(left + W / 2 + 4, by, 76, 20).build());
  }

  @Override
  public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    super.extractBackground(g, mouseX, mouseY, partialTick);
    int x = left, y = top;
    // Three 1 px frame rings, then paper with a 3 px inner line; the gold rule at y + 41 separates
    // the header from the body.
    g.fill(x - 3, y - 3, x + W + 3, y + h + 3, Theme.frame0());
    g.fill(x - 2, y - 2, x + W + 2, y + h + 2, Theme.frame1());
    g.fill(x - 1, y - 1, x + W + 1, y + h + 1, Theme.frame2());
    g.fill(x, y, x + W, y + h, Theme.paper());
    g.fill(x + 3, y + 3, x + W - 3, y + h - 3, Theme.paper2());
    g.fill(x + 4, y + 4, x + W - 4, y + h - 4, Theme.paper());
    g.fill(x + 8, y + 41, x + W - 8, y + 43, 0xFFE0B030);
    g.fill(x + 8, y + 43, x + W - 8, y + 44, 0xFF8A6A10);
    // (pages are static widgets - see init)
    g.blit(RenderPipelines.GUI_TEXTURED, BOOK, x + 12, y + 7, 0, 0, 32, 32, 32, 32);
    g.blit(RenderPipelines.GUI_TEXTURED, BOOK, x + W - 12 - 32, y + 7, 0, 0, 32, 32, 32, 32);
    GuideChapters.Chapter[] chapters = GuideChapters.CHAPTERS;
    if (chapter < 0) {
      // hand-drawn logo instead of a font title
      g.blit(RenderPipelines.GUI_TEXTURED, TITLE, x + 88, y + 14, 0, 0, 144, 16, 144, 16);
      // chapter item icons in the two contents columns (contiguous 18px slots)
      int first = tocPage * TOC_PER_PAGE;
      // Same column and row arithmetic and offsets as the buttons in init, so each chapter's first
      // icon sits just left of its button.
      for (int i = first; i < Math.min(chapters.length, first + TOC_PER_PAGE); i++) {
        int col = (i - first) / TOC_ROWS;
        int row = (i - first) % TOC_ROWS;
        int ix = x + 14 + col * 148, iy = y + 56 + row * TOC_ROW;
        g.fill(ix, iy, ix + 18, iy + 18, 0xFF373737);
        g.fill(ix + 1, iy + 1, ix + 18, iy + 18, 0xFFFFFFFF);
        g.fill(ix + 1, iy + 1, ix + 17, iy + 17, 0xFF8B8B8B);
        drawIcon(g, chapters[i].icons()[0], ix + 1, iy + 1);
      }
    } else {
      String[] icons = chapters[chapter].icons();
      // Slots are 18 px on a 22 px pitch; the +2 centres the row without its trailing 4 px gap: 3
      // icons give 66 px, start x + 127 + 2 = x + 129.
      int total = icons.length * 22;
      int ix = x + (W - total) / 2 + 2;
      for (int i = 0; i < icons.length; i++) {
        int sx = ix + i * 22, sy = y + 47;
        g.fill(sx, sy, sx + 18, sy + 18, 0xFF373737);
        g.fill(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFFFFF);
        g.fill(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
        drawIcon(g, icons[i], sx + 1, sy + 1);
      }
    }
  }

  /** Item icon by its path in the ixtarex namespace. */
  private static void drawIcon(GuiGraphicsExtractor g, String key, int x, int y) {
    // An empty stack is skipped, so a key that yields no item draws nothing.
    ItemStack stack = new ItemStack(IxtarexRecipeScreen.itemOf("ixtarex:" + key));
    if (!stack.isEmpty()) g.item(stack, x, y);
  }
}
