/*
 * Shows a detail page for one advancement or seasonal challenge, looked up by id in a static table
 * of description, criteria and how-to text. init() reads the player's stats, sizes the panel from
 * the widest criterion label and the wrapped text, then adds static text widgets for the title,
 * status, description, criterion marks, progress count and how-to lines, plus a Back button.
 * extractBackground reads the layout and progress fields that init() set (left, top, W, h, barY,
 * cols, doneCount, total) to draw the frame, progress bar and icon badges under those widgets.
 * Default English strings can be replaced through Lang keys.
 */
package pl.ixtarex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Page for one advancement / seasonal challenge. */
public class IxtarexAdvancementDetailScreen extends Screen {

    /**
     * The key is appended to "adv.<id>." to find the per-criterion stat and used in the lang
     * override key; the icon is a texture name resolved by texture(); the label is the default
     * text.
     */
    private record Crit(String key, String icon, String label) {
    }

    /**
     * The id keys INFO and the "adv.<id>" stats; when the resolved how-to text is empty, wrap
     * returns no lines and the how-to section and its title are left out.
     */
    private record Info(String id, String icon, String description, List<Crit> crits, String howTo) {
    }

    /**
     * Builds the id lookup with HashMap.put, so a later entry with a repeated id replaces the
     * earlier one.
     */
    private static Map<String, Info> infos(Info... all) {
        Map<String, Info> m = new HashMap<>();
        for (Info i : all) m.put(i.id(), i);
        return m;
    }

    /**
     * 0 to 6 criteria give 1 column, 7 or 8 give 2, and 9 or more give 3; for example, 12 criteria
     * give 3 columns of 4 rows.
     */
    private static int colsFor(int critCount) {
        return critCount > 8 ? 3 : (critCount > 6 ? 2 : 1);
    }

