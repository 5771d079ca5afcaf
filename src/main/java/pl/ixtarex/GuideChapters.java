/*
 * Holds the guide's chapters as a fixed table of English text and returns each chapter's title and
 * paragraphs through `Lang.text`. Every chapter is a `Chapter` record in the static `CHAPTERS`
 * array. Its position in that array is the chapter number used in the lookup keys, so `title` and
 * `paragraphs` both take that index. `title` builds one key of the form
 * `gui.ixtarex.ch.<n>.title`. `paragraphs` builds one `gui.ixtarex.ch.<n>.p<j>` key per stored
 * paragraph and passes the English text alongside each key. The class keeps no other state and
 * needs no setup call, because the table is filled during static initialization before any method
 * can run.
 */
package pl.ixtarex;

/**
 * The chapters of the Ixtarex Guide, with lookups for their translated titles and paragraphs.
 */
public final class GuideChapters {

    /** One guide chapter: a title, the item icons on its tab and its paragraphs. */
    public record Chapter(String title, String[] icons, String[] paragraphs) {}

    /** @return the translated title of chapter {@code ch} */
    public static String title(int ch) { return Lang.text("gui.ixtarex.ch." + ch + ".title", CHAPTERS[ch].title()); }

    /** @return the translated paragraphs of chapter {@code ch} */
    public static String[] paragraphs(int ch) {
        // Both lookups index `CHAPTERS` directly, so a chapter number outside 0 to 23 throws
        // `ArrayIndexOutOfBoundsException` here, before any `Lang.text` call is made. The table
        // has 24 chapters, from "Welcome" at 0 to "Tips" at 23. `en` is the stored array itself,
        // not a copy, and is only read. Its length alone decides how many keys are built.
        String[] en = CHAPTERS[ch].paragraphs();
        // The result has the same length as the English array, so `out[j]` always lines up with
        // `en[j]` and with key suffix `p<j>`. A chapter with no paragraphs would give an empty
        // array and make no lookups, but every chapter in the table has at least two paragraphs.
        String[] out = new String[en.length];
        // The key combines the chapter number and the paragraph's position in its array. For
        // example, ch 7 with j 2 gives "gui.ixtarex.ch.7.p2", which is the third paragraph of
        // "Warm milk". The English paragraph is passed as the second argument to Lang.text.
        for (int j = 0; j < en.length; j++) out[j] = Lang.text("gui.ixtarex.ch." + ch + ".p" + j, en[j]);
        // A new array is built on every call, so a caller may change or keep the result without
        // affecting `CHAPTERS` or later calls. The cost is one `Lang.text` lookup per paragraph on
        // each call. For example, "Effects" at index 11 has eight paragraphs, so each call looks
        // up `p0` through `p7`.
        return out;
    }

