/*
 * Tests the items catalogue: its crafted and recipes tabs, search box, favourites and paging, the
 * item info and recipe card screens, the recipe page data checked against the loaded recipes, and
 * the pinned ingredient HUD. It reuses GuideHubTest's find, click and texts. The search text, the
 * open tab, Theme.favorites and the pin carry over from one screen to the next, so the @AfterEach
 * method puts them back before the next test.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;
import static pl.ixtarex.GuideHubTest.click;
import static pl.ixtarex.GuideHubTest.find;
import static pl.ixtarex.GuideHubTest.texts;

import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.Filterable;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The guide's items catalogue: tabs, search, favourites, paging, item info, recipe cards and pins. */
class ItemsCatalogueTest {
    private final Minecraft mc = Minecraft.getInstance();

    private static String ui(String key, String fallback) {
        return Lang.text(key, fallback);
    }

    /**
     * Resolves an id in the ixtarex namespace to an item through the recipe screen's lookup.
     */
    private static Item item(String id) {
        return IxtarexRecipeScreen.itemOf("ixtarex:" + id);
    }

    private static String tr(String key) {
        return Lang.tr(key).getString();
    }

    /** The invisible row buttons of the shown page, top to bottom. */
    private List<AbstractWidget> rows(String tooltip) {
        return mc.screen.renderables.stream()
                .filter(w -> w.getTooltip() != null && w.getTooltip().message().getString().equals(tooltip)).toList();
    }

    private EditBox box() {
        return (EditBox) mc.screen.renderables.stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow();
    }

    /**
     * Clicking focuses the box, and each character goes through the screen's charTyped like real
     * typing; the text is added to whatever the box already holds.
     */
    private void search(String text) {
        click(box());
        for (char c : text.toCharArray()) mc.screen.charTyped(c);
    }

    private List<Item> itemsDrawn() {
        // Items drawn in the frame, in drawing order.
        return mc.extractFrame(0, 0).items.stream().map(i -> i.stack().getItem()).toList();
    }

    @AfterEach
    void clearSearchAndPin() {
        IxtarexGuideScreen.show(new IxtarexCraftScreen());
        click(find(mc.screen, tr("gui.ixtarex.craft.tab_crafted")));
        box().setValue("");
        Theme.favorites.clear();
        Theme.unpin();
        mc.setScreen(null);
    }