    /**
     * An id missing from this table leaves info null in init, so the page shows only the title,
     * status, an empty progress count and the Back button.
     */
    private static final Map<String, Info> INFO = infos(
        new Info("blade_runner", "netherite_pumpkin_knife",
            "Place all three tiers of knives into the Knife Stand.",
            List.of(new Crit("iron", "iron_pumpkin_knife", "Iron knife on the stand"),
                new Crit("diamond", "diamond_pumpkin_knife", "Diamond knife on the stand"),
                new Crit("netherite", "netherite_pumpkin_knife", "Netherite knife on the stand")),
            "Right-click the stand with each knife (hold the knife in your hand)."),
        new Info("jack_o_lanterns_revenge", "lantern_pumpkin_kremowka",
            "You ate the lantern, now the lantern eats your health bar.",
            List.of(new Crit("ate_lantern", "lantern_pumpkin_kremowka", "Eat a Lantern Kremówka")),
            "Eat it - it sets you on fire for a few seconds!"),
        new Info("the_taste_of_halloween", "carved_pumpkin_kremowka",
            "Try every Halloween kremówka.",
            List.of(new Crit("pumpkin", "pumpkin_kremowka", "Eat a Pumpkin Kremówka"),
                new Crit("carved", "carved_pumpkin_kremowka", "Eat a Carved Pumpkin Kremówka"),
                new Crit("lantern", "lantern_pumpkin_kremowka", "Eat a Lantern Pumpkin Kremówka")),
            "Eat each one at least once."),
        new Info("golden_knife", "ultimate_pumpkin_knife",
            "Obtain the Ultimate Pumpkin Knife. It will never dull!",
            List.of(new Crit("has_ultimate_knife", "ultimate_pumpkin_knife", "Own the Ultimate Pumpkin Knife")), ""),
            new Info("like_in_a_real_bakery", "icon_stolik",
                "Place a cream cake inside a display and admire your masterpiece.",
                List.of(new Crit("placed", "icon_stolik", "Put a kremówka in a display")),
                "Place the display, right-click it and put any kremówka inside."),
            new Info("nice_collection", "icon_huge_display",
                "Fill every slot of a huge display with cream cakes.",
                List.of(new Crit("filled", "icon_huge_display", "Fill every slot of a Huge display")),
                "Place the display, right-click it and put a kremówka in every slot."),
            new Info("nice_hat", "papal_hat",
                "Put on a papal hat.",
                List.of(new Crit("worn", "papal_hat", "Wear a Papal Hat")),
                "Put it on your head."),
            new Info("real_pope", "papal_mitre",
                "Fill every slot of the papal panel.",
                List.of(new Crit("hat", "papal_hat", "Hat"),
                    new Crit("mitre", "papal_mitre", "Mitre"),
                    new Crit("necklace", "papal_necklace", "Necklace"),
                    new Crit("ring", "papal_ring", "Ring"),
                    new Crit("sash", "papal_sash", "Sash"),
                    new Crit("tunic", "papal_tunic", "Tunic"),
                    new Crit("cassock", "papal_cassock", "Cassock"),
                    new Crit("shoes", "papal_shoes", "Shoes"),
                    new Crit("pallium", "papal_pallium", "Pallium"),
                    new Crit("chasuble", "papal_chasuble", "Chasuble"),
                    new Crit("cope", "papal_cope", "Cope"),
                    new Crit("stole", "papal_stole", "Stole")),
                "Open the papal panel with the kremówka button in your inventory and fill all 12 slots."),
            new Info("see_you_in_wadowice", "kremowka",
                "Eat a Plain Cream Cake and witness the Papal Electro Remix.",
                List.of(new Crit("ate", "kremowka", "Eat a Kremówka")),
                "Eat it and enjoy the music."),
            new Info("fast_eater", "big_kremowka",
                "Eat the whole Big Kremówka at once.",
                List.of(new Crit("eaten", "big_kremowka", "Eat a whole Big Kremówka")),
                "Place a Big Kremówka and right-click it to take bites. Finish all 4 bites, each within 10 seconds of the previous one. Warning: you will get obese!"),
            new Info("hot_bath", "warm_milk_bucket",
                "Swim in the warm milk.",
                List.of(new Crit("swam", "warm_milk_bucket", "Swim in warm milk")),
                "Pour out a Warm Milk Bucket and jump in. Don't stay too long - too long a bath scalds like lava!"),
            new Info("sweet_wafel", "chocolate_wafel",
                "Eat a chocolate wafel.",
                List.of(new Crit("eaten", "chocolate_wafel", "Eat a Chocolate Wafel")),
                ""),
            new Info("wafelmortal", "golden_wafel",
                "Cheat death with a Golden Wafel. Not even the grave can stop a papal pastry!",
                List.of(new Crit("used", "golden_wafel", "Survive death with a Golden Wafel")),
                "Hold it in either hand when you would die."),
            new Info("that_was_spicy", "cloves",
                "Your tongue will remember that.",
                List.of(new Crit("eaten", "cloves", "Eat Cloves")),
                "Dry a Clove Head on a Bamboo Mat, collect the Cloves with a Bowl and eat them."),
            new Info("nuts_about_this", "dried_nutmeg",
                "Your head is spinning, and not just from the nutmeg.",
                List.of(new Crit("eaten", "dried_nutmeg", "Eat a Dried Nutmeg")),
                "Dry a nutmeg on a Bamboo Mat and eat it."),
            new Info("spice_is_nice", "dried_mace",
                "Sometimes the gentle one is the best.",
                List.of(new Crit("eaten", "dried_mace", "Eat a Dried Mace")),
                "Dry mace on a Bamboo Mat and eat it."),
            new Info("cinnamon_challenge", "cinnamon",
                "Who knew that eating whole cinnamon wasn't the best idea...",
                List.of(new Crit("eaten", "cinnamon", "Eat a Cinnamon")),
                "Dry Wet Cinnamon on a Bamboo Mat in the sun, then eat the Cinnamon. Warning: it will make you nauseous!"),
            new Info("breath_of_malabar", "kardamon_malabarski",
                "Crunch a cardamom seed and feel the chill down to your fingertips.",
                List.of(new Crit("eaten", "kardamon_seeds", "Eat a Malabar Cardamom Seed")),
                "Eat a Malabar Cardamom Seed or Cardamom in a Bowl (right-click it in the air, or on ground where it cannot be planted). You get Refreshment."),
            new Info("all_in_one", "dried_allspice_berry",
                "Cinnamon, nutmeg and clove walk into a berry.",
                List.of(new Crit("eaten", "dried_allspice_berry", "Eat an Allspice")),
                "Dry an Allspice Berry on a Bamboo Mat and eat it. You get Bouquet: faster attacks and a bit of Luck."),
            new Info("starry_eyed", "star_anise_dried",
                "Chew a star anise and the world comes a little closer.",
                List.of(new Crit("eaten", "star_anise_dried", "Eat a Star Anise")),
                "Dry a Green Star Anise on a Bamboo Mat and eat it. You get Star Gaze: longer reach for blocks and attacks."),
            new Info("matter_of_taste", "coriander_leaves",
                "Some love it, some say it tastes like soap.",
                List.of(new Crit("eaten", "coriander_leaves", "Eat Coriander Leaves")),
                "Break a Coriander Plant at stage 2 and eat the leaves. One random harmful effect disappears and you get a short Regeneration."),
            new Info("freshly_ground", "ground_pepper_bowl",
                "Taste your own pepper, grown, blanched, dried and ground by hand.",
                List.of(new Crit("eaten", "black_peppercorns", "Eat Black Peppercorns or a Pepper Bowl")),
                "Blanch Green Peppercorns in a Blanching Pot, dry them on a Bamboo Mat and eat them, or grind them in a Mortar into a Pepper Bowl. You get Pepper Kick: 26% more damage and +1 knockback."),
            new Info("its_raining_ixtarex", "kremowka_firework",
                "Use every kremówka firework.",
                List.of(new Crit("kremowka_firework", "kremowka_firework", "Plain"),
                    new Crit("chocolate_kremowka_firework", "chocolate_kremowka_firework", "Chocolate"),
                    new Crit("apple_kremowka_firework", "apple_kremowka_firework", "Apple"),
                    new Crit("watermelon_kremowka_firework", "watermelon_kremowka_firework", "Watermelon"),
                    new Crit("chorus_fruit_kremowka_firework", "chorus_fruit_kremowka_firework", "Chorus fruit"),
                    new Crit("ender_pearl_kremowka_firework", "ender_pearl_kremowka_firework", "Ender pearl"),
                    new Crit("pumpkin_kremowka_firework", "pumpkin_kremowka_firework", "Pumpkin"),
                    new Crit("carved_pumpkin_kremowka_firework", "carved_pumpkin_kremowka_firework", "Carved"),
                    new Crit("lantern_pumpkin_kremowka_firework", "lantern_pumpkin_kremowka_firework", "Lantern"),
                    new Crit("sweet_berry_kremowka_firework", "sweet_berry_kremowka_firework", "Sweet berry"),
                    new Crit("carrot_kremowka_firework", "carrot_kremowka_firework", "Carrot"),
                    new Crit("golden_carrot_kremowka_firework", "golden_carrot_kremowka_firework", "Golden carrot")),
                "Launch each of the 12 flavours and let it explode."));