    /**
     * The order of this array is part of the lookup contract, because the index becomes the `<n>`
     * in every key. Inserting a chapter before "Cloves" (index 16) would move "Cloves" to 17. Its
     * title key would then become `gui.ixtarex.ch.17.title` and would reach the text stored for
     * the old chapter 17. Reordering the paragraphs inside a chapter shifts the `p<j>` keys in the
     * same way. Appending new chapters at the end, or new paragraphs at the end of a chapter,
     * leaves all existing keys unchanged. The `icons` strings are stored in each record but are
     * not read by this class.
     */
    public static final Chapter[] CHAPTERS = {
            new Chapter("Welcome",
                    new String[]{"kremowka", "chocolate_kremowka", "apple_kremowka", "watermelon_kremowka"},
                    new String[]{"The krem\u00f3wka is the famous Polish cream cake: two thin layers of crispy puff pastry with a thick vanilla custard cream between them, dusted with powdered sugar. It is best known from Wadowice, the home town of Pope John Paul II, and for many Poles it tastes like a small piece of history.",
                            "This mod fills Minecraft with krem\u00f3wki and everything that grows around them: flavors, teleporting cakes, Halloween carving, warm milk and chocolate, mugs, cake displays, papal vestments and fireworks that rain pastry.",
                            "Everything about recipes and advancements already lives inside the Krem\u00f3wki Book windows (Items, Recipes, Advancements). This guide is the part about how the world of the mod behaves: what things do, what they cost you and the small details worth knowing."}),
            new Chapter("The Krem\u00f3wki Book", new String[]{"guide_book", "customization_trim"},
                    new String[]{"Right-click the Krem\u00f3wki Book to open its window. The six cards open Fireworks, Krem\u00f3wki, Items, Drinked drinks, Golden Wafels and Advancements. The small windows on the sides hold extra tools.",
                            "The Guide window (left) opens this guide. It is grey until the book has been combined with a Krem\u00f3wki Guide. The palette window below it is grey until the book has been combined with a Customization Upgrade, then the book also glows.",
                            "In Items, a click on an item in the Crafted tab opens its description, and a click in the Recipes tab opens the recipe. Click the star to make something a favorite (favorites jump to the top of the list). Click the pin on a recipe to keep its ingredient list in the top right corner of your screen: what you already carry is crossed out.",
                            "Inside a recipe you can click an ingredient from this mod to jump straight to how it is made, and the Back button takes you step by step back. Items that can be any plank, dye or mug change every second and show all options when you hover over them."}),
            new Chapter("Krem\u00f3wka flavors",
                    new String[]{"chocolate_kremowka", "apple_kremowka", "watermelon_kremowka", "kremowka"},
                    new String[]{"A plain krem\u00f3wka feeds you and gives Papiestwo for 1 minute: the screen glows in rainbow colors and the song Barka plays for as long as the effect lasts.",
                            "Chocolate Krem\u00f3wka restores 5 hunger and gives Speed I for 15 seconds. Apple Krem\u00f3wka restores 4 hunger. Watermelon Krem\u00f3wka restores 5 hunger.",
                            "Every flavor also exists as a placed cake, which stands on surfaces like a block, and as a block of 9 cakes. Carved and lantern cakes turn to face you when you place them, and lantern ones glow at light level 15.",
                            "Sweet Berry Krem\u00f3wka restores 2 hunger and gives Regeneration I for 5 seconds. Carrot Krem\u00f3wka restores 3 hunger and Golden Carrot Krem\u00f3wka 6, like the real items. The Golden Krem\u00f3wka also exists as a placed cake, a block of 9 and a cart.",
                            "Creative inventory: Food & Drinks."}),
            new Chapter("Teleporting cakes", new String[]{"chorus_fruit_kremowka", "ender_pearl_kremowka"},
                    new String[]{"The Chorus Fruit Krem\u00f3wka restores 1 hunger and teleports you a short way, about 15 to 25 blocks. The Ender Pearl Krem\u00f3wka restores 1 hunger and teleports you much farther along the surface, 70 to 150 blocks.",
                            "Both look for a safe landing: solid floor, two free blocks above you and no lava, water or fire. If no safe place is found nothing happens except that the cake is eaten.",
                            "They are great for crossing oceans of grass and for escaping a bad fight, but they are a one-way ticket: you cannot choose the direction beyond the way you are facing."}),
            new Chapter("Halloween cakes",
                    new String[]{"pumpkin_kremowka", "carved_pumpkin_kremowka", "lantern_pumpkin_kremowka"},
                    new String[]{"Pumpkin Krem\u00f3wka restores 4 hunger. Carved with a pumpkin knife it becomes a Carved Pumpkin Krem\u00f3wka (also 4 hunger) and the knife loses 1 durability.",
                            "The Lantern Pumpkin Krem\u00f3wka glows at light level 15, restores 4 hunger and gives Night Vision for 1 minute. The price: eating it sets you on fire for 5 seconds. Carved cakes can also be turned into lantern ones with a torch.",
                            "Placed carved and lantern cakes turn to face you. Lantern ones make a good lamp that no one expects to be a pastry."}),
            new Chapter("Pumpkin knives",
                    new String[]{"iron_pumpkin_knife", "diamond_pumpkin_knife", "netherite_pumpkin_knife", "ultimate_pumpkin_knife"},
                    new String[]{"Pumpkin knives carve Pumpkin Krem\u00f3wki. The iron knife has 50 uses, the diamond knife 200 and the netherite knife 500. Upgrades are done at a smithing table and need no template.",
                            "The enchantment Lantering (maximum level 1, from the enchanting table, pumpkin knives only) turns a Pumpkin Krem\u00f3wka straight into a Lantern Pumpkin Krem\u00f3wka. Unbreaking works on knives too.",
                            "The Ultimate Pumpkin Knife never breaks, accepts Lantering and has a 20% chance to produce a Golden Krem\u00f3wka when carving. A knife with Lantering still makes lantern cakes.",
                            "The Knife Stand holds three knives (iron, diamond, netherite). Right-click with a knife to place it and use an empty hand on a slot to take it back. Breaking the stand drops what is on it."}),
            new Chapter("Big Krem\u00f3wka and Wafel", new String[]{"big_kremowka", "wafel", "chocolate_wafel"},
                    new String[]{"The Big Krem\u00f3wka is a block you place and eat bite by bite: 4 bites, 4 hunger each. After the last bite only the wafel stays, and you can pick it up with an empty hand. Right-click a bitten cake with a krem\u00f3wka to add a bite back.",
                            "Eat all four bites in a row, with pauses shorter than 10 seconds, and you get Obesity for 1 minute. Be ready for slowness.",
                            "The Wafel restores 2 hunger and is always edible. Hold right-click to eat it, tap on the ground to place it. A placed wafel can be right-clicked with krem\u00f3wki to rebuild the big cake. The Chocolate Wafel restores 4 hunger and gives Speed I for 30 seconds, but it cannot rebuild a big cake."}),
            new Chapter("Warm milk", new String[]{"warm_milk_bucket", "warm_milk_bottle"},
                    new String[]{"Warm milk is a fluid. Hold right-click on a Bucket of Warm Milk to drink it: you get Comfort for 3 minutes and every harmful effect is removed. A quick tap on a block pours it out as a source.",
                            "You can swim in warm milk, and the screen turns milky white. Do not stay too long: after 10 seconds in it, it burns like lava. The Comfort effect does not protect you from this.",
                            "A Warm Milk Bottle gives Comfort for 45 seconds. Bottles can also be put next to a mug in the crafting grid to fill it."}),
            new Chapter("Hot chocolate", new String[]{"hot_chocolate_bucket", "chocolate_bottle"},
                    new String[]{"Hot chocolate is made from warm milk and cocoa. The Hot Chocolate Bucket is the base, and it is turned into Chocolate Bottles, four at a time. The bucket comes back empty.",
                            "Drinking a Chocolate Bottle gives Comfort for 5 minutes, the longest Comfort you can get. A chocolate bottle next to a mug fills the mug, and the bottle comes back empty."}),
            new Chapter("Clay mugs", new String[]{"clay_mug", "red_clay_mug", "blue_warm_milk_mug", "brown_chocolate_mug"},
                    new String[]{"A Clay Mug starts as an Unfired Clay Mug and is fired in a furnace. Mugs can be dyed in the 16 dye colors, and each color is its own item.",
                            "A mug filled with warm milk or hot chocolate can be drunk by holding right-click in the air: warm milk gives Comfort for 45 seconds and chocolate gives it for 5 minutes. The mug is empty afterwards.",
                            "A quick tap on a block places a filled mug as a small 3D model. A placed filled mug gives off steam, and right-clicking a placed one drinks it.",
                            "Filled mugs fit in displays and are shown there with their drink."}),
            new Chapter("Displays", new String[]{"stolik", "gablota", "huge_display"},
                    new String[]{"Right-click a display to open its window. Only placed cakes and filled mugs fit, standing in the display exactly as you see them in the world. Lantern cakes make a display glow.",
                            "The Small Display holds 1 item, shown in a mold. The Big Display is 2 blocks wide with 2 shelves and holds 4. The Huge Display is 3 wide, 2 high and 1 deep and holds 6.",
                            "Breaking one half of a Big Display removes both halves, and breaking part of a Huge Display removes the whole thing. The items are dropped."}),
            new Chapter("Effects", new String[]{"golden_kremowka", "warm_milk_bucket", "papal_hat"},
                    new String[]{"Papiestwo: a rainbow glow over the screen and the song Barka for as long as it lasts. You get it from a plain krem\u00f3wka (1 minute), the Golden Wafel (1 minute), a hit with the Papal Ferula (5 seconds) and from wearing the papal hat.",
                            "Obesity: slowness. You get it for 1 minute when you eat the whole Big Krem\u00f3wka at once and for as long as you wear the papal hat.",
                            "Comfort: you do not freeze and fire does not burn you. Lava still does. It comes from warm milk (3 minutes), warm milk bottles and mugs (45 seconds) and chocolate (5 minutes).",
                            "Spiciness: Speed II and a red glow over the screen for 25 seconds. You get it from eating Cloves.",
                            "Dizzy: the whole screen smears into a swirling purple and green spiral for 20 seconds, together with Night Vision. You get it from eating Dried Nutmeg.",
                            "Refreshment: a little extra speed (half of Speed I) that also removes Nausea and Dizzy for as long as it lasts. You get it for 45 seconds from eating a Malabar Cardamom Seed, and from Cardamom in a Bowl for 45, 25 or 10 seconds, depending on how much is left in the bowl.",
                            "Bouquet: faster attacks (+15% attack speed) and +1 Luck for 60 seconds. You get it from eating Allspice.",
                            "Star Gaze: more reach, +1.5 blocks for placing and breaking blocks and +0.5 blocks for attacks. You get it for 90 seconds from eating Star Anise, for 40 seconds from a Bowl of Star Anise Seeds and for 5 seconds from a Star Anise Seed."}),
            new Chapter("Papal vestments", new String[]{"papal_hat", "papal_mitre", "papal_tunic", "papal_cassock", "papal_cope"},
                    new String[]{"Everything papal has its own slot in the vestments panel and never uses an armor slot. In your inventory click the krem\u00f3wka button next to your character to open the panel on the left, and click it again to close it.",
                            "Worn items are drawn on you in the place of armor: tunic, cassock, shoes, necklace, ring, sash, chasuble, cope, stole, pallium, mitre and hat. They show even if you have no armor on, and they cannot be put in armor slots. Take them out by clicking them like any slot.",
                            "The Fisherman's Ring gives Luck I while worn. The Papal Hat gives Papiestwo until you take it out. The Cope flutters behind you like a cape and the Mitre sits on your head.",
                            "The Papal Ferula acts like a golden sword: the same damage and cooldown, 250 durability, the same enchantments and repaired with gold ingots. A hit gives the target Papiestwo for 5 seconds. The Papal Trim template applies a yellow and white trim to armor or an elytra at a smithing table."}),
            new Chapter("Fireworks and carts",
                    new String[]{"kremowka_firework", "lantern_pumpkin_kremowka_firework", "kremowka_cart", "pumpkin_kremowka_cart"},
                    new String[]{"A Krem\u00f3wka Firework flies like a normal firework rocket, from a hand or an elytra. When it explodes 36 placed cakes of its flavor rain down within 35 blocks. They land on the ground, on leaves and on the sea floor. Lantern ones glow and carved ones face random ways.",
                            "There is one firework for every flavor, twelve in total. The Fireworks card in the book keeps track of which ones you have used.",
                            "A Krem\u00f3wka Cart is a minecart with a cake on top. Right-click opens a small 3x3 storage, like a dispenser, that can hold anything. The items drop when the cart is broken. The front of the cart points the way you look when placing it. The Lantern Pumpkin cart glows."}),
            new Chapter("Golden things", new String[]{"golden_wafel", "golden_kremowka", "ultimate_pumpkin_knife", "music_disc_barka"},
                    new String[]{"The Golden Wafel works like a Totem of Undying: hold it in either hand and it saves you from death once, with the same screen animation. You also get regeneration, absorption and fire resistance, your hunger is refilled completely and Papiestwo lasts 1 minute. It has one use only.",
                            "The Golden Krem\u00f3wka feeds like a normal krem\u00f3wka and gives one random positive effect for 15 seconds: speed, haste, strength, jump boost, regeneration, resistance, fire resistance, water breathing, night vision, absorption, slow falling, luck or comfort. Only the Ultimate Pumpkin Knife can make it.",
                            "The Barka music disc plays Barka in a jukebox and stays inside until someone takes it out."}),
            new Chapter("Cinnamon", new String[]{"wet_cinnamon", "cinnamon", "bamboo_mat", "mortar"},
                    new String[]{"Cinnamon trees grow naturally in every jungle biome. Strip a Cinnamon Log with an axe and you get a Wet Cinnamon. Cinnamon Leaves sometimes drop a Cinnamon Sapling, and shears or Silk Touch pick the leaves up whole.",
                            "Wet Cinnamon cannot be eaten, it has to be dried first. The Bamboo Mat (3 bamboo in a row) has three slots along its diagonal. Right-click with Wet Cinnamon to lay a piece down, and click a slot with an empty hand to take it back.",
                            "Drying takes 5 minutes of daylight under an open sky. At night or under a roof the mat just waits. Rain resets the drying to zero, and after more than a minute of unbroken rain the piece turns into Rotten Cinnamon.",
                            "A mat dries only one kind of spice at a time, so Wet Cinnamon cannot lie next to cloves, cardamom, nutmeg or mace.",
                            "Cinnamon restores 2 hunger and gives Haste I for 1 minute, with Nausea for 10 seconds on top. Rotten Cinnamon restores 1 hunger and gives Nausea for 10 seconds and Poison for 5 seconds. Both are always edible.",
                            "The Mortar has two slots: Cinnamon on the left and one Bowl on the right. Right-click the Mortar with a Pestle to grind one Cinnamon into Cinnamon Powder, which fills the bowl. The Pestle breaks after 10 uses.",
                            "Mortar and Pestle are made of stone (a V and a diagonal). The Mortar only drops when broken with a pickaxe, and what is inside always falls out."}),
            new Chapter("Cloves", new String[]{"clove_flower", "clove_head", "cloves", "bamboo_mat"},
                    new String[]{"Clove plants grow wild in every jungle biome, and a Clove Head sometimes sits in a chest of a villager house. A wild plant stops at stage 3 (pink buds), while a plant you planted yourself goes one stage further, to the open bloom at stage 4.",
                            "Plants need dirt, grass, podzol, mud, moss or farmland and some light, and Bone Meal pushes them one or two stages ahead. Breaking a plant drops the flower of its stage (2, 3 or 4), a young sprout drops nothing.",
                            "Plant a Clove Head, Clove Seeds or a flower on the ground: a flower keeps the stage it had, heads and seeds start as a sprout. One Blooming Clove Flower crafts into 2 Clove Seeds.",
                            "Put Shears and a Clove Flower in the crafting grid to get a Clove Head, and the Stem stays behind in the flower's slot. The shears lose 1 durability. A Green Clove Flower from stage 2 gives a Green Clove Head and a Green Stem the same way.",
                            "Only a Clove Head from a stage 3 flower can be dried. The Bamboo Mat has four corner slots for them, so click near a corner. Drying takes 3 minutes of daylight under an open sky, rain resets the progress, and more than a minute of unbroken rain turns the head into a Rotten Clove.",
                            "Click a damp head with an empty hand to take it back. A dry one can only be collected with a Bowl: right-click it and you get Cloves in a bowl. If you break the mat, the cloves on it are lost.",
                            "Eating Cloves restores 2 hunger, works at any hunger level and gives Spiciness for 25 seconds: Speed II and a red glow on the screen. You get the empty bowl back.",
                            "Flowers, heads, stems, seeds and rotten cloves go into the composter, and stems, heads and flowers also burn briefly in a furnace."}),
            new Chapter("Nutmeg", new String[]{"nutmeg_seed", "nutmeg_mace", "dried_nutmeg", "bamboo_mat"},
                    new String[]{"Nutmeg trees grow naturally in jungle biomes, a bit less often than cinnamon trees, and now and then a giant one with a thick trunk turns up. Strip a Nutmeg Log with an axe to get a Stripped Nutmeg Log. Nutmeg Leaves sometimes drop a Nutmeg Sapling, and shears or Silk Touch pick the leaves up whole.",
                            "Plant a Nutmeg Sapling on dirt or grass to grow a tree. Plant two saplings side by side and, if there is enough room, they grow into a giant tree with a thick trunk.",
                            "A nutmeg fruit hangs under Nutmeg Leaves and ripens in 3 stages, then it splits open and leaves the Nutmeg (a dark seed in a red lace of mace) with a Nutmeg Husk beside it. Right-click the seed to pick it and the fruit starts growing again. The husk can be composted.",
                            "Place a Nutmeg on the ground and use a Brush on it: the red Mace comes off and a bare nutmeg stays. Hit the bare nutmeg 5 times with an axe and the shell splits in half, leaving the Nutmeg Kernel.",
                            "Dry them on a Bamboo Mat in daylight under an open sky. A Nutmeg Kernel (2 fit on the mat) takes 10 minutes and becomes Dried Nutmeg, Mace takes 3 minutes and becomes Dried Mace. Rain resets the progress, and more than a minute of unbroken rain turns the piece into Rotten Nutmeg or Rotten Mace.",
                            "Dried Nutmeg restores 2 hunger, is always edible and gives Dizzy and Night Vision for 20 seconds: the whole screen smears into a swirling purple and green spiral. Dried Mace restores 1 hunger and gives Haste for 30 seconds, Regeneration for 5 seconds and Luck for 60 seconds.",
                            "A raw Nutmeg gives Nausea for 5 seconds. Rotten Nutmeg gives Nausea for 10 seconds and Hunger for 15 seconds, and Rotten Mace gives Poison for 2 seconds and Nausea for 10 seconds. A Dried Nutmeg can also be placed on the ground, where it lies flat with its tip toward you."}),
            new Chapter("Malabar Cardamom",
                    new String[]{"kardamon_malabarski", "kardamon_wysuszony", "kardamon_w_miseczce", "bamboo_mat"},
                    new String[]{"Malabar Cardamom plants grow wild in every jungle biome, about half as often as cinnamon trees. Wild plants start at a random stage from 1 to 3 and keep growing, like planted ones, up to the green pods at stage 4.",
                            "Plants need dirt, grass, podzol, mud, moss or farmland and some light, and Bone Meal pushes them one or two stages ahead. A stage 3 plant drops 1 or 2 Malabar Cardamom Seeds, a stage 4 plant drops 1 or 2 Malabar Cardamom and a seed. Younger stages drop nothing.",
                            "Right-click dirt, grass or farmland with a seed to plant a sprout. A seed can also be eaten, by clicking in the air or on ground where it cannot be planted: it restores 1 hunger and gives Refreshment for 45 seconds, a little extra speed that also removes Nausea and Dizzy.",
                            "Dry Malabar Cardamom on a Bamboo Mat. It uses the four corner slots, so click near a corner. Drying takes 3 minutes of daylight under an open sky, rain resets the progress, and more than a minute of unbroken rain turns the pods into Rotten Malabar Cardamom. Click a pod with an empty hand to take it back.",
                            "A mat dries only one kind of spice at a time, so cardamom cannot lie next to cloves, cinnamon, nutmeg or mace.",
                            "Put Dried Malabar Cardamom and a Bowl in a Mortar and grind it with a Pestle to get Cardamom in a Bowl. The bowl has 3 uses: each right-click on soil plants a sprout and the bowl moves to its next stage, and after the third planting the empty bowl is left. Eating it gives Refreshment for 45, 25 or 10 seconds, depending on how much is left, and you keep the bowl."}),
            new Chapter("Allspice",
                    new String[]{"allspice_berry", "dried_allspice_berry", "ground_allspice_bowl", "bamboo_mat"},
                    new String[]{"Allspice trees grow naturally in jungle biomes, as often as nutmeg trees, and now and then a giant one with a thick trunk turns up. Strip an Allspice Log with an axe to get a Stripped Allspice Log. Allspice Leaves sometimes drop an Allspice Sapling.",
                            "Plant an Allspice Sapling on dirt or grass to grow a tree. Plant two saplings side by side and, if there is enough room, they grow into a giant tree with a thick trunk.",
                            "An allspice fruit hangs under Allspice Leaves and ripens in 3 stages, and a tree carries at most 10 fruits. Only the ripe fruit gives an Allspice Berry, when you break it or right-click it (then it starts growing again). Younger fruits drop nothing.",
                            "Dry the berries on a Bamboo Mat in daylight under an open sky. 2 fit on the mat and they take 4 minutes. Rain resets the progress, and more than a minute of unbroken rain turns them into Rotten Allspice Berries. Click a berry with an empty hand to take it back.",
                            "A mat dries only one kind of spice at a time, so allspice cannot lie next to cinnamon, cloves, cardamom, nutmeg or mace.",
                            "Put Allspice and a Bowl in a Mortar and grind it with a Pestle to get Powdered Allspice Berry.",
                            "Eat Allspice (right-click in the air) for the Bouquet effect: faster attacks and a bit of Luck for 60 seconds. A raw berry only makes you a little nauseous and a rotten one makes you nauseous and hungry.",
                            "Powdered Allspice Berry can be placed on the ground as a bowl."}),
            new Chapter("Star Anise",
                    new String[]{"star_anise_green", "star_anise_dried", "star_anise_seeds_bowl", "bamboo_mat"},
                    new String[]{"Star anise trees grow naturally in jungle biomes. Strip a Star Anise Log with an axe to get a Stripped Star Anise Log. Star Anise Leaves sometimes drop a Star Anise Sapling, and a sapling planted on dirt or grass grows into a tree.",
                            "Some of the leaves bloom and a flower later turns into a fruit. Only leaves with air next to them do this, never the ones deep inside the crown, and a tree carries at most 15 blooming and fruiting leaves together. A fruit stays on the leaf until you pick it: right-click fruiting leaves to get a Green Star Anise and the leaf goes back to normal.",
                            "Dry Green Star Anise on a Bamboo Mat in daylight under an open sky. 5 fit on the mat and they take 5 minutes. Rain resets the progress and too much of it turns them into Rotten Star Anise. Click one with an empty hand to take it back. A mat dries only one kind of spice at a time.",
                            "Drop Star Anise from at least 3 blocks onto a block that needs a pickaxe and it breaks into 4 to 8 Star Anise Seeds that scatter around.",
                            "Put a Bowl in the middle of the crafting grid and surround it with 8 Star Anise Seeds to get a Bowl of Star Anise Seeds. Grind it in a Mortar with a Pestle to get Star Anise Powder. Both bowls can be placed on the ground.",
                            "Eating Star Anise gives Star Gaze (more reach) for 90 seconds, a Star Anise Seed gives it for 5 seconds and a Bowl of Star Anise Seeds for 40 seconds, and the empty bowl comes back. Green and rotten star anise only make you nauseous."}),
            new Chapter("Coriander",
                    new String[]{"coriander_leaves", "coriander_seeds"},
                    new String[]{"Coriander plants grow wild in every jungle biome, in small patches of plants at random stages from 1 to 3. Like planted ones they keep growing on their own up to stage 3, the one with seed heads.",
                            "Plants need dirt, grass, podzol, mud, moss or farmland and some light, and Bone Meal pushes them one or two stages ahead. Breaking a stage 2 plant drops 1 Coriander Leaves, breaking a stage 3 plant drops 2 Coriander Seeds. Younger stages drop nothing.",
                            "Right-click dirt, grass or farmland with Coriander Seeds to plant a sprout. Harvest it at stage 2 for the leaves, or let it grow on to stage 3 to get seeds for the next planting.",
                            "Eating Coriander Leaves restores 2 hunger at any hunger level, removes one random harmful effect (poison, weakness, nausea and so on) and gives Regeneration for 5 seconds. Coriander Seeds cannot be eaten, they are for planting.",
                            "Coriander Leaves and Coriander Seeds can go into the composter."}),
            new Chapter("Pepper",
                    new String[]{"green_peppercorns", "blanching_pot", "black_peppercorns", "ground_pepper_bowl"},
                    new String[]{"Pepper plants grow wild in every jungle biome, in small patches at stage 2 or 3. A plant grows from stage 0 to stage 3, the one with green peppercorns, needs dirt, grass, podzol, mud, moss or farmland and some light, and Bone Meal speeds it up.",
                            "Right-click a stage 3 plant to pick 2 to 3 Green Peppercorns. The empty plant grows its fruit back after about 10 minutes. Breaking a stage 3 plant gives peppercorns too, younger and empty plants give nothing. Green Peppercorns can be planted on dirt, grass or farmland.",
                            "Blanching Pot: pour a bucket of water into it (an empty bucket takes the water back) and put a fire, soul fire, lava, magma, a lit campfire or a lit furnace right under it. Right-click to open it: 6 slots, one Green Peppercorn each, and a time bar under every slot. Blanching takes 10 minutes no matter how many you put in.",
                            "Blanched Peppercorns dry on a Bamboo Mat: 4 fit on one mat, in the corners. They need 5 minutes of daylight under an open sky and become Black Peppercorns. Rain resets the drying and rots them into Rotten Peppercorns after a minute.",
                            "Put one Black Peppercorn and a Bowl into a Mortar and grind it with a Pestle to get a Pepper Bowl, which you can place on the ground with a right-click.",
                            "Eating Black Peppercorns gives Pepper Kick for 60 seconds: 26% more damage and +1 knockback with your attacks. A Pepper Bowl gives it for 120 seconds and the empty bowl comes back. Green and blanched peppercorns only make you a little nauseous and rotten ones make you nauseous and hungry."}),
            new Chapter("Tips", new String[]{"kremowka_block", "stolik", "knife_stand", "guide_book"},
                    new String[]{"Keep a stack of Warm Milk Bottles in your hotbar: they are a cheap way to get Comfort in cold or burning situations.",
                            "Use displays to keep placed cakes safe and pretty, and use carts to carry cakes around. A block of 9 cakes takes much less space than loose cakes.",
                            "If you are hunting for a recipe, open Items and use the search field, then star the ones you craft often so they stay on top. Pin the one you are building to see what is still missing.",
                            "Make the book your own in the Customization window: dark mode, brightness, colors, window positions and the order of the cards. Every setting has its own reset button and Default settings resets all of them.",
                            "Bowls of cinnamon, allspice, star anise and pepper can be placed on the ground with a right-click. Cardamom in a Bowl needs Shift + right-click, because a plain right-click plants it."})
    };

    /**
     * The private constructor stops code outside the class from creating an instance. Every member
     * is static, so no instance is ever needed.
     */
    private GuideChapters() {
    }
}
