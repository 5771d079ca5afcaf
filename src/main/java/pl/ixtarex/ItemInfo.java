/*
 * Turns an item id string into a player-facing description. `describe` checks the current
 * language: for any code other than "en" it first asks `describeLocalized`, which builds
 * translation keys under "gui.ixtarex.info." and returns null when the needed entries are missing.
 * On "en", or after such a null, it uses the English text in `describeEn`. Both paths sort an id
 * the same way and in the same order: cake-form ids first, then coloured clay, chocolate and warm
 * milk mugs, then exact ids. So a given id falls into the same kind of text in every language.
 * `cap` is a separate helper that upper-cases a first letter.
 */
package pl.ixtarex;

import java.util.Locale;

/** Built-in descriptions of the mod's items. Keys match item ids. */
public final class ItemInfo {
    /**
     * The class has only static members, and this private constructor keeps it from being
     * instantiated.
     */
    private ItemInfo() {}

    /**
     * Replaces every underscore with a space and changes nothing else, so "light_blue" becomes
     * "light blue" with no capital letter. It serves as the English colour name and as the
     * fallback colour name in `mug`.
     */
    private static String color(String id) { return id.replace('_', ' '); }

    /**
     * Expects a bare flavor id as produced by `flavorKey`, for example "chocolate_kremowka", and
     * returns its English sentence. Any id without a case, including one that still carries an
     * unstripped prefix or suffix, gets the generic "A kremówka." text.
     */
    private static String flavor(String f) {
        // The switch matches the whole string exactly, so an id with extra characters before or
        // after a flavor name never reaches that flavor's case.
        return switch (f) {
            case "kremowka" -> "The classic Krem\u00f3wka. Eating it gives Papiestwo for 1 minute: a rainbow screen and the song Barka.";
            case "chocolate_kremowka" -> "Chocolate Krem\u00f3wka restores 5 hunger and gives Speed I for 15 seconds.";
            case "apple_kremowka" -> "Apple Krem\u00f3wka restores 4 hunger.";
            case "watermelon_kremowka" -> "Watermelon Krem\u00f3wka restores 5 hunger.";
            case "chorus_fruit_kremowka" -> "Chorus Fruit Krem\u00f3wka restores 1 hunger and teleports you a short way, about 15-25 blocks, to a safe spot. With no safe spot it is just eaten.";
            case "ender_pearl_kremowka" -> "Ender Pearl Krem\u00f3wka restores 1 hunger and teleports you 70-150 blocks along the surface to a safe spot. With no safe spot it is just eaten.";
            case "sweet_berry_kremowka" -> "Sweet Berry Krem\u00f3wka restores 2 hunger like a sweet berry and gives Regeneration I for 5 seconds.";
            case "carrot_kremowka" -> "Carrot Krem\u00f3wka restores 3 hunger, the same as a carrot.";
            case "golden_carrot_kremowka" -> "Golden Carrot Krem\u00f3wka restores 6 hunger with the saturation of a golden carrot.";
            case "golden_kremowka" -> "The Golden Krem\u00f3wka feeds like a normal krem\u00f3wka and gives one random positive effect for 15 seconds. It also comes as a placed cake, a block of 9 and a cart.";
            case "pumpkin_kremowka" -> "Pumpkin Krem\u00f3wka restores 4 hunger. Carve it with a pumpkin knife to get a Carved Pumpkin Krem\u00f3wka.";
            case "carved_pumpkin_kremowka" -> "Carved Pumpkin Krem\u00f3wka restores 4 hunger. Add a torch or use a Lantering knife to make it glow.";
            case "lantern_pumpkin_kremowka" -> "Lantern Pumpkin Krem\u00f3wka glows (light 15), restores 4 hunger and gives Night Vision for 1 minute, but sets you on fire for 5 seconds.";
            // The default is also what a cake-form id such as "big_kremowka_block" would get,
            // since "big_kremowka" has no case here.
            default -> "A krem\u00f3wka.";
        };
    }