    @Test
    void catalogueTabsSearchFavouritesPagingAndItemInfo() throws Exception { // G5
        TestWorld w = new TestWorld();
        // Crafting three golden carrot kremówkas gives the count of 3 checked on the page line and
        // rows.
        new ItemStack(Ixtarex.GOLDEN_CARROT_KREMOWKA).onCraftedBy(w.player, 3);
        w.tick(20);
        IxtarexGuideScreen.show(new IxtarexCraftScreen());
        String desc = ui("gui.ixtarex.ui.click_desc", "Click for the description");
        // Ten rows per page, rounded up: 25 rows would give (25 + 9) / 10 = 3 pages.
        int pages = (CraftedItems.ROWS.length + 9) / 10;
        assertEquals(10, rows(desc).size());
        // The page line and the total are joined by three spaces into one text line.
        assertTrue(texts().contains(Lang.tr("gui.ixtarex.craft.page", 1, pages).getString()
                + "   " + Lang.tr("gui.ixtarex.craft.total", 3).getString()), texts()::toString);
        String first = tr(CraftedItems.ROWS[0][1]);
        assertTrue(texts().contains(first));
        click(find(mc.screen, ">"));
        assertFalse(texts().contains(first), "page 2 shows other rows");
        assertTrue(texts().contains(Lang.tr("gui.ixtarex.craft.page", 2, pages).getString()
                + "   " + Lang.tr("gui.ixtarex.craft.total", 3).getString()));

        String name = tr("item.ixtarex.golden_carrot_kremowka");
        search(name);
        List<AbstractWidget> found = rows(desc);
        // The name matches several rows, the item and its variants, but not a whole page.
        assertTrue(found.size() > 1 && found.size() < 10, "only names holding the query: " + found.size());
        assertTrue(texts().contains(name) && texts().contains("3"), texts()::toString);

        String fav = ui("gui.ixtarex.ui.fav_add", "Add to favorites");
        // The second row found is the block variant, which becomes the only favourite.
        click(rows(fav).get(1));
        assertEquals(List.of("golden_carrot_kremowka_block"), List.copyOf(Theme.favorites));
        AbstractWidget starred = rows(ui("gui.ixtarex.ui.fav_remove", "Remove from favorites")).get(0);
        // The starred row sits above every row that is not a favourite.
        assertTrue(rows(fav).stream().allMatch(r -> r.getY() > starred.getY()), "favourite moved to the top");
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("ixtarex_gui.properties"))
                .contains("favorites=golden_carrot_kremowka_block"));
        // Clearing the set in memory and then loading shows the favourite came from the saved
        // file.
        Theme.favorites.clear();
        Theme.load();
        assertTrue(Theme.favorites.contains("golden_carrot_kremowka_block"), "favourites read back");

        click(find(mc.screen, tr("gui.ixtarex.craft.tab_recipes")));
        assertTrue(texts().contains(tr("gui.ixtarex.craft.tab_recipes")));
        assertFalse(rows(ui("gui.ixtarex.ui.click_recipe", "Click to see the recipe")).isEmpty());
        click(find(mc.screen, tr("gui.ixtarex.craft.tab_crafted")));
        // The search is still active, so row 1 is the same golden carrot kremówka entry as before.
        click(rows(desc).get(1));
        assertInstanceOf(IxtarexItemScreen.class, mc.screen);
        String info = String.join(" ", texts());
        // Only the first 20 characters of the description are compared, since the info screen may
        // wrap longer text over several lines.
        assertTrue(info.contains(ItemInfo.describe("golden_carrot_kremowka").substring(0, 20)), info);
        assertTrue(info.contains(ui("gui.ixtarex.item.crafted_prefix", "Crafted: ") + 3), info);
        assertTrue(itemsDrawn().contains(Ixtarex.GOLDEN_CARROT_KREMOWKA));
        click(find(mc.screen, tr("gui.ixtarex.stats.back")));
        assertInstanceOf(IxtarexCraftScreen.class, mc.screen);
        // Back keeps the search text that was typed before opening the item.
        assertTrue(texts().contains(name), "search kept");
        box().setValue("");
        search(tr("block.ixtarex.big_kremowka"));
        click(rows(desc).get(0));
        assertTrue(String.join(" ", texts()).contains("A big cake you place"), "big kremówka's own info");
    }

    @Test
    void searchIsClearedWithDeleteAndBackspace() { // G5
        IxtarexGuideScreen.show(new IxtarexCraftScreen());
        String name = tr("item.ixtarex.golden_carrot_kremowka"), desc = ui("gui.ixtarex.ui.click_desc", "Click for the description");
        // The leading "x" makes the query match no name, which shows "No results".
        search("x" + name);
        assertTrue(texts().contains(ui("gui.ixtarex.ui.no_results", "No results")));
        click(box()); // the cursor goes before the "x"
        // Delete removes the "x" in front of the cursor, so the name matches again.
        mc.screen.keyPressed(new KeyEvent(InputConstants.KEY_DELETE, 0, 0));
        assertTrue(rows(desc).size() > 1 && texts().contains(name), texts()::toString);
        for (int i = 0; i < name.length(); i++) mc.screen.keyPressed(new KeyEvent(InputConstants.KEY_BACKSPACE, 0, 0));
        assertEquals("", box().getValue());
        // With an empty search the full first page of ten rows is back.
        assertEquals(10, rows(desc).size(), "every item again");
    }

    @Test
    void recipeCardShowsVariantsJumpsToAnIngredientAndWalksBack() { // G5
        IxtarexGuideScreen.show(new IxtarexCraftScreen());
        click(find(mc.screen, tr("gui.ixtarex.craft.tab_recipes")));
        search(tr("item.ixtarex.carved_pumpkin_kremowka"));
        click(rows(ui("gui.ixtarex.ui.click_recipe", "Click to see the recipe")).get(0));
        assertInstanceOf(IxtarexRecipeScreen.class, mc.screen);
        assertTrue(itemsDrawn().containsAll(List.of(Ixtarex.PUMPKIN_KREMOWKA, Ixtarex.CARVED_PUMPKIN_KREMOWKA)));
        // The carved pumpkin kremówka card has three variants; the second draws only the block and
        // the item, with an x9 label.
        assertTrue(texts().contains("1/3"), texts()::toString);
        click(find(mc.screen, ">"));
        assertTrue(texts().contains("2/3") && texts().contains("x9"), texts()::toString);
        assertEquals(List.of(item("carved_pumpkin_kremowka_block"), Ixtarex.CARVED_PUMPKIN_KREMOWKA), itemsDrawn());
        click(find(mc.screen, "<"));

        // An ingredient's tooltip is its name followed by this suffix, which starts with a line
        // break.
        String jump = ui("gui.ixtarex.ui.click_its_recipe", "\nClick to see its recipe");
        click(find(mc.screen, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA).getHoverName().getString() + jump));
        // Clicking an ingredient opens that ingredient's own recipe card in place of the current
        // one.
        assertEquals(tr("item.ixtarex.pumpkin_kremowka"), mc.screen.getTitle().getString());
        assertTrue(itemsDrawn().containsAll(List.of(Ixtarex.KREMOWKA, Items.PUMPKIN)), itemsDrawn()::toString);
        click(find(mc.screen, tr("gui.ixtarex.stats.back")));
        // Back walks to the previous card on the variant it showed, then back again to the
        // catalogue.
        assertEquals(tr("item.ixtarex.carved_pumpkin_kremowka"), mc.screen.getTitle().getString());
        assertTrue(texts().contains("1/3"));
        click(find(mc.screen, tr("gui.ixtarex.stats.back")));
        assertInstanceOf(IxtarexCraftScreen.class, mc.screen);
    }

    @Test
    void smeltingAndSmithingCardsLayOutTheirSlots() {
        IxtarexGuideScreen.show(IxtarexRecipeScreen.fresh("clay_mug"));
        List<Item> smelt = itemsDrawn();
        assertEquals(3, smelt.size(), "input, fuel, result");
        // Smelting cards draw the input, then the fuel, then the result; only the first and last
        // are checked by item.
        assertEquals(List.of(Ixtarex.UNFIRED_CLAY_MUG, item("clay_mug")), List.of(smelt.get(0), smelt.get(2)));
        // Cook time and experience are shown as "10s" and "0.3 XP".
        assertTrue(texts().containsAll(List.of("10s", "0.3 XP")), texts()::toString);
        assertTrue(mc.extractFrame(0, 0).sprites.stream().anyMatch(sp -> sp.id().getPath().endsWith("smelt_flame_bg.png")));

        IxtarexGuideScreen.show(IxtarexRecipeScreen.fresh("diamond_pumpkin_knife"));
        // A smithing card draws the base, the addition, the result and a smithing table icon, in
        // that order.
        assertEquals(List.of(item("iron_pumpkin_knife"), Items.DIAMOND, item("diamond_pumpkin_knife"), Items.SMITHING_TABLE),
                itemsDrawn());

        IxtarexGuideScreen.show(IxtarexRecipeScreen.fresh("kremowka"));
        // Vanilla ingredients given by plain id must also be drawn.
        List<Item> vanilla = List.of("wheat", "sugar", "milk_bucket").stream().map(IxtarexRecipeScreen::itemOf).toList();
        assertTrue(itemsDrawn().containsAll(vanilla), itemsDrawn()::toString);
    }

    /** A card's cell as a stack: a tag gives its first loaded member; the written book of the merge page is the guide's. */
    private static ItemStack cell(String id) {
        if (id.isEmpty()) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(IxtarexRecipeScreen.itemOf(!id.startsWith("#") ? id
                : TagLoader.entries(TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1)))).iterator().next().toString()));
        if (stack.is(Items.WRITTEN_BOOK)) stack.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough(GuideMergeRecipe.GUIDE_TITLE), "Ixtarex", 0, List.of(), true));
        return stack;
    }

    @Test
    void everyRecipePageIsMadeByALoadedRecipeFromItsOwnCells() { // X1
        TestWorld w = new TestWorld();
        // Every tag in RecipePages.TAGS must list exactly the tag's loaded members, in the same
        // order.
        RecipePages.TAGS.forEach((tag, members) -> assertEquals(members, TagLoader.entries(TagKey.create(Registries.ITEM,
                Identifier.parse(tag.substring(1)))).stream().map(Identifier::toString).toList(), tag));
        for (List<RecipePages.Page> pages : RecipePages.PAGES.values()) {
            for (RecipePages.Page page : pages) {
                String[] c = page.cells();
                // No tag cell may resolve to nothing.
                for (String cell : c) assertFalse(cell.startsWith("#") && IxtarexRecipeScreen.resolve(cell).isEmpty(), cell);
                ItemStack made = switch (page.kind()) {
                    case GRID -> {
                        // Laid mirrored: a shaped recipe matches either way round, wherever it sits in the grid.
                        ItemStack[] mirrored = new ItemStack[9];
                        // Within each row of three the columns are reversed: i = 0 takes cell 2, i
                        // = 1 takes cell 1, i = 5 takes cell 3.
                        for (int i = 0; i < 9; i++) mirrored[i] = cell(c[i / 3 * 3 + 2 - i % 3]);
                        yield w.craftingTable(mirrored).getSlot(0).getItem();
                    }
                    case SMELT -> {
                        SmeltingRecipe r = RecipeManager.getRecipeFor(SmeltingRecipe.class, new SingleRecipeInput(cell(c[0])), w.level).orElseThrow();
                        // The page's shown time and XP must equal the loaded recipe's cooking time
                        // and experience.
                        assertEquals(List.of(page.time(), page.xp()), List.of(r.cookingTime(), r.experience()), page.result());
                        yield r.result();
                    }
                    case SMITH -> {
                        // The three cells are passed in the order template, base, addition.
                        SmithingRecipeInput in = new SmithingRecipeInput(cell(c[0]), cell(c[1]), cell(c[2]));
                        yield RecipeManager.getRecipeFor(SmithingTransformRecipe.class, in, w.level).orElseThrow().assemble(in);
                    }
                };
                // The made stack must match the page's result in both item and count.
                assertTrue(made.is(cell(page.result()).getItem()) && made.getCount() == page.count(),
                        Arrays.toString(c) + " makes " + made + ", not " + page.result());
            }
        }
    }

    @Test
    void pinnedRecipeHudCountsOwnedAgainstNeeded() { // G6
        TestWorld w = new TestWorld();
        IxtarexGuideScreen.show(new IxtarexItemScreen("big_kremowka", "block.ixtarex.big_kremowka"));
        // Pins page 0 of the big kremówka's ingredients, which stays pinned after the screen
        // closes.
        click(find(mc.screen, ui("gui.ixtarex.ui.pin_ing", "Pin the ingredient list to the screen")));
        assertTrue(Theme.isPinned("big_kremowka", 0));
        mc.setScreen(null);
        String line = IxtarexRecipeScreen.nameOf("ixtarex:kremowka").getString();
        w.player.getInventory().add(new ItemStack(Ixtarex.KREMOWKA, 3));
        GuiGraphicsExtractor hud = mc.extractFrame(0, 0);
        assertTrue(hud.allText().contains(new ItemStack(item("big_kremowka")).getHoverName().getString()));
        // Three kremówkas owned of the four needed shows "3/4", and kremówka is the first item the
        // HUD draws.
        assertTrue(hud.allText().contains(line + " 3/4"), hud.allText());
        assertEquals(Ixtarex.KREMOWKA, hud.items.get(0).stack().getItem());
        w.player.getInventory().add(new ItemStack(Ixtarex.KREMOWKA, 5));
        // With 8 owned the line reads "4/4", so the owned count never goes above the number
        // needed.
        assertTrue(mc.extractFrame(0, 0).allText().contains(line + " 4/4"));

        IxtarexGuideScreen.show(new IxtarexItemScreen("big_kremowka", "block.ixtarex.big_kremowka"));
        click(find(mc.screen, ui("gui.ixtarex.ui.unpin_recipe", "Unpin the recipe list")));
        mc.setScreen(null);
        // After unpinning the HUD draws no text at all.
        assertEquals("", mc.extractFrame(0, 0).allText());

        Theme.pin("kremowka", 0);
        w.player.getInventory().add(new ItemStack(IxtarexRecipeScreen.itemOf("minecraft:sugar"), 2));
        // Pinning the kremówka recipe directly lists 2 of the 3 sugar needed.
        assertTrue(mc.extractFrame(0, 0).allText().contains("Sugar 2/3"), mc.extractFrame(0, 0).allText());
    }

    @Test
    void itemsWithoutRecipeCannotBePinnedAndStalePinsAreSafe() {
        TestWorld w = new TestWorld();
        assertFalse(IxtarexRecipeScreen.has("allspice_leaves"));
        IxtarexGuideScreen.show(new IxtarexItemScreen("allspice_leaves", "block.ixtarex.allspice_leaves"));
        click(find(mc.screen, ui("gui.ixtarex.ui.no_recipe", "This item has no crafting recipe")));
        // For an item with no recipe the pin button does nothing: the same screen stays open and
        // nothing is pinned.
        click(find(mc.screen, ui("gui.ixtarex.ui.pin_ing", "Pin the ingredient list to the screen")));
        assertInstanceOf(IxtarexItemScreen.class, mc.screen);
        assertEquals("", Theme.pinnedKey);

        mc.setScreen(null);
        Theme.pin("big_kremowka", 7);
        // Page 7 is past the last recipe page, so the last page is shown instead, with none of the
        // 4 ingredients owned.
        assertTrue(mc.extractFrame(0, 0).allText().contains(" 0/4"), "a page past the end shows the last one");
        Theme.pin("no_such_item", 0);
        // A pin for an unknown item draws nothing.
        assertEquals("", mc.extractFrame(0, 0).allText());
    }
}
