/*
 * Draws a heads-up overlay for the recipe pinned in Theme. It takes the pinned page (clamped to
 * the last page), counts how many grid cells use each ingredient key, and counts matching items in
 * the player's inventory. It then draws a header with the result's name and one line with an icon
 * per ingredient. Nothing is drawn when no key is pinned, when there is no player or level, or
 * when the key has no pages. The panel widens to fit its longest line.
 */
package pl.ixtarex;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the pinned recipe's ingredient list in the top-right corner of the
 * screen, with owned/needed counts for each ingredient.
 */
public final class IxtarexPins {

    private IxtarexPins() {
    }

    /**
     * Sums the stack sizes of every non-empty slot whose item matches any option. The break stops
     * a stack being counted twice when two options match it.
     */
    private static int have(Inventory inv, List<ItemStack> options) {
        int n = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (!s.isEmpty()) {
                for (ItemStack o : options) {
                    if (s.is(o.getItem())) {
                        n += s.getCount();
                        break;
                    }
                }
            }
        }
        return n;
    }

    public static void draw(GuiGraphicsExtractor g, DeltaTracker timer) {
        if (Theme.pinnedKey.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        var pages = RecipePages.PAGES.get(Theme.pinnedKey);
        if (pages == null || pages.isEmpty()) return;
        // An out-of-range page falls back to the last one. For example, pinnedPage 3 with 2 pages
        // uses index 1.
        var page = pages.get(Math.min(Theme.pinnedPage, pages.size() - 1));

        // Aggregate needed totals.
        java.util.Map<String, Integer> need = new java.util.LinkedHashMap<>();
        // Counts cells per ingredient key, so a key filling 3 cells needs 3. The linked map keeps
        // lines in order of first appearance.
        for (String c : page.cells()) {
            if (!c.isEmpty()) need.merge(c, 1, Integer::sum);
        }
        Inventory inv = mc.player.getInventory();
        ItemStack result = new ItemStack(IxtarexRecipeScreen.itemOf(page.result()), page.count());

        // Header plus one line per ingredient.
        Component header = result.getHoverName();
        // 26 px of width leaves room for the pin icon and padding beside the text.
        int width = mc.font.width(header) + 26;
        Component[] lineText = new Component[need.size()];
        List<ItemStack>[] lineIcon = new List[need.size()];
        int i = 0;
        for (var e : need.entrySet()) {
            var options = IxtarexRecipeScreen.resolve(e.getKey());
            int owned = have(inv, options);
            // A met requirement is struck through. The shown count is capped at the need, so
            // owning 5 of 3 reads 3/3.
            boolean done = owned >= e.getValue();
            lineText[i] = Component.empty()
                    .append(IxtarexRecipeScreen.nameOf(e.getKey()).copy()
                            .withStyle(s -> s.withStrikethrough(done)))
                    .append(Component.literal(" " + Math.min(owned, e.getValue()) + "/" + e.getValue()));
            lineIcon[i] = options;
            width = Math.max(width, mc.font.width(lineText[i]) + 26);
            i++;
        }
        // Top-right corner.
        int sw = mc.getWindow().getGuiScaledWidth();
        int x = sw - width - 6;
        int y = 6;
        // Height is a 14 px header, 18 px per ingredient line and 4 px of bottom padding.
        int h = 14 + lineText.length * 18 + 4;
        // Translucent dark background.
        g.fill(x - 4, y - 4, x + width + 2, y + h, 0xC0101010);
        g.fill(x - 3, y - 3, x + width + 1, y + h - 1, 0xC0303030);
        Icons.pin(g, x, y, true);
        g.text(mc.font, header, x + 14, y + 2, 0xFFFFD36B);
        int ly = y + 16;
        for (i = 0; i < lineText.length; i++) {
            // Cycle through the accepted items once per second.
            ItemStack icon = lineIcon[i].isEmpty() ? ItemStack.EMPTY
                    : lineIcon[i].get((int) ((System.currentTimeMillis() / 1000) % lineIcon[i].size()));
            if (!icon.isEmpty()) {
                g.item(icon, x, ly);
            }
            g.text(mc.font, lineText[i], x + 20, ly + 4, 0xFFFFFFFF);
            ly += 18;
        }
    }
}