    private final int entryIndex;
    /**
     * Handed to IxtarexAdvancementsScreen when Back is pressed.
     */
    private final int returnScroll;
    private final String id;
    private final String name;
    /**
     * Selects the title colour: light purple for a challenge, gold otherwise.
     */
    private final boolean challenge;

    /**
     * left and top are the panel's top-left corner in screen pixels, h is its height, and barY is
     * the progress bar's offset from top; init() sets them all before the background draws.
     */
    private int left, top, h, barY;
    /** Columns used for the criteria grid - decided in init(). */
    private int cols = 1;

    /**
     * Recomputed in init() from the label widths and never set below 240.
     */
    private int W = 240;
    /**
     * Shared by the text placement in init() and the badge drawing, so labels and badges stay on
     * the same rows.
     */
    private static final int ROW_H = 20;

    public IxtarexAdvancementDetailScreen(int entryIndex, int returnScroll, String id, String name,
                                           boolean challenge) {
        super(Component.literal(name));
        this.entryIndex = entryIndex;
        this.returnScroll = returnScroll;
        this.id = id;
        this.name = name;
        this.challenge = challenge;
    }

    /**
     * Resolves names in the ixtarex namespace, so "cloves" becomes
     * ixtarex:textures/item/cloves.png.
     */
    private static Identifier texture(String name) {
        // A few icons live under gui/advancements, the rest under item/.
        String dir = name.equals("chocolate_wafel") || name.equals("wafel")
                || name.equals("golden_wafel") || name.equals("papal_hat")
                ? "textures/gui/advancements/" : "textures/item/";
        return Identifier.fromNamespaceAndPath("ixtarex", dir + name + ".png");
    }