    /**
     * Reduces a cake-form id to its bare flavor id. A leading "placed_" is removed first, then
     * each suffix in the array is checked once, in the listed order, against the already shortened
     * string. Examples: "placed_apple_kremowka" becomes "apple_kremowka" and
     * "golden_kremowka_cart" becomes "golden_kremowka". An id with neither prefix nor suffix comes
     * back unchanged.
     */
    private static String flavorKey(String key) {
        String k = key;
        // 7 is the length of "placed_", and the `startsWith` check ensures the substring start is
        // in range. Only one leading "placed_" is removed.
        if (k.startsWith("placed_")) k = k.substring(7);
        // Because each suffix is checked against the result of the previous step, an id ending in
        // "_cart_block" loses both parts, while one ending in "_block_cart" loses only "_cart".
        for (String suf : new String[] {"_block", "_cart", "_firework"}) {
            // `endsWith` guarantees that the suffix length never exceeds the string length, so the
            // end index is never negative. The suffix is removed from the end only, even if the
            // same text appears earlier in the id.
            if (k.endsWith(suf)) k = k.substring(0, k.length() - suf.length());
        }
        return k;
    }

    /** Returns a description for the given item id, or a generic fallback. */
    public static String describe(String key) {
        // The comparison is an exact, case-sensitive match on "en", so every other code, including
        // variants of English with a different code, takes the translation path first.
        if (!Lang.current().code().equals("en")) {
            String t = describeLocalized(key);
            // A non-null result means a specific or default translation existed, and it wins over
            // the English text. Null means that even the default entries were missing for this
            // kind of id.
            if (t != null) return t;
        }
        // Reached for "en" and for every translation miss, so describe always returns the non-null
        // English text.
        return describeEn(key);
    }

