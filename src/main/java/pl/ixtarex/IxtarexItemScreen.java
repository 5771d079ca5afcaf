/*
 * Shows a fixed 240x194 info panel for one item key. The init method lays out a wrapped, centred
 * title, a crafted count taken from the player's stats (only when a recipe exists), a word-wrapped
 * description and a bottom row of buttons. The extractBackground method draws the frame, a
 * divider, the item slot, and the star and pin icons that sit under the invisible star and pin
 * buttons. Those two buttons change Theme state and then call rebuildWidgets, which runs init
 * again so tooltips and active flags follow the new state. The icons read the same state on every
 * frame.
 */
package pl.ixtarex;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Per-item info: its name as a heading, the description, and the crafted count. */
public class IxtarexItemScreen extends Screen {

    private static final int W = 240;
    private static final int H = 194;

    /**
     * Item key used in three ways: as the stat suffix in "c_" + key, as the favorite and pin id,
     * and, prefixed with "ixtarex:", as the item id for the slot icon.
     */
    private final String key;
    private int left;
    private int top;
    /**
     * Reset to the number of wrapped description lines on every init run.
     */
    private int descLines;

    public IxtarexItemScreen(String key, String nameKey) {
        super(Lang.tr(nameKey));
        this.key = key;
    }

    /**
     * Greedy word wrap that splits on single spaces. A word wider than maxWidth stays alone on its
     * own line and is never split, because a break needs a non-empty current line. Empty text
     * yields an empty list, since the single empty word never makes the line non-empty.
     */
    private List<String> wrap(String text, int maxWidth) {
        List<String> out = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String test = line.length() == 0 ? word : line + " " + word;
            if (font.width(test) > maxWidth && line.length() > 0) {
                out.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(test);
            }
        }
        if (line.length() > 0) {
            out.add(line.toString());
        }
        return out;
    }

    @Override
    protected void init() {
        // Centres the panel. On a screen smaller than the panel, left or top goes negative.
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        // Title wraps to fit long names.
        int maxTitle = W - 24;
        List<String> titleLines = new java.util.ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (String w : this.title.getString().split(" ")) {
            String cand = cur.length() == 0 ? w : cur + " " + w;
            // Same greedy rule as wrap, but widths are measured in the title style. Unlike wrap,
            // the last line is always added, so an empty title still gives one line.
            if (cur.length() > 0
                    && this.font.width(Component.literal(cand).withStyle(Theme.titleStyle())) > maxTitle) {
                titleLines.add(cur.toString());
                cur = new StringBuilder(w);
            } else {
                cur = new StringBuilder(cand);
            }
        }
        titleLines.add(cur.toString());
        // Each extra title line moves the start up by half a line so the block stays centred near
        // top+16. For example, 3 lines start at top+6 and sit at top+6, top+16 and top+26.
        int titleY = this.top + 16 - (titleLines.size() - 1) * (10 / 2);
        for (String ln : titleLines) {
            Component tc = Component.literal(ln).withStyle(Theme.titleStyle());
            int tw = this.font.width(tc);
            this.addRenderableWidget(new StringWidget(this.left + (W - tw) / 2, titleY, tw, 10, tc, this.font));
            titleY += 10;
        }

        // With no player the map is empty, so the crafted count shows 0.
        Map<String, Integer> data = Minecraft.getInstance().player == null
                ? Map.of()
                : IxtarexStats.all(Minecraft.getInstance().player);
        if (IxtarexRecipeScreen.has(this.key)) {
            // A missing stat key counts as 0 crafts.
            Component crafted = Component.literal(Lang.text("gui.ixtarex.item.crafted_prefix", "Crafted: ")
                            + data.getOrDefault("c_" + this.key, 0)
                            + Lang.text("gui.ixtarex.item.crafted_suffix", " times"))
                    .withStyle(Theme.titleStyle());
            this.addRenderableWidget(new StringWidget(this.left + 56, this.top + 50,
                    this.font.width(crafted), 10, crafted, this.font));
        }

        // Description lines step 11 px from top+76. Eight lines end at top+164, just above the
        // button row at top+166.
        int y = this.top + 76;
        List<String> desc = wrap(ItemInfo.describe(this.key), W - 32);
        this.descLines = desc.size();
        for (String ln : desc) {
            Component c = Component.literal(ln).withStyle(Theme.dimStyle());
            this.addRenderableWidget(new StringWidget(this.left + 16, y, this.font.width(c), 10, c, this.font));
            y += 11;
        }

        // by is top+166. The 20 px buttons end at top+186, inside the 194 px panel.
        int by = this.top + H - 28;
        boolean hasRecipe = IxtarexRecipeScreen.has(this.key);
        Button recipe = Button.builder(Component.literal(Lang.text("gui.ixtarex.ui.recipe", "Recipe")),
                b -> IxtarexGuideScreen.show(IxtarexRecipeScreen.fresh(this.key)))
                .bounds(this.left + 14, by, 70, 20).build();
        // Without a recipe the button is shown but disabled, and the tooltip gives the reason.
        recipe.active = hasRecipe;
        if (!hasRecipe) {
            recipe.setTooltip(Tooltip.create(Component.literal(
                    Lang.text("gui.ixtarex.ui.no_recipe", "This item has no crafting recipe"))));
        }
        this.addRenderableWidget(recipe);
        // Transparent button over the star icon drawn in the background.
        Button star = Button.builder(Component.empty(), b -> {
            Theme.toggleFavorite(this.key);
            // Rebuilding re-runs init so the tooltip switches between add and remove.
            this.rebuildWidgets();
        }).bounds(this.left + 90, by, 20, 20).build();
        star.setAlpha(0f);
        star.setTooltip(Tooltip.create(Component.literal(
                Theme.favorites.contains(this.key)
                        ? Lang.text("gui.ixtarex.ui.fav_remove", "Remove from favorites")
                        : Lang.text("gui.ixtarex.ui.fav_add", "Add to favorites"))));
        this.addRenderableWidget(star);
        Button pin = Button.builder(Component.empty(), b -> {
            // Pins or unpins page 0 of this item's recipe.
            if (Theme.isPinned(this.key, 0)) Theme.unpin(); else Theme.pin(this.key, 0);
            this.rebuildWidgets();
        }).bounds(this.left + 114, by, 20, 20).build();
        pin.setAlpha(0f);
        pin.active = hasRecipe;
        pin.setTooltip(Tooltip.create(Component.literal(
                Theme.isPinned(this.key, 0)
                        ? Lang.text("gui.ixtarex.ui.unpin_recipe", "Unpin the recipe list")
                        : Lang.text("gui.ixtarex.ui.pin_ing", "Pin the ingredient list to the screen"))));
        this.addRenderableWidget(pin);
        // Right-aligned: W-84 plus the 70 px width leaves a 14 px margin, matching the Recipe
        // button on the left.
        this.addRenderableWidget(Button.builder(
                        Lang.tr("gui.ixtarex.stats.back"),
                        b -> IxtarexGuideScreen.show(new IxtarexCraftScreen()))
                .bounds(this.left + W - 84, by, 70, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int x = this.left, y = this.top;
        // Three 1 px frame rings outside the panel, then paper with a one-pixel paper2 line inset
        // 3 px.
        g.fill(x - 3, y - 3, x + W + 3, y + H + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + W + 2, y + H + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, Theme.frame2());
        g.fill(x, y, x + W, y + H, Theme.paper());
        g.fill(x + 3, y + 3, x + W - 3, y + H - 3, Theme.paper2());
        g.fill(x + 4, y + 4, x + W - 4, y + H - 4, Theme.paper());
        // Two-tone divider under the title area, 2 px gold over 1 px dark.
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);
        int ix = x + 16, iy = y + 44;
        // Slot box 32x26 with a dark top-left edge, a white bottom-right edge and a gray interior.
        // The 16 px item is drawn at +8,+5, which centres it: (32-16)/2 = 8 and (26-16)/2 = 5.
        g.fill(ix, iy, ix + 32, iy + 26, 0xFF373737);
        g.fill(ix + 1, iy + 1, ix + 32, iy + 26, 0xFFFFFFFF);
        g.fill(ix + 1, iy + 1, ix + 31, iy + 25, 0xFF8B8B8B);
        ItemStack stack = new ItemStack(IxtarexRecipeScreen.itemOf("ixtarex:" + this.key));
        // An empty stack is not drawn.
        if (!stack.isEmpty()) {
            g.item(stack, ix + 8, iy + 5);
        }

        int by = y + H - 28;
        // Same row as the buttons. The icon offsets put each icon inside its invisible 20x20
        // button.
        Icons.star(g, x + 95, by + 5, Theme.favorites.contains(this.key));
        Icons.pin(g, x + 119, by + 4, Theme.isPinned(this.key, 0));
    }
}