    /**
     * Greedy word wrap by pixel width: words are added until the next one would pass maxW, then
     * the line is flushed. A single word wider than maxW still gets its own line, because a break
     * needs text already on the line. An empty text yields an empty list.
     */
    private List<String> wrap(String text, int maxW) {
        List<String> lines = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (this.font.width(candidate) > maxW && line.length() > 0) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }

    /**
     * Used both to measure column width and to draw each label, so the measured width matches the
     * drawn text.
     */
    private String label(Crit c) {
        // Labels can be overridden via lang:
        // gui.ixtarex.advd.<advancement>.c.<criterionKey> -> "Label".
        return Lang.text("gui.ixtarex.advd." + id + ".c." + c.key(), c.label());
    }

    /** Literal text with the given formatting. */
    private static Component text(String s, net.minecraft.ChatFormatting... f) {
        return Component.literal(s).withStyle(f);
    }

    /**
     * Each widget is exactly as wide as its text and 10 px high. All page text is fixed when
     * init() builds it and does not update afterwards.
     */
    private void addText(int x, int y, Component c) {
        this.addRenderableWidget(new StringWidget(x, y, this.font.width(c), 10, c, this.font));
    }

    @Override
    protected void init() {
        // May be null for an id not in INFO; critCount then stays 0, so the criteria loops never
        // read info.
        Info info = INFO.get(id);
        // Without a player the stats map is empty, so everything shows as not completed.
        Map<String, Integer> stats = Minecraft.getInstance().player == null
            ? Map.of() : IxtarexStats.all(Minecraft.getInstance().player);
        // Only a stat value of exactly 1 counts as completed.
        boolean done = stats.getOrDefault("adv." + id, 0) == 1;

        int critCount = info == null ? 0 : info.crits().size();
        // Column width is driven by the longest label so long names widen the
        // panel and more columns are possible.
        int need = 0;
        // need ends as the pixel width of the widest criterion label.
        if (info != null) for (Crit c : info.crits()) {
            need = Math.max(need, this.font.width(label(c)));
        }
        // Drop columns while the panel would not fit the screen.
        cols = colsFor(critCount);
        // Each column needs 26 px for the icon well, the label width, and 22 px for the mark, plus
        // 24 px of side margins. For example, 12 criteria with need 60 give 3 columns and W =
        // 3*108+24 = 348.
        W = Math.max(240, cols * (26 + need + 22) + 24);
        // On a 300 px screen the limit is 284, so 348 drops to 2 columns and W = 240. The loop
        // stops at 1 column even if the panel is still too wide.
        while (W > this.width - 16 && cols > 1) {
            cols--;
            W = Math.max(240, cols * (26 + need + 22) + 24);
        }
        // Wrapping to W - 24 keeps the text inside the 12 px margins on both sides.
        descLines = info == null ? List.of() : wrap(Lang.text("gui.ixtarex.advd." + id + ".desc", info.description()), W - 24);
        howLines = info == null ? List.of() : wrap(Lang.text("gui.ixtarex.advd." + id + ".how", info.howTo()), W - 24);

        // Dynamic layout: measure every block from the top, then size the
        // panel to fit its real content.
        int y = 44;                             // description starts here
        // Each description line is 10 px, followed by an 8 px gap.
        y += descLines.size() * 10 + 8;
        // progressY, barY, rowsY and howTitleY are offsets from top, not screen coordinates.
        int progressY = y;
        y += 12;
        barY = y;                               // progress bar (drawn)
        y += 10;
        int rowsY = y;
        // Ceiling division: 12 criteria in 3 columns give 4 rows, 7 in 2 give 4, and 0 give 0.
        int cRows = (critCount + cols - 1) / cols;
        y += cRows * ROW_H + 6;
        int howTitleY = y;
        y += 12;
        // how-to lines + Back margin; without a how-to only the Back margin
        h = howLines.isEmpty() ? howTitleY + 30 : y + howLines.size() * 10 + 40;
        // Centres the panel; left goes negative if the panel stays wider than the screen.
        left = (this.width - W) / 2;
        top = (this.height - h) / 2;

        // Title + status.
        Component t = text(name, challenge ? net.minecraft.ChatFormatting.LIGHT_PURPLE
            : net.minecraft.ChatFormatting.GOLD, net.minecraft.ChatFormatting.BOLD);
        // The title and the status line are each centred within the panel width.
        addText(left + (W - font.width(t)) / 2, top + 10, t);
        Component status = done
            ? text(Lang.text("gui.ixtarex.advd.completed", "✔ Completed"), net.minecraft.ChatFormatting.GREEN,
                net.minecraft.ChatFormatting.BOLD)
            : text(Lang.text("gui.ixtarex.advd.not_completed", "Not completed"), net.minecraft.ChatFormatting.GRAY);
        addText(left + (W - font.width(status)) / 2, top + 22, status);

        // Description.
        for (int i = 0; i < descLines.size(); i++) {
            addText(left + 12, top + 44 + i * 10, text(descLines.get(i), net.minecraft.ChatFormatting.WHITE));
        }

        // Criteria grid (read-only: ticked/struck labels).
        doneCount = 0;
        total = critCount;
        for (int i = 0; i < critCount; i++) {
            Crit c = info.crits().get(i);
            // A completed advancement marks every criterion done, whatever its own stat says.
            boolean cDone = done || stats.getOrDefault("adv." + id + "." + c.key(), 0) == 1;
            if (cDone) doneCount++;
            // The cell width is (W - 24) / cols with integer division. The label starts 26 px in,
            // clearing the icon well the background draws from cx+1 to cx+21.
            int cx = left + 12 + (i % cols) * ((W - 24) / cols);
            int ry = top + rowsY + (i / cols) * ROW_H;
            addText(cx + 26, ry + 5, text(label(c),
                cDone ? net.minecraft.ChatFormatting.GREEN : net.minecraft.ChatFormatting.WHITE));
            Component mark = cDone
                ? text("✔", net.minecraft.ChatFormatting.GREEN, net.minecraft.ChatFormatting.BOLD)
                : text("✘", net.minecraft.ChatFormatting.RED, net.minecraft.ChatFormatting.BOLD);
            // The mark sits 12 px before the cell's right edge, 2 px further left when there are
            // several columns, matching the 2 px gap between the badges drawn in the background.
            addText(cx + ((W - 24) / cols) - 12 - (cols > 1 ? 2 : 0), ry + 5, mark);
        }
        if (done) doneCount = total;

        // Progress readout.
        Component prog = text(Lang.text("gui.ixtarex.advd.progress", "Progress") + ": " + doneCount + "/" + total,
            net.minecraft.ChatFormatting.WHITE, net.minecraft.ChatFormatting.BOLD);
        // Placed after the criteria loop because the count is only known once every criterion has
        // been checked.
        addText(left + 12, top + progressY, prog);

        // How to get it.
        if (!howLines.isEmpty()) {
            addText(left + 12, top + howTitleY,
                text(Lang.text("gui.ixtarex.advd.how_title", "How to get it:"), net.minecraft.ChatFormatting.GOLD, net.minecraft.ChatFormatting.BOLD));
        }
        // How-to lines start 12 px below the "How to get it:" title at howTitleY.
        for (int i = 0; i < howLines.size(); i++) {
            addText(left + 12, top + howTitleY + 12 + i * 10, text(howLines.get(i), net.minecraft.ChatFormatting.GRAY));
        }

        // The button's top is 28 px above the panel bottom, so the 30 or 40 px reserved in h
        // leaves room for it.
        addRenderableWidget(Button.builder(Lang.tr("gui.ixtarex.stats.back"),
                b -> IxtarexGuideScreen.show(new IxtarexAdvancementsScreen(returnScroll)))
            .bounds(left + (W - 80) / 2, top + h - 28, 80, 20).build());
    }