    /**
     * Always returns non-null text. The first branch whose test matches decides the result, and
     * any id that no branch or case matches ends at the switch default, the generic mod sentence.
     */
    private static String describeEn(String key) {
        // Every id ending in "kremowka" but big_kremowka, or in a cake-form suffix after "kremowka",
        // is handled in this branch. It comes before the mug and exact-id checks below.
        if ((key.endsWith("kremowka") && !key.equals("big_kremowka")) || key.endsWith("kremowka_block") || key.endsWith("kremowka_cart")
                || key.endsWith("kremowka_firework")
                || (key.startsWith("placed_") && key.endsWith("kremowka"))) {
            // The flavor sentence comes from the stripped id. Example: "placed_golden_kremowka"
            // becomes "golden_kremowka" and picks the golden text. Of the cake forms, only placed
            // ids and plain flavor items return this sentence; the block, cart and firework checks
            // below each return one fixed text for every flavor.
            String base = flavor(flavorKey(key));
            // This check comes before the suffix checks, so an id that starts with "placed_" and
            // also ends in "_block", "_cart" or "_firework" gets the placed-cake text.
            if (key.startsWith("placed_")) {
                return base + " This is the placed cake: it stands on a surface and can be picked up again by crafting it once more.";
            }
            // An id reaches this point only through the branch test, which requires
            // "kremowka_block", so every flavor shares this one sentence.
            if (key.endsWith("_block")) {
                return "Block of the cake, made of 9 krem\u00f3wki. One block crafts back into 9 krem\u00f3wki. Carved and lantern cakes turn to face you, lantern ones glow.";
            }
            // As with blocks, the cart text names no flavor and is the same for every
            // "kremowka_cart" id.
            if (key.endsWith("_cart")) {
                return "A minecart with a cake on top. It has a small 3x3 storage (right-click opens it, like a dispenser) and the items drop when the cart is broken. The lantern version glows.";
            }
            // The firework text says the cakes match the rocket's flavor, but the sentence itself
            // is the same for every flavor.
            if (key.endsWith("_firework")) {
                return "A firework rocket that flies like a normal one (by hand or with an elytra). On explosion 36 placed cakes of this flavor rain down within 35 blocks. Using all 12 flavors is a challenge.";
            }
            // A plain flavor item such as "apple_kremowka" ends here with just its flavor
            // sentence.
            return base;
        }
        // "unfired_clay_mug" also ends in "_clay_mug", so it is excluded here and reaches its own
        // case in the switch. Example: "light_blue_clay_mug" gives the colour id "light_blue" and
        // the text "A light blue clay mug. ...".
        if (key.endsWith("_clay_mug") && !key.equals("clay_mug") && !key.equals("unfired_clay_mug")) {
            // `replace` removes every occurrence of "_clay_mug", and `color` then only swaps
            // underscores for spaces. The colour words therefore appear exactly as they stand in
            // the id.
            return "A " + color(key.replace("_clay_mug", ""))
                + " clay mug. Put a mug next to a Warm Milk Bottle or a Chocolate Bottle to fill it. Mugs can be placed as 3D blocks.";
        }
        // A bare "chocolate_mug" lacks the leading underscore and does not match, so it falls
        // through to the switch default. Example: "red_chocolate_mug" becomes "A red mug filled
        // with hot chocolate. ...".
        if (key.endsWith("_chocolate_mug")) {
            return "A " + color(key.replace("_chocolate_mug", ""))
                + " mug filled with hot chocolate. Hold right click to drink: Comfort for 5 minutes. A quick tap on a block places it, and a placed filled mug gives off steam.";
        }
        // The uncoloured "warm_milk_mug" has no prefix to strip and is named "plain" instead. Each
        // coloured id, such as "lime_warm_milk_mug", gets its prefix turned into a colour name.
        if (key.endsWith("_warm_milk_mug") || key.equals("warm_milk_mug")) {
            String c = key.equals("warm_milk_mug") ? "plain" : color(key.replace("_warm_milk_mug", ""));
            return "A " + c + " mug filled with warm milk. Hold right click to drink: Comfort for 45 seconds. A quick tap on a block places it, and a placed filled mug gives off steam.";
        }
        // Only ids that passed none of the pattern branches above arrive here, and they are
        // matched by exact string. An unknown id gets the generic mod sentence.
        return switch (key) {
            // "big_kremowka" ends in "kremowka", but the first branch excludes it by name, so it
            // is answered here instead of by `flavor`.
            case "big_kremowka" -> "A big cake you place and take bites from: 4 bites, 4 hunger each. Eating all 4 in a row (pauses under 10 seconds) gives Obesity for 1 minute. Breaking it drops a wafel; right-click a bitten cake with a krem\u00f3wka to add a bite back.";
            case "wafel" -> "A plain wafel: 2 hunger, always edible. Hold right-click to eat it or tap on the ground to place it. Place it and right-click with krem\u00f3wki to rebuild the big cake.";
            case "chocolate_wafel" -> "A chocolate wafel: 4 hunger and Speed I for 30 seconds.";
            case "golden_wafel" -> "Works like a Totem of Undying: hold it in either hand and it saves you from death once, with regeneration, absorption, fire resistance, full hunger and Papiestwo for 1 minute. One use only.";
            case "warm_milk_bucket" -> "Hold right-click to drink: Comfort for 3 minutes and all harmful effects are removed. Tap on a block to pour it out. You can swim in warm milk, but stay in it longer than 10 seconds and it burns like lava.";
            case "warm_milk_bottle" -> "Drink it for Comfort for 45 seconds. Put it next to a mug in the crafting grid to fill the mug (the bottle comes back empty).";
            case "hot_chocolate_bucket" -> "A bucket of hot chocolate, used to make chocolate bottles. The bucket comes back empty when you craft them.";
            case "chocolate_bottle" -> "Drink it for Comfort for 5 minutes. Put it next to a mug in the crafting grid to fill the mug (the bottle comes back empty).";
            case "unfired_clay_mug" -> "A raw clay mug. Smelt it in a furnace to get a Clay Mug.";
            case "clay_mug" -> "A plain clay mug. Put it next to a dye in the crafting grid to colour it (16 colours), or next to a bottle to fill it.";
            case "knife_stand" -> "Holds 3 knives: iron, diamond and netherite. Right-click with a knife to place it, an empty hand on a slot takes it back. Breaking the stand drops the knives.";
            case "stolik" -> "Small display for 1 cake or filled mug. Right-click opens a window. The cake is shown standing in a mold, lantern cakes make it glow.";
            case "gablota" -> "Big display: 2 blocks wide, 2 shelves, 4 cakes or mugs. Breaking one half removes both.";
            case "huge_display" -> "Huge display: 3 wide, 2 high, 1 deep, 6 slots for cakes or mugs. Breaking one part removes all.";
            case "iron_pumpkin_knife" -> "A pumpkin knife with 50 uses. Carves Pumpkin Krem\u00f3wka (loses 1 durability each time). Can be enchanted with Lantering.";
            case "diamond_pumpkin_knife" -> "A pumpkin knife with 200 uses. Made at a smithing table from an iron knife and a diamond (no template needed).";
            case "netherite_pumpkin_knife" -> "A pumpkin knife with 500 uses. Made at a smithing table from a diamond knife and a netherite ingot (no template needed).";
            // This text is one of several that state numeric values. They are fixed strings, so
            // changing the matching numbers elsewhere does not update them.
            case "ultimate_pumpkin_knife" -> "Never breaks, works like every other pumpkin knife and accepts Lantering. Carving a Pumpkin Krem\u00f3wka with it has a 20% chance to give a Golden Krem\u00f3wka.";
            case "music_disc_barka" -> "A music disc that plays Barka in a jukebox. Like any disc it stays inside until someone takes it out.";
            case "guide_book" -> "The Krem\u00f3wki Book. Right-click to open it. Combine it with a Krem\u00f3wki Guide (written book) to unlock the Guide window, and with a Customization Upgrade to unlock Customization.";
            case "changelog_update" -> "Combine it with a Krem\u00f3wki Book in the crafting grid to unlock the Changelog window (a side window next to Customization that can be moved in the layout editor).";
            case "customization_trim" -> "Combine it with a Krem\u00f3wki Book in the crafting grid to unlock the Customization window (dark mode, colours, window layout).";
            case "papal_hat" -> "Put it in the hat slot of the vestments panel (not the helmet slot). While worn you have Papiestwo and it also causes Obesity.";
            // This exact id is checked after the cake branch. It starts with "placed_" but does
            // not end in "kremowka", so it never matches that branch.
            case "placed_papal_hat" -> "The placed form of the papal hat.";
            case "papal_tunic" -> "Papal tunic: red mozzetta over a white cassock. Has its own slot in the vestments panel and is drawn on you like chest armor.";
            case "papal_cassock" -> "Papal cassock: white leg piece with its own slot in the vestments panel.";
            case "papal_shoes" -> "Red papal shoes with their own slot in the vestments panel.";
            case "papal_necklace" -> "Cross necklace for the vestments panel.";
            case "papal_ring" -> "Fisherman's Ring for the vestments panel. While worn: Luck I.";
            case "papal_sash" -> "Papal sash for the vestments panel.";
            case "papal_chasuble" -> "White chasuble for the vestments panel.";
            case "papal_cope" -> "Red cope for the vestments panel. It flutters behind you like a cape.";
            case "papal_stole" -> "Red stole for the vestments panel.";
            case "papal_pallium" -> "White pallium with black marks for the vestments panel.";
            case "papal_mitre" -> "Papal mitre for the vestments panel. It sits on the head.";
            case "papal_ferula" -> "Acts like a golden sword (same damage and cooldown, 250 durability, same enchantments, repaired with gold ingots). A hit gives the target Papiestwo for 5 seconds.";
            case "cinnamon_log" -> "A log of the cinnamon tree. Cinnamon trees grow naturally in jungle biomes, so chop one down. Strip it with an axe to get a Stripped Cinnamon Log and a Wet Cinnamon.";
            case "stripped_cinnamon_log" -> "A stripped cinnamon log. Strip a Cinnamon Log with an axe to get it (you also get a Wet Cinnamon).";
            case "cinnamon_leaves" -> "Leaves of the cinnamon tree, found on cinnamon trees in jungle biomes. Shears or Silk Touch pick them up whole, otherwise they sometimes drop a Cinnamon Sapling or sticks.";
            case "cinnamon_sapling" -> "Plant it on dirt or grass to grow a cinnamon tree. It sometimes drops from Cinnamon Leaves.";
            case "nutmeg_log" -> "A log of the nutmeg tree. Nutmeg trees grow naturally in jungle biomes, somewhat less often than cinnamon trees, and now and then a giant one with a thick trunk turns up. Strip it with an axe to get a Stripped Nutmeg Log.";
            case "stripped_nutmeg_log" -> "A stripped nutmeg log. Strip a Nutmeg Log with an axe to get it.";
            case "nutmeg_leaves" -> "Leaves of the nutmeg tree, found on nutmeg trees in jungle biomes. Shears or Silk Touch pick them up whole, otherwise they sometimes drop a Nutmeg Sapling or sticks.";
            case "nutmeg_sapling" -> "Plant it on dirt or grass to grow a nutmeg tree. It sometimes drops from Nutmeg Leaves. Plant two saplings side by side to grow a giant tree with a thick trunk, if there is enough room.";
            case "nutmeg_seed" -> "Nutmeg: a dark seed in a red lace of mace. A nutmeg fruit hangs under Nutmeg Leaves on nutmeg trees and ripens in 3 stages, then splits open and leaves just the seed. Right-click it to pick it, and the fruit grows back from the start. Breaking a ready seed drops it too. You can also place it on the ground and brush the red mace off it.";
            case "nutmeg_seed_bare" -> "A nutmeg with its mace removed. Place a Nutmeg on the ground and use a Brush on it to take the red mace off, and what is left is this bare seed. Place it or pick it up again by breaking it.";
            case "nutmeg_mace" -> "Mace, the red lace around a nutmeg seed. Place a Nutmeg on the ground and use a Brush on it to get the mace.";
            case "nutmeg_kernel" -> "The kernel of a nutmeg. Place a Nutmeg without mace on the ground and hit it 5 times with an axe: the shell splits in half and the kernel is left inside.";
            case "dried_nutmeg" -> "Dried nutmeg, the finished product. Put a Nutmeg Kernel on a Bamboo Mat (2 fit) and leave it in the sun for 10 minutes. It only dries by day under the open sky and rain resets the progress and more than a minute of rain makes it rot. You can place it on the ground: it lies flat with its tip toward you.";
            case "dried_mace" -> "Dried mace, the finished product. Put Mace on a Bamboo Mat and leave it in the sun for 3 minutes. It only dries by day under the open sky, rain resets the progress and more than a minute of rain makes it rot.";
            case "rotten_mace" -> "Mace that was rained on for too long on a Bamboo Mat. Can be composted.";
            case "rotten_nutmeg" -> "A nutmeg kernel that was rained on for too long on a Bamboo Mat. Can be composted.";
            case "nutmeg_husk" -> "The outer layer of a nutmeg fruit. It falls beside the seed when the fruit splits open. Can be composted.";
            case "star_anise_green" -> "A fresh green star anise. Right-click a fruiting Star Anise Leaves block to pick it. Dry it on a Bamboo Mat (5 fit) in the sun for 5 minutes to get Star Anise. Eating it raw only makes you a little nauseous.";
            case "star_anise_dried" -> "Dried star anise, the finished product. Put a Green Star Anise on a Bamboo Mat (5 fit) and leave it in the sun for 5 minutes. Dropped from at least 3 blocks onto a block that needs a pickaxe, it breaks into 4-8 Star Anise Seeds. Eat it to get Star Gaze for 90 seconds.";
            case "star_anise_seeds_bowl" -> "A bowl of star anise seeds. Put a Bowl in the middle of the crafting grid and surround it with 8 Star Anise Seeds. Put it in the bowl slot of a Mortar and grind it with a Pestle to get Star Anise Powder. You can place it on the ground. It does not stack. Eat it (right-click in the air) for 40 seconds of Star Gaze, the empty bowl comes back.";
            case "star_anise_powder" -> "A bowl of ground star anise. Put a Bowl of Star Anise Seeds in a Mortar and grind it with a Pestle. You can place it on the ground. It does not stack.";
            case "star_anise_seed" -> "A seed of the star anise. Drop Star Anise from at least 3 blocks onto a block that needs a pickaxe and it breaks into 4-8 seeds that scatter around. You can eat it for 5 seconds of Star Gaze.";
            case "rotten_star_anise" -> "A green star anise that was rained on for too long on a Bamboo Mat. It is only good for the compost bin. Eating it gives nausea and hunger.";
            case "star_anise_log" -> "A log of the star anise tree. Star anise trees grow naturally in jungle biomes. Strip it with an axe to get a Stripped Star Anise Log.";
            case "stripped_star_anise_log" -> "A stripped star anise log. Strip a Star Anise Log with an axe to get it.";
            case "star_anise_leaves" -> "Leaves of the star anise tree. Some of them bloom and later bear fruit (at most 15 per tree). Shears or Silk Touch pick them up whole, otherwise they sometimes drop a Star Anise Sapling or sticks.";
            case "star_anise_sapling" -> "Plant it on dirt or grass to grow a star anise tree. It sometimes drops from Star Anise Leaves.";
            case "allspice_log" -> "A log of the allspice tree. Allspice trees grow naturally in jungle biomes. Strip it with an axe to get a Stripped Allspice Log.";
            case "stripped_allspice_log" -> "A stripped allspice log. Strip an Allspice Log with an axe to get it.";
            case "allspice_leaves" -> "Leaves of the allspice tree. Allspice fruits hang under them. Shears or Silk Touch pick them up whole, otherwise they sometimes drop an Allspice Sapling or sticks.";
            case "allspice_sapling" -> "Plant it on dirt or grass to grow an allspice tree. Plant two saplings side by side and, if there is enough room, they grow into a giant tree with a thick trunk. It sometimes drops from Allspice Leaves.";
            case "allspice_berry" -> "A fresh allspice berry. A fruit hangs under Allspice Leaves and ripens in 3 stages. Only the ripe one gives a berry, either when you break it or when you right-click it (then it starts growing again). Dry the berries on a Bamboo Mat. Eating it raw only makes you a little nauseous.";
            case "dried_allspice_berry" -> "Dried allspice, the finished product. Put an Allspice Berry on a Bamboo Mat (2 fit) and leave it in the sun for 4 minutes. Grind it with a Bowl in a Mortar to get Powdered Allspice Berry. Eat it to get Bouquet for 60 seconds.";
            case "rotten_allspice_berry" -> "An allspice berry that was rained on for too long on a Bamboo Mat. It is only good for the compost bin. Eating it gives nausea and hunger.";
            case "ground_allspice_bowl" -> "A bowl of powdered allspice berry. You can place it on the ground. Put Allspice and a Bowl in a Mortar and grind it with a Pestle. It does not stack. It is not edible.";
            case "wet_cinnamon" -> "Cinnamon bark fresh from the tree, too wet to eat. Get it by stripping a Cinnamon Log with an axe, then dry it on a Bamboo Mat in the sun to get Cinnamon.";
            case "cinnamon" -> "Dried cinnamon. Get it by drying Wet Cinnamon on a Bamboo Mat. Eating it restores 2 hunger and gives Haste I for 1 minute and Nausea for 10 seconds, and it is always edible. Grind it in a Mortar to get Cinnamon Powder.";
            case "rotten_cinnamon" -> "Wet Cinnamon that was rained on for too long on a Bamboo Mat. Eating it restores 1 hunger and gives Nausea for 10 seconds and Poison for 5 seconds.";
            case "cinnamon_powder" -> "A bowl of ground cinnamon. Put Cinnamon and a Bowl in a Mortar and grind it with a Pestle. It does not stack. You can place it on the ground.";
            case "blooming_clove_flower" -> "Blooming Clove Flower from stage 4, the open bloom. Only plants you planted yourself get this far (wild ones stop at stage 3). Craft it alone into 2 Clove Seeds, or plant it to get the plant back at stage 4.";
            case "clove_flower" -> "Clove Flower from stage 3 of the plant, with pink buds. Break a ripe Clove Plant to get it (wild plants in jungles stay at this stage). Use Shears on it in the crafting grid to get a Clove Head, or plant it to get the plant back at stage 3.";
            case "clove_head" -> "Head cut from a ripe Clove Flower with Shears. Right-click dirt, grass or farmland to plant a new sprout, or dry it on a Bamboo Mat (3 minutes of sun) to get Cloves. Also found in chests of villager houses.";
            case "clove_seeds" -> "Crafted from a Blooming Clove Flower (2 seeds from 1 flower). Right-click dirt, grass or farmland to plant a new sprout.";
            case "clove_stem" -> "Stem left over when you cut a Clove Flower with Shears. Good for the compost bin or as a short-burning fuel.";
            case "cloves" -> "A bowl of dried cloves. Dry a Clove Head on a Bamboo Mat, then right-click it with a Bowl. Eating it restores 2 hunger, works at any hunger level and gives Spiciness for 25 seconds (Speed II and a red screen). You get the bowl back. It does not stack.";
            case "coriander_seeds" -> "Seeds of the Coriander. A stage 3 Coriander Plant drops 2 of them. Right-click dirt, grass or farmland to plant a sprout. They can also go into the compost bin.";
            case "coriander_leaves" -> "Fresh leaves of the Coriander, harvested by breaking a Coriander Plant at stage 2 (1 leaf). Coriander grows wild in jungles. Eating them restores 2 hunger, works at any hunger level, removes one random harmful effect and gives Regeneration for 5 seconds. Good for the compost bin.";
            case "kardamon_seeds" -> "Seeds of the Malabar Cardamom. Right-click dirt, grass or farmland to plant a sprout. A stage 3 plant drops 1-2 of them, a stage 4 plant drops one together with the pods. You can also eat a seed, in the air or on ground where it cannot be planted: it restores 1 hunger and gives Refreshment for 45 seconds.";
            case "kardamon_malabarski" -> "Green pods of a fully grown Malabar Cardamom plant (stage 4). Wild plants in jungles start at a random stage from 1 to 3 and keep growing, and bone meal speeds them up. Dry the pods in a corner slot of a Bamboo Mat (3 minutes of sun) to get Dried Malabar Cardamom.";
            case "kardamon_wysuszony" -> "Dried Malabar Cardamom, the finished product. Dry Malabar Cardamom in a corner slot of a Bamboo Mat for 3 minutes of daylight under an open sky. Rain resets the progress and more than a minute of rain makes it rot. Grind it with a Bowl in a Mortar to get Cardamom in a Bowl.";
            case "kardamon_zgnily" -> "Malabar Cardamom that was rained on for too long on a Bamboo Mat.";
            case "kardamon_w_miseczce" -> "A bowl of ground cardamom with 3 uses. Put Dried Malabar Cardamom and a Bowl in a Mortar and grind it with a Pestle. Right-click soil to plant a sprout, or eat it to get Refreshment for 45, 25 or 10 seconds, depending on how much is left. You keep the bowl. It does not stack. Sneak and right-click to place it on the ground.";
            case "green_clove_flower" -> "Green Clove Flower from stage 2 of the plant, still with green buds. Break a young Clove Plant to get it. Use Shears on it in the crafting grid to get a Green Clove Head, or plant it to get the plant back at stage 2.";
            case "green_clove_head" -> "Head cut from a Green Clove Flower with Shears. Right-click dirt, grass or farmland to plant a new sprout. It cannot be dried on the Bamboo Mat. Also found in chests of villager houses.";
            case "green_clove_stem" -> "Stem left over when you cut a Green Clove Flower with Shears. Good for the compost bin or as a short-burning fuel.";
            case "rotten_clove" -> "A Clove Head that was rained on for too long on a Bamboo Mat (more than a minute of unbroken rain). It is only good for the compost bin.";
            case "green_peppercorns" -> "Green peppercorns picked from a pepper plant. Right-click dirt, grass or farmland to plant them. Blanch them in a Blanching Pot to continue.";
            case "blanched_peppercorns" -> "Green peppercorns after 10 minutes in a Blanching Pot. Dry them on a Bamboo Mat (4 corners, 5 minutes) to get Black Peppercorns.";
            case "black_peppercorns" -> "Dried peppercorns from the Bamboo Mat. Grind one with a Bowl in a Mortar to get a Pepper Bowl. Eating it gives Pepper Kick for 60 seconds: 26% more damage and +1 knockback.";
            case "rotten_peppercorns" -> "Peppercorns that were rained on while drying on the Bamboo Mat. Eating it makes you nauseous and hungry.";
            case "ground_pepper_bowl" -> "A Bowl of pepper from the Mortar. Right-click the ground to place it. Eat it in the air for Pepper Kick for 120 seconds, the empty bowl comes back.";
            case "blanching_pot" -> "Pour a bucket of water into it (an empty bucket takes it back) and put a fire, soul fire, lava, magma, a lit campfire or a lit furnace right under it. Right-click to open it: 6 slots, one Green Peppercorn each, 10 minutes of blanching with a time bar per slot. It only drops when broken with a pickaxe.";
            // This text lists each spice's slot count and drying time in one sentence. It has to
            // be kept in line with the separate per-spice texts above, which repeat the same
            // numbers.
            case "bamboo_mat" -> "A mat for drying spices in the sun, one kind at a time: Wet Cinnamon (3 slots, 5 min), Clove Heads or Malabar Cardamom (4 corners, 3 min), Nutmeg Kernels (2 slots, 10 min), Mace (2 slots, 3 min) Allspice Berries (2 slots, 4 min) or Blanched Peppercorns (4 corners, 5 min). Needs daylight under an open sky; rain resets it, and rots it after a minute.";
            case "mortar" -> "Has two slots: Cinnamon on the left and one Bowl on the right. Right-click it with a Pestle to grind one Cinnamon into Cinnamon Powder, or one Black Peppercorn into a Pepper Bowl. It only drops when broken with a pickaxe.";
            case "pestle" -> "Used on a Mortar to grind Cinnamon into Cinnamon Powder. Has 10 uses.";
            case "papal_trim" -> "Armor trim template. At a smithing table it applies a yellow and white trim to armor or an elytra, together with any trim material.";
            // Reached by any id that matches no earlier branch or case, so `describeEn` never
            // returns null.
            default -> "An item from the Krem\u00f3wki mod.";
        };
    }

    /**
     * Looks up "gui.ixtarex.info.<key>" with null as the fallback. Every caller here treats null
     * as "no translation".
     */
    private static String info(String key) {
        // The id is appended to the prefix unchanged, so translation keys carry the same
        // underscores and prefixes as item ids, for example "gui.ixtarex.info.k.wafel".
        return Lang.text("gui.ixtarex.info." + key, null);
    }

    /**
     * Fills a mug template with a colour name, or returns null when the template has no
     * translation. The colour is looked up under "gui.ixtarex.col.<colorId>" and falls back to
     * the id with spaces, so an untranslated "light_blue" shows as "light blue". Every literal
     * "%s" is replaced and nothing else in the template is treated as a format sign.
     */
    private static String mug(String tpl, String colorId) {
        // The template key gets the "gui.ixtarex.info." prefix through `info`, so "mug_clay" is
        // looked up as "gui.ixtarex.info.mug_clay".
        String t = info(tpl);
        // The colour is looked up only when a template exists. Example: for "light_blue" with no
        // "gui.ixtarex.col.light_blue" entry, "light blue" is put in place of each "%s".
        return t == null ? null : t.replace("%s", Lang.text("gui.ixtarex.col." + colorId, color(colorId)));
    }

    /**
     * Follows the same branch order and tests as `describeEn`, so an id gets the same kind of text
     * in both languages. It returns null instead of English whenever the needed entries are
     * missing, and `describe` then falls back to `describeEn`.
     */
    private static String describeLocalized(String key) {
        if ((key.endsWith("kremowka") && !key.equals("big_kremowka")) || key.endsWith("kremowka_block") || key.endsWith("kremowka_cart")
                || key.endsWith("kremowka_firework")
                || (key.startsWith("placed_") && key.endsWith("kremowka"))) {
            // The flavor entry is "f." plus the stripped id, for example "f.apple_kremowka" for
            // "apple_kremowka_block". "f.default" is used when that entry is missing.
            String base = info("f." + flavorKey(key));
            if (base == null) base = info("f.default");
            // Only when both flavor entries are missing does this return null. That holds for
            // block, cart and firework ids too, even though their own texts below do not contain
            // the flavor sentence.
            if (base == null) return null;
            // The placed suffix falls back to an empty string, not null. A missing "placed" entry
            // therefore leaves just the flavor sentence rather than dropping to English.
            if (key.startsWith("placed_")) return base + Lang.text("gui.ixtarex.info.placed", "");
            // These three return the lookup as is, so a missing "block", "cart" or "firework"
            // entry gives null, and `describe` uses the English text for that form.
            if (key.endsWith("_block")) return info("block");
            if (key.endsWith("_cart")) return info("cart");
            if (key.endsWith("_firework")) return info("firework");
            return base;
        }
        if (key.endsWith("_clay_mug") && !key.equals("clay_mug") && !key.equals("unfired_clay_mug")) {
            // The colour id is the id without "_clay_mug", for example "light_blue", which `mug`
            // turns into a translated or spaced colour name.
            return mug("mug_clay", key.replace("_clay_mug", ""));
        }
        // A missing "mug_choc" template gives null and therefore the English mug text. The colour
        // is not looked up in that case.
        if (key.endsWith("_chocolate_mug")) return mug("mug_choc", key.replace("_chocolate_mug", ""));
        if (key.endsWith("_warm_milk_mug") || key.equals("warm_milk_mug")) {
            // The plain mug passes the colour id "plain", so its name comes from
            // "gui.ixtarex.col.plain" or, when that is missing, the word "plain" itself.
            return mug("mug_milk", key.equals("warm_milk_mug") ? "plain" : key.replace("_warm_milk_mug", ""));
        }
        // Exact ids use "k." plus the id, then "k.default". The result is null only when both are
        // missing, so one "k.default" entry covers every unknown id in that language.
        String t = info("k." + key);
        return t != null ? t : info("k.default");
    }

    /** Capitalizes the first letter. */
    public static String cap(String s) {
        // An empty string is returned as is, because `substring(0, 1)` would throw on it.
        // `Locale.ROOT` keeps the upper-casing independent of the default locale. Example: "light
        // blue" becomes "Light blue", and the rest of the string keeps its case.
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }
}