    /**
     * Counted in init() and read by extractBackground to fill the progress bar.
     */
    private int doneCount, total;

    /**
     * Start empty so the layout is valid before init() fills them.
     */
    private List<String> descLines = List.of();
    private List<String> howLines = List.of();

    @Override
    public void extractBackground(net.minecraft.client.gui.GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Called first so the panel is painted over the default screen background.
        super.extractBackground(g, mouseX, mouseY, partialTick);
        final int x = left, y = top;
        // Multi-tone border.
        g.fill(x - 3, y - 3, x + W + 3, y + h + 3, Theme.frame0());
        g.fill(x - 2, y - 2, x + W + 2, y + h + 2, Theme.frame1());
        g.fill(x - 1, y - 1, x + W + 1, y + h + 1, Theme.frame2());
        g.fill(x, y, x + W, y + h, 0xFF1E1E26);
        g.fill(x + 3, y + 3, x + W - 3, y + h - 3, 0xFF2E2E3A);
        g.fill(x + 4, y + 4, x + W - 4, y + h - 4, 0xFF1E1E26);
        // Gold divider below the title and status, two tones for depth.
        g.fill(x + 8, y + 34, x + W - 8, y + 36, 0xFFE0B030);
        g.fill(x + 8, y + 36, x + W - 8, y + 37, 0xFF8A6A10);
        // Progress bar at barY.
    int bx = x + 12, bw = W - 24;
    // The bar is 6 px high inside a 1 px dark border, at the barY offset computed in init().
    int py = y + barY;
    g.fill(bx - 1, py - 1, bx + bw + 1, py + 7, 0xFF3A3A3A);
    g.fill(bx, py, bx + bw, py + 6, 0xFF8B8B8B);
        // The fill width multiplies before dividing, so bw 216 with 5 of 12 done gives 216*5/12 =
        // 90 px. It turns green only when every criterion is done, and with no criteria nothing is
        // filled.
        if (total > 0 && doneCount > 0) {
            g.fill(bx, py, bx + bw * doneCount / total, py + 6,
                doneCount == total ? 0xFF2EAA3C : 0xFFE0B030);
        }
        // Criteria icon badges.
        Info info = INFO.get(id);
        if (info != null) {
            // Recomputes init()'s rowsY as barY + 10, so the badges line up with the labels and
            // marks added there.
            int rowsY = barY + 10;
            for (int i = 0; i < info.crits().size(); i++) {
                int cx = x + 12 + (i % cols) * ((W - 24) / cols);
                int ry = y + rowsY + (i / cols) * ROW_H;
                // Badges are ROW_H - 2 high, leaving a 2 px gap between rows, and 2 px narrower
                // than the cell when there are several columns.
                g.fill(cx, ry, cx + ((W - 24) / cols) - (cols > 1 ? 2 : 0), ry + ROW_H - 2, 0xFF35353F);
                // Inner icon well + big item icon.
                g.fill(cx + 1, ry + 1, cx + 21, ry + 17, 0xFF8B8B8B);
                // The 16x16 texture is drawn at 1:1 scale inside the grey well.
                g.blit(net.minecraft.client.renderer.RenderPipelines.GUI_TEXTURED,
                    texture(info.crits().get(i).icon()), cx + 3, ry + 1, 0, 0, 16, 16, 16, 16);
            }
        }
    }
}
