/*
 * Builds, once at class initialisation, a fixed catalogue of crafting-grid, smelting and smithing
 * recipes keyed by recipe name, plus a table of item tags that a cell may name instead of a single
 * item. The static block fills TAGS first and then registers each recipe through p, which wraps
 * its arguments in a Page and appends it to the list held in PAGES under that name. A name
 * registered more than once keeps all of its pages in call order, so one lookup yields every
 * listed way to obtain that item. Both maps are public, and nothing in the class writes to them
 * after the static block finishes.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fixed table of recipe pages, grouped by recipe name. */
public final class RecipePages {
    /**
     * Chooses how a page's cells are laid out: GRID pages pass nine row-major cells, SMELT pages
     * one input and SMITH pages three. The kind is stored beside the cells, but p never compares
     * it with how many cells were passed, so each call must supply the count its kind expects.
     */
    public enum Kind { GRID, SMELT, SMITH }

    /** One recipe. `cells` holds 9 row-major slots for grids, the single input for smelting, and three slots for smithing. */
    public record Page(Kind kind, String result, int count, String[] cells, int time, float xp) {}

    /** Recipe name -> its pages, in the order they were added. */
    public static final Map<String, List<Page>> PAGES = new HashMap<>();

    /** Item tags referenced by cells (written as "#namespace:path") -> their member item ids. */
    public static final Map<String, List<String>> TAGS = new HashMap<>();

    static {
        // Each key carries its leading # exactly as cells spell it, so a cell such as
        // "#minecraft:planks" matches this entry only as an identical string. The member lists
        // come from List.of, so they cannot be modified and keep the order written here. TAGS
        // itself is a HashMap, so iterating it gives no fixed key order.
        TAGS.put("#minecraft:planks", List.of("minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks",
                "minecraft:jungle_planks", "minecraft:acacia_planks", "minecraft:dark_oak_planks", "minecraft:pale_oak_planks",
                "minecraft:mangrove_planks", "minecraft:cherry_planks", "minecraft:bamboo_planks", "minecraft:crimson_planks",
                "minecraft:warped_planks"));
        // Used only by the huge_display page, where fence tags fill six of the nine cells.
        TAGS.put("#minecraft:wooden_fences", List.of("minecraft:oak_fence", "minecraft:spruce_fence", "minecraft:birch_fence",
                "minecraft:jungle_fence", "minecraft:acacia_fence", "minecraft:dark_oak_fence", "minecraft:pale_oak_fence",
                "minecraft:mangrove_fence", "minecraft:cherry_fence", "minecraft:bamboo_fence", "minecraft:crimson_fence",
                "minecraft:warped_fence"));
        TAGS.put("#minecraft:wooden_trapdoors", List.of("minecraft:oak_trapdoor", "minecraft:spruce_trapdoor", "minecraft:birch_trapdoor",
                "minecraft:jungle_trapdoor", "minecraft:acacia_trapdoor", "minecraft:dark_oak_trapdoor", "minecraft:pale_oak_trapdoor",
                "minecraft:mangrove_trapdoor", "minecraft:cherry_trapdoor", "minecraft:bamboo_trapdoor", "minecraft:crimson_trapdoor",
                "minecraft:warped_trapdoor"));
        TAGS.put("#minecraft:dyes", List.of("minecraft:white_dye", "minecraft:orange_dye", "minecraft:magenta_dye",
                "minecraft:light_blue_dye", "minecraft:yellow_dye", "minecraft:lime_dye", "minecraft:pink_dye",
                "minecraft:gray_dye", "minecraft:light_gray_dye", "minecraft:cyan_dye", "minecraft:purple_dye",
                "minecraft:blue_dye", "minecraft:brown_dye", "minecraft:green_dye", "minecraft:red_dye", "minecraft:black_dye"));
        // Every member is itself a result in PAGES. clay_mug comes from the SMELT page of that
        // name, and each coloured mug comes from its own colour's dye page, whose mug cell is this
        // same tag.
        TAGS.put("#ixtarex:clay_mugs", List.of("ixtarex:clay_mug", "ixtarex:white_clay_mug", "ixtarex:orange_clay_mug",
                "ixtarex:magenta_clay_mug", "ixtarex:light_blue_clay_mug", "ixtarex:yellow_clay_mug", "ixtarex:lime_clay_mug",
                "ixtarex:pink_clay_mug", "ixtarex:gray_clay_mug", "ixtarex:light_gray_clay_mug", "ixtarex:cyan_clay_mug",
                "ixtarex:purple_clay_mug", "ixtarex:blue_clay_mug", "ixtarex:brown_clay_mug", "ixtarex:green_clay_mug",
                "ixtarex:red_clay_mug", "ixtarex:black_clay_mug"));
        // The members form a chain built by pages below. Iron comes from a grid page, diamond and
        // netherite each come from a SMITH page that takes the previous knife, and ultimate comes
        // from a grid page that consumes the other three.
        TAGS.put("#ixtarex:pumpkin_knives", List.of("ixtarex:iron_pumpkin_knife", "ixtarex:diamond_pumpkin_knife",
                "ixtarex:netherite_pumpkin_knife", "ixtarex:ultimate_pumpkin_knife"));
        // Any vanilla disc, for the centre of the music_disc_barka page.
        TAGS.put("#ixtarex:any_music_disc", List.of("minecraft:music_disc_13", "minecraft:music_disc_cat",
                "minecraft:music_disc_blocks", "minecraft:music_disc_chirp", "minecraft:music_disc_far",
                "minecraft:music_disc_mall", "minecraft:music_disc_mellohi", "minecraft:music_disc_stal",
                "minecraft:music_disc_strad", "minecraft:music_disc_ward", "minecraft:music_disc_11",
                "minecraft:music_disc_wait", "minecraft:music_disc_otherside", "minecraft:music_disc_5",
                "minecraft:music_disc_pigstep", "minecraft:music_disc_relic", "minecraft:music_disc_creator",
                "minecraft:music_disc_creator_music_box", "minecraft:music_disc_precipice",
                "minecraft:music_disc_tears", "minecraft:music_disc_lava_chicken"));

        // Three pages share the key apple_kremowka, so a lookup returns them in this order. Index
        // 0 takes kremowka plus an apple in the first two cells, index 1 gives nine from the block
        // at the centre cell, and index 2 gives one from the placed form. The other flavours below
        // repeat this three-page order, except golden_kremowka, which gets only the block and
        // placed pages.
        p("apple_kremowka", Kind.GRID, "ixtarex:apple_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:apple", "", "", "", "", "", "", "");
        // Count 9 from a lone block at index 4 undoes the apple_kremowka_block page, which turns
        // nine of this item into one block. Nine items become one block and then nine items again,
        // so the amount is unchanged.
        p("apple_kremowka", Kind.GRID, "ixtarex:apple_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:apple_kremowka_block", "", "", "", "");
        // Pairs with the placed_apple_kremowka page further down, which takes this item back in
        // the same single-centre-cell shape. Each direction yields one, so the round trip is one
        // for one.
        p("apple_kremowka", Kind.GRID, "ixtarex:apple_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_apple_kremowka", "", "", "", "");
        // A full 3x3 of one item, so cells holds nine identical strings. With count 1, one block
        // stands for the nine items that the matching count-9 page gives back.
        p("apple_kremowka_block", Kind.GRID, "ixtarex:apple_kremowka_block", 1, 0, 0, "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka", "ixtarex:apple_kremowka");
        // Cart layout, repeated for each flavour. The planks tag at indexes 0 to 3 and 5 surrounds
        // the flavour's block at index 4, and the bottom row is iron nugget, chest, iron nugget at
        // indexes 6 to 8. The tag lets any of its twelve plank ids stand in those cells.
        p("apple_kremowka_cart", Kind.GRID, "ixtarex:apple_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:apple_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        // Firework layout, also repeated per flavour. The flavour's block sits at the four
        // edge-middle cells (1, 3, 5, 7), forming a plus around a firework rocket at index 4, and
        // the corner cells are empty strings.
        p("apple_kremowka_firework", Kind.GRID, "ixtarex:apple_kremowka_firework", 1, 0, 0, "", "ixtarex:apple_kremowka_block", "", "ixtarex:apple_kremowka_block", "minecraft:firework_rocket", "ixtarex:apple_kremowka_block", "", "ixtarex:apple_kremowka_block", "");
        // Eight seeds ring a bowl at the centre cell, and this is the only page under this key.
        p("star_anise_seeds_bowl", Kind.GRID, "ixtarex:star_anise_seeds_bowl", 1, 0, 0, "ixtarex:star_anise_seed", "ixtarex:star_anise_seed", "ixtarex:star_anise_seed", "ixtarex:star_anise_seed", "minecraft:bowl", "ixtarex:star_anise_seed", "ixtarex:star_anise_seed", "ixtarex:star_anise_seed", "ixtarex:star_anise_seed");
        // Iron ingots at indexes 0, 2, 3 and 5 flank a cauldron at index 4. The bottom row,
        // indexes 6 to 8, is empty, so the shape uses only the top two rows.
        p("blanching_pot", Kind.GRID, "ixtarex:blanching_pot", 1, 0, 0, "minecraft:iron_ingot", "", "minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:cauldron", "minecraft:iron_ingot", "", "", "");
        // Only the bottom row is filled: three bamboo at indexes 6, 7 and 8, with the six cells
        // above passed as empty strings.
        p("bamboo_mat", Kind.GRID, "ixtarex:bamboo_mat", 1, 0, 0, "", "", "", "", "", "", "minecraft:bamboo", "minecraft:bamboo", "minecraft:bamboo");
        // Four kremowka at indexes 3, 4, 6 and 7 form a 2x2 square in the lower-left of the grid.
        // The result is its own item, not kremowka_block, which needs all nine cells filled.
        p("big_kremowka", Kind.GRID, "ixtarex:big_kremowka", 1, 0, 0, "", "", "", "ixtarex:kremowka", "ixtarex:kremowka", "", "ixtarex:kremowka", "ixtarex:kremowka", "");
        // Filled-mug layout: a coloured mug in the first cell and a chocolate_bottle in the
        // second. Each colour has this page and a warm_milk_bottle twin, and both name that
        // colour's mug directly rather than the #ixtarex:clay_mugs tag the dye page uses.
        p("black_chocolate_mug", Kind.GRID, "ixtarex:black_chocolate_mug", 1, 0, 0, "ixtarex:black_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        // The mug slot accepts any member of #ixtarex:clay_mugs. That covers the undyed clay_mug
        // and all sixteen dyed ones, so a mug of any colour can be dyed again, even to its own
        // colour. Each colour repeats this page with its own dye.
        p("black_clay_mug", Kind.GRID, "ixtarex:black_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:black_dye", "", "", "", "", "", "", "");
        // Same two-cell layout as the chocolate page just above, with warm_milk_bottle in the
        // second cell. That bottle comes from the warm_milk_bottle page, which splits one warm
        // milk bucket four ways.
        p("black_warm_milk_mug", Kind.GRID, "ixtarex:black_warm_milk_mug", 1, 0, 0, "ixtarex:black_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // The blue group repeats the black pattern: a chocolate page, then a dye page whose mug
        // cell is the tag, then a warm milk page. The two filled pages name blue_clay_mug, the
        // result of the dye page between them.
        p("blue_chocolate_mug", Kind.GRID, "ixtarex:blue_chocolate_mug", 1, 0, 0, "ixtarex:blue_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("blue_clay_mug", Kind.GRID, "ixtarex:blue_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:blue_dye", "", "", "", "", "", "", "");
        p("blue_warm_milk_mug", Kind.GRID, "ixtarex:blue_warm_milk_mug", 1, 0, 0, "ixtarex:blue_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("brown_chocolate_mug", Kind.GRID, "ixtarex:brown_chocolate_mug", 1, 0, 0, "ixtarex:brown_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("brown_clay_mug", Kind.GRID, "ixtarex:brown_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:brown_dye", "", "", "", "", "", "", "");
        p("brown_warm_milk_mug", Kind.GRID, "ixtarex:brown_warm_milk_mug", 1, 0, 0, "ixtarex:brown_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // carved_pumpkin_kremowka_block, cart and firework follow the same layouts as the other
        // flavours, with the carved item and its block in the matching cells.
        p("carved_pumpkin_kremowka_block", Kind.GRID, "ixtarex:carved_pumpkin_kremowka_block", 1, 0, 0, "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka", "ixtarex:carved_pumpkin_kremowka");
        p("carved_pumpkin_kremowka_cart", Kind.GRID, "ixtarex:carved_pumpkin_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:carved_pumpkin_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("carved_pumpkin_kremowka_firework", Kind.GRID, "ixtarex:carved_pumpkin_kremowka_firework", 1, 0, 0, "", "ixtarex:carved_pumpkin_kremowka_block", "", "ixtarex:carved_pumpkin_kremowka_block", "minecraft:firework_rocket", "ixtarex:carved_pumpkin_kremowka_block", "", "ixtarex:carved_pumpkin_kremowka_block", "");
        // The knife slot accepts any of the four members of #ixtarex:pumpkin_knives, from iron up
        // to ultimate.
        p("carved_pumpkin_kremowka", Kind.GRID, "ixtarex:carved_pumpkin_kremowka", 1, 0, 0, "#ixtarex:pumpkin_knives", "ixtarex:pumpkin_kremowka", "", "", "", "", "", "", "");
        // The knife page just above is index 0 under carved_pumpkin_kremowka, so this block page
        // and the placed page below become indexes 1 and 2. That keeps the other flavours' order
        // even though the first page's inputs differ.
        p("carved_pumpkin_kremowka", Kind.GRID, "ixtarex:carved_pumpkin_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:carved_pumpkin_kremowka_block", "", "", "", "");
        p("carved_pumpkin_kremowka", Kind.GRID, "ixtarex:carved_pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_carved_pumpkin_kremowka", "", "", "", "");
        // Count 4: four glass bottles at the edge-middle cells around one hot_chocolate_bucket, so
        // one bucket gives four bottles. That bucket needs a warm_milk_bucket, so every chocolate
        // mug traces back through two bucket steps to a smelted milk bucket.
        p("chocolate_bottle", Kind.GRID, "ixtarex:chocolate_bottle", 4, 0, 0, "", "minecraft:glass_bottle", "", "minecraft:glass_bottle", "ixtarex:hot_chocolate_bucket", "minecraft:glass_bottle", "", "minecraft:glass_bottle", "");
        // Chocolate flavour's first page: kremowka at index 0 and cocoa beans at index 1. The same
        // cocoa beans are also the ring ingredient of hot_chocolate_bucket.
        p("chocolate_kremowka", Kind.GRID, "ixtarex:chocolate_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:cocoa_beans", "", "", "", "", "", "", "");
        p("chocolate_kremowka", Kind.GRID, "ixtarex:chocolate_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:chocolate_kremowka_block", "", "", "", "");
        p("chocolate_kremowka", Kind.GRID, "ixtarex:chocolate_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_chocolate_kremowka", "", "", "", "");
        p("chocolate_kremowka_block", Kind.GRID, "ixtarex:chocolate_kremowka_block", 1, 0, 0, "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka", "ixtarex:chocolate_kremowka");
        p("chocolate_kremowka_cart", Kind.GRID, "ixtarex:chocolate_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:chocolate_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("chocolate_kremowka_firework", Kind.GRID, "ixtarex:chocolate_kremowka_firework", 1, 0, 0, "", "ixtarex:chocolate_kremowka_block", "", "ixtarex:chocolate_kremowka_block", "minecraft:firework_rocket", "ixtarex:chocolate_kremowka_block", "", "ixtarex:chocolate_kremowka_block", "");
        // The undyed clay_mug gets its own filled pages, here and at warm_milk_mug. The sixteen
        // coloured filled pages each name only their own mug, so none of them takes the plain one.
        p("chocolate_mug", Kind.GRID, "ixtarex:chocolate_mug", 1, 0, 0, "ixtarex:clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        // Wafel and chocolate_bottle sit side by side at bottom-row indexes 6 and 7, and index 8
        // stays empty.
        p("chocolate_wafel", Kind.GRID, "ixtarex:chocolate_wafel", 1, 0, 0, "", "", "", "", "", "", "ixtarex:wafel", "ixtarex:chocolate_bottle", "");
        p("chorus_fruit_kremowka", Kind.GRID, "ixtarex:chorus_fruit_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:chorus_fruit", "", "", "", "", "", "", "");
        p("chorus_fruit_kremowka", Kind.GRID, "ixtarex:chorus_fruit_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:chorus_fruit_kremowka_block", "", "", "", "");
        p("chorus_fruit_kremowka", Kind.GRID, "ixtarex:chorus_fruit_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_chorus_fruit_kremowka", "", "", "", "");
        p("chorus_fruit_kremowka_block", Kind.GRID, "ixtarex:chorus_fruit_kremowka_block", 1, 0, 0, "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka", "ixtarex:chorus_fruit_kremowka");
        p("chorus_fruit_kremowka_cart", Kind.GRID, "ixtarex:chorus_fruit_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:chorus_fruit_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("chorus_fruit_kremowka_firework", Kind.GRID, "ixtarex:chorus_fruit_kremowka_firework", 1, 0, 0, "", "ixtarex:chorus_fruit_kremowka_block", "", "ixtarex:chorus_fruit_kremowka_block", "minecraft:firework_rocket", "ixtarex:chorus_fruit_kremowka_block", "", "ixtarex:chorus_fruit_kremowka_block", "");
        // SMELT pages pass one cell, so cells has length 1 here. Time 200 and xp 0.3f are stored
        // in the Page unchanged, while GRID and SMITH pages pass 0 for both. The input is the
        // unfired mug shaped from three clay balls, and the output is the undyed member of
        // #ixtarex:clay_mugs that dyeing starts from.
        p("clay_mug", Kind.SMELT, "ixtarex:clay_mug", 1, 200, 0.3f, "ixtarex:unfired_clay_mug");
        // Shears in the first cell and the flower in the second. green_clove_head repeats this
        // layout with green_clove_flower.
        p("clove_head", Kind.GRID, "ixtarex:clove_head", 1, 0, 0, "minecraft:shears", "ixtarex:clove_flower", "", "", "", "", "", "", "");
        // Count 2 from a single blooming flower at index 0, so one input gives two seeds.
        p("clove_seeds", Kind.GRID, "ixtarex:clove_seeds", 2, 0, 0, "ixtarex:blooming_clove_flower", "", "", "", "", "", "", "", "");
        p("cyan_chocolate_mug", Kind.GRID, "ixtarex:cyan_chocolate_mug", 1, 0, 0, "ixtarex:cyan_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("cyan_clay_mug", Kind.GRID, "ixtarex:cyan_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:cyan_dye", "", "", "", "", "", "", "");
        p("cyan_warm_milk_mug", Kind.GRID, "ixtarex:cyan_warm_milk_mug", 1, 0, 0, "ixtarex:cyan_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // SMITH pages pass three cells. Here the first is an empty string, the second is the lower
        // knife and the third is the material, so the iron knife plus a diamond gives the diamond
        // knife. The netherite page repeats this with the diamond knife and a netherite ingot.
        p("diamond_pumpkin_knife", Kind.SMITH, "ixtarex:diamond_pumpkin_knife", 1, 0, 0, "", "ixtarex:iron_pumpkin_knife", "minecraft:diamond");
        p("ender_pearl_kremowka", Kind.GRID, "ixtarex:ender_pearl_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:ender_pearl", "", "", "", "", "", "", "");
        p("ender_pearl_kremowka", Kind.GRID, "ixtarex:ender_pearl_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:ender_pearl_kremowka_block", "", "", "", "");
        p("ender_pearl_kremowka", Kind.GRID, "ixtarex:ender_pearl_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_ender_pearl_kremowka", "", "", "", "");
        p("ender_pearl_kremowka_block", Kind.GRID, "ixtarex:ender_pearl_kremowka_block", 1, 0, 0, "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka", "ixtarex:ender_pearl_kremowka");
        p("ender_pearl_kremowka_cart", Kind.GRID, "ixtarex:ender_pearl_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:ender_pearl_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("ender_pearl_kremowka_firework", Kind.GRID, "ixtarex:ender_pearl_kremowka_firework", 1, 0, 0, "", "ixtarex:ender_pearl_kremowka_block", "", "ixtarex:ender_pearl_kremowka_block", "minecraft:firework_rocket", "ixtarex:ender_pearl_kremowka_block", "", "ixtarex:ender_pearl_kremowka_block", "");
        // Eight plank-tag cells ring a single glass at index 4.
        p("gablota", Kind.GRID, "ixtarex:gablota", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "minecraft:glass", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks");
        // Nine filled cells: gold blocks at 0, 2, 3 and 5, the wafel at 1, a golden apple at 4,
        // and diamond block, ancient debris, diamond block across the bottom row.
        p("golden_wafel", Kind.GRID, "ixtarex:golden_wafel", 1, 0, 0, "minecraft:gold_block", "ixtarex:wafel", "minecraft:gold_block", "minecraft:gold_block", "minecraft:golden_apple", "minecraft:gold_block", "minecraft:diamond_block", "minecraft:ancient_debris", "minecraft:diamond_block");
        p("gray_chocolate_mug", Kind.GRID, "ixtarex:gray_chocolate_mug", 1, 0, 0, "ixtarex:gray_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("gray_clay_mug", Kind.GRID, "ixtarex:gray_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:gray_dye", "", "", "", "", "", "", "");
        p("gray_warm_milk_mug", Kind.GRID, "ixtarex:gray_warm_milk_mug", 1, 0, 0, "ixtarex:gray_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("green_chocolate_mug", Kind.GRID, "ixtarex:green_chocolate_mug", 1, 0, 0, "ixtarex:green_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("green_clay_mug", Kind.GRID, "ixtarex:green_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:green_dye", "", "", "", "", "", "", "");
        p("green_clove_head", Kind.GRID, "ixtarex:green_clove_head", 1, 0, 0, "minecraft:shears", "ixtarex:green_clove_flower", "", "", "", "", "", "", "");
        p("green_warm_milk_mug", Kind.GRID, "ixtarex:green_warm_milk_mug", 1, 0, 0, "ixtarex:green_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // guide_book collects four pages: this one, the next two, and one just after
        // changelog_update. Index 0 is built from a book and blue dye, and the other three put an
        // existing guide_book at index 0 beside a written book, customization_trim or
        // changelog_update. The changelog_update call between them goes under its own key, so it
        // does not shift guide_book's indexes.
        p("guide_book", Kind.GRID, "ixtarex:guide_book", 1, 0, 0, "minecraft:book", "minecraft:blue_dye", "", "", "", "", "", "", "");
        p("guide_book", Kind.GRID, "ixtarex:guide_book", 1, 0, 0, "ixtarex:guide_book", "minecraft:written_book", "", "", "", "", "", "", "");
        p("guide_book", Kind.GRID, "ixtarex:guide_book", 1, 0, 0, "ixtarex:guide_book", "ixtarex:customization_trim", "", "", "", "", "", "", "");
        // Paper and black dye. The result is the second input of the fourth guide_book page
        // directly below.
        p("changelog_update", Kind.GRID, "ixtarex:changelog_update", 1, 0, 0, "minecraft:paper", "minecraft:black_dye", "", "", "", "", "", "", "");
        p("guide_book", Kind.GRID, "ixtarex:guide_book", 1, 0, 0, "ixtarex:guide_book", "ixtarex:changelog_update", "", "", "", "", "", "", "");
        // Any member of #minecraft:dyes sits at the centre above a bowl at index 7. This trim is
        // also the second input of the third guide_book page.
        p("customization_trim", Kind.GRID, "ixtarex:customization_trim", 1, 0, 0, "", "", "", "", "#minecraft:dyes", "", "", "minecraft:bowl", "");
        // Four cocoa beans at the edge-middle cells around a warm_milk_bucket, so the smelted
        // bucket is used up here. The result is the centre input of the chocolate_bottle page.
        p("hot_chocolate_bucket", Kind.GRID, "ixtarex:hot_chocolate_bucket", 1, 0, 0, "", "minecraft:cocoa_beans", "", "minecraft:cocoa_beans", "ixtarex:warm_milk_bucket", "minecraft:cocoa_beans", "", "minecraft:cocoa_beans", "");
        // Fence tags at indexes 0, 2, 3, 5, 6 and 8 and the trapdoor tag at 1, with indexes 4 and
        // 7 empty. This gives two fence columns joined across the top by a trapdoor.
        p("huge_display", Kind.GRID, "ixtarex:huge_display", 1, 0, 0, "#minecraft:wooden_fences", "#minecraft:wooden_trapdoors", "#minecraft:wooden_fences", "#minecraft:wooden_fences", "", "#minecraft:wooden_fences", "#minecraft:wooden_fences", "", "#minecraft:wooden_fences");
        // Left column only: pumpkin at 0, iron ingot at 3, stick at 6. This starts the knife chain
        // and gives the first member of #ixtarex:pumpkin_knives.
        p("iron_pumpkin_knife", Kind.GRID, "ixtarex:iron_pumpkin_knife", 1, 0, 0, "minecraft:pumpkin", "", "", "minecraft:iron_ingot", "", "", "minecraft:stick", "", "");
        // Names minecraft:oak_planks directly at indexes 3, 5, 6, 7 and 8 rather than the
        // #minecraft:planks tag, so those cells list that one id instead of the tag's twelve.
        p("knife_stand", Kind.GRID, "ixtarex:knife_stand", 1, 0, 0, "minecraft:stick", "minecraft:stick", "minecraft:stick", "minecraft:oak_planks", "minecraft:iron_nugget", "minecraft:oak_planks", "minecraft:oak_planks", "minecraft:oak_planks", "minecraft:oak_planks");
        // Wheat across the top row, sugar across the middle and a milk bucket at index 7. The
        // first page of the apple, chocolate, chorus_fruit, ender_pearl, sweet_berry, carrot,
        // golden_carrot, pumpkin and watermelon flavours takes this item at index 0 with one
        // flavour ingredient at index 1.
        p("kremowka", Kind.GRID, "ixtarex:kremowka", 1, 0, 0, "minecraft:wheat", "minecraft:wheat", "minecraft:wheat", "minecraft:sugar", "minecraft:sugar", "minecraft:sugar", "", "minecraft:milk_bucket", "");
        p("kremowka", Kind.GRID, "ixtarex:kremowka", 9, 0, 0, "", "", "", "", "ixtarex:kremowka_block", "", "", "", "");
        p("kremowka", Kind.GRID, "ixtarex:kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_kremowka", "", "", "", "");
        p("kremowka_block", Kind.GRID, "ixtarex:kremowka_block", 1, 0, 0, "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka", "ixtarex:kremowka");
        p("kremowka_cart", Kind.GRID, "ixtarex:kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("kremowka_firework", Kind.GRID, "ixtarex:kremowka_firework", 1, 0, 0, "", "ixtarex:kremowka_block", "", "ixtarex:kremowka_block", "minecraft:firework_rocket", "ixtarex:kremowka_block", "", "ixtarex:kremowka_block", "");
        // Builds on carved_pumpkin_kremowka plus a torch, so it is three pages from kremowka. A
        // pumpkin is added first, then the item is carved with a knife from the tag, then the
        // torch is added.
        p("lantern_pumpkin_kremowka", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka", 1, 0, 0, "ixtarex:carved_pumpkin_kremowka", "minecraft:torch", "", "", "", "", "", "", "");
        p("lantern_pumpkin_kremowka", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:lantern_pumpkin_kremowka_block", "", "", "", "");
        p("lantern_pumpkin_kremowka", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_lantern_pumpkin_kremowka", "", "", "", "");
        p("lantern_pumpkin_kremowka_block", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka_block", 1, 0, 0, "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka", "ixtarex:lantern_pumpkin_kremowka");
        p("lantern_pumpkin_kremowka_cart", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:lantern_pumpkin_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("lantern_pumpkin_kremowka_firework", Kind.GRID, "ixtarex:lantern_pumpkin_kremowka_firework", 1, 0, 0, "", "ixtarex:lantern_pumpkin_kremowka_block", "", "ixtarex:lantern_pumpkin_kremowka_block", "minecraft:firework_rocket", "ixtarex:lantern_pumpkin_kremowka_block", "", "ixtarex:lantern_pumpkin_kremowka_block", "");
        p("light_blue_chocolate_mug", Kind.GRID, "ixtarex:light_blue_chocolate_mug", 1, 0, 0, "ixtarex:light_blue_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("light_blue_clay_mug", Kind.GRID, "ixtarex:light_blue_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:light_blue_dye", "", "", "", "", "", "", "");
        p("light_blue_warm_milk_mug", Kind.GRID, "ixtarex:light_blue_warm_milk_mug", 1, 0, 0, "ixtarex:light_blue_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("light_gray_chocolate_mug", Kind.GRID, "ixtarex:light_gray_chocolate_mug", 1, 0, 0, "ixtarex:light_gray_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("light_gray_clay_mug", Kind.GRID, "ixtarex:light_gray_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:light_gray_dye", "", "", "", "", "", "", "");
        p("light_gray_warm_milk_mug", Kind.GRID, "ixtarex:light_gray_warm_milk_mug", 1, 0, 0, "ixtarex:light_gray_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("lime_chocolate_mug", Kind.GRID, "ixtarex:lime_chocolate_mug", 1, 0, 0, "ixtarex:lime_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("lime_clay_mug", Kind.GRID, "ixtarex:lime_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:lime_dye", "", "", "", "", "", "", "");
        p("lime_warm_milk_mug", Kind.GRID, "ixtarex:lime_warm_milk_mug", 1, 0, 0, "ixtarex:lime_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("magenta_chocolate_mug", Kind.GRID, "ixtarex:magenta_chocolate_mug", 1, 0, 0, "ixtarex:magenta_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("magenta_clay_mug", Kind.GRID, "ixtarex:magenta_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:magenta_dye", "", "", "", "", "", "", "");
        p("magenta_warm_milk_mug", Kind.GRID, "ixtarex:magenta_warm_milk_mug", 1, 0, 0, "ixtarex:magenta_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // Stone at indexes 0, 2 and 4, a V shape across the top two rows. The pestle page below
        // uses the same three stones on the diagonal instead.
        p("mortar", Kind.GRID, "ixtarex:mortar", 1, 0, 0, "minecraft:stone", "", "minecraft:stone", "", "minecraft:stone", "", "", "", "");
        // Redstone in the top corners, quartz in the bottom corners, gold ingots at the four
        // edge-middle cells, and any disc from #ixtarex:any_music_disc at the centre.
        p("music_disc_barka", Kind.GRID, "ixtarex:music_disc_barka", 1, 0, 0, "minecraft:redstone", "minecraft:gold_ingot", "minecraft:redstone", "minecraft:gold_ingot", "#ixtarex:any_music_disc", "minecraft:gold_ingot", "minecraft:quartz", "minecraft:gold_ingot", "minecraft:quartz");
        p("netherite_pumpkin_knife", Kind.SMITH, "ixtarex:netherite_pumpkin_knife", 1, 0, 0, "", "ixtarex:diamond_pumpkin_knife", "minecraft:netherite_ingot");
        p("orange_chocolate_mug", Kind.GRID, "ixtarex:orange_chocolate_mug", 1, 0, 0, "ixtarex:orange_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("orange_clay_mug", Kind.GRID, "ixtarex:orange_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:orange_dye", "", "", "", "", "", "", "");
        p("orange_warm_milk_mug", Kind.GRID, "ixtarex:orange_warm_milk_mug", 1, 0, 0, "ixtarex:orange_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // The papal group registers one page per key, except papal_hat, which also gets a page
        // from its placed form. Here white wool surrounds a gold ingot at index 1, leaving indexes
        // 4 and 7 empty.
        p("papal_cassock", Kind.GRID, "ixtarex:papal_cassock", 1, 0, 0, "minecraft:white_wool", "minecraft:gold_ingot", "minecraft:white_wool", "minecraft:white_wool", "", "minecraft:white_wool", "minecraft:white_wool", "", "minecraft:white_wool");
        p("papal_chasuble", Kind.GRID, "ixtarex:papal_chasuble", 1, 0, 0, "minecraft:white_wool", "minecraft:gold_ingot", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool");
        p("papal_cope", Kind.GRID, "ixtarex:papal_cope", 1, 0, 0, "minecraft:red_wool", "minecraft:gold_ingot", "minecraft:red_wool", "minecraft:red_wool", "minecraft:red_wool", "minecraft:red_wool", "minecraft:red_wool", "minecraft:red_wool", "minecraft:red_wool");
        // Gold ingot at index 2 with sticks at 4 and 6, a diagonal from the top-right cell down to
        // the bottom-left.
        p("papal_ferula", Kind.GRID, "ixtarex:papal_ferula", 1, 0, 0, "", "", "minecraft:gold_ingot", "", "minecraft:stick", "", "minecraft:stick", "", "");
        p("papal_hat", Kind.GRID, "ixtarex:papal_hat", 1, 0, 0, "minecraft:yellow_dye", "minecraft:gold_ingot", "minecraft:yellow_dye", "minecraft:gold_ingot", "minecraft:leather_helmet", "minecraft:gold_ingot", "minecraft:white_dye", "minecraft:gold_ingot", "minecraft:white_dye");
        // Second page under papal_hat, taking the placed hat alone at the centre. The
        // placed_papal_hat page further down reverses it one for one.
        p("papal_hat", Kind.GRID, "ixtarex:papal_hat", 1, 0, 0, "", "", "", "", "ixtarex:placed_papal_hat", "", "", "", "");
        p("papal_mitre", Kind.GRID, "ixtarex:papal_mitre", 1, 0, 0, "", "minecraft:white_wool", "", "minecraft:white_wool", "minecraft:gold_ingot", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool");
        p("papal_necklace", Kind.GRID, "ixtarex:papal_necklace", 1, 0, 0, "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget", "", "minecraft:gold_nugget", "", "minecraft:gold_ingot", "");
        p("papal_pallium", Kind.GRID, "ixtarex:papal_pallium", 1, 0, 0, "minecraft:white_wool", "minecraft:black_dye", "minecraft:white_wool", "", "minecraft:white_wool", "", "minecraft:white_wool", "minecraft:black_dye", "minecraft:white_wool");
        p("papal_ring", Kind.GRID, "ixtarex:papal_ring", 1, 0, 0, "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget", "", "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget", "minecraft:gold_nugget");
        p("papal_sash", Kind.GRID, "ixtarex:papal_sash", 1, 0, 0, "", "", "", "minecraft:white_wool", "minecraft:white_wool", "minecraft:white_wool", "minecraft:gold_nugget", "", "minecraft:gold_nugget");
        p("papal_shoes", Kind.GRID, "ixtarex:papal_shoes", 1, 0, 0, "", "", "", "minecraft:red_dye", "minecraft:leather_boots", "minecraft:red_dye", "", "minecraft:gold_ingot", "");
        p("papal_stole", Kind.GRID, "ixtarex:papal_stole", 1, 0, 0, "minecraft:red_wool", "", "minecraft:red_wool", "minecraft:red_wool", "", "minecraft:red_wool", "minecraft:gold_nugget", "", "minecraft:gold_nugget");
        // Count 2, with papal_hat, a gold ingot and white dye across the top row, so this page
        // consumes a hat already made by the papal_hat page.
        p("papal_trim", Kind.GRID, "ixtarex:papal_trim", 2, 0, 0, "ixtarex:papal_hat", "minecraft:gold_ingot", "minecraft:white_dye", "", "", "", "", "", "");
        p("papal_tunic", Kind.GRID, "ixtarex:papal_tunic", 1, 0, 0, "minecraft:gold_ingot", "minecraft:red_dye", "minecraft:gold_ingot", "minecraft:yellow_dye", "minecraft:leather_chestplate", "minecraft:yellow_dye", "minecraft:white_dye", "minecraft:yellow_dye", "minecraft:white_dye");
        // Stone on the main diagonal, indexes 0, 4 and 8.
        p("pestle", Kind.GRID, "ixtarex:pestle", 1, 0, 0, "minecraft:stone", "", "", "", "minecraft:stone", "", "", "", "minecraft:stone");
        p("pink_chocolate_mug", Kind.GRID, "ixtarex:pink_chocolate_mug", 1, 0, 0, "ixtarex:pink_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("pink_clay_mug", Kind.GRID, "ixtarex:pink_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:pink_dye", "", "", "", "", "", "", "");
        p("pink_warm_milk_mug", Kind.GRID, "ixtarex:pink_warm_milk_mug", 1, 0, 0, "ixtarex:pink_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // A placed page takes the matching item alone at index 4 with count 1, the mirror of that
        // item's own page that takes the placed form. Most placed pages are grouped further down,
        // but the sweet_berry, carrot and golden_carrot ones follow their own flavour groups.
        p("placed_apple_kremowka", Kind.GRID, "ixtarex:placed_apple_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:apple_kremowka", "", "", "", "");
        p("sweet_berry_kremowka", Kind.GRID, "ixtarex:sweet_berry_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:sweet_berries", "", "", "", "", "", "", "");
        p("sweet_berry_kremowka", Kind.GRID, "ixtarex:sweet_berry_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:sweet_berry_kremowka_block", "", "", "", "");
        p("sweet_berry_kremowka", Kind.GRID, "ixtarex:sweet_berry_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_sweet_berry_kremowka", "", "", "", "");
        p("sweet_berry_kremowka_block", Kind.GRID, "ixtarex:sweet_berry_kremowka_block", 1, 0, 0, "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka", "ixtarex:sweet_berry_kremowka");
        p("sweet_berry_kremowka_cart", Kind.GRID, "ixtarex:sweet_berry_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:sweet_berry_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("sweet_berry_kremowka_firework", Kind.GRID, "ixtarex:sweet_berry_kremowka_firework", 1, 0, 0, "", "ixtarex:sweet_berry_kremowka_block", "", "ixtarex:sweet_berry_kremowka_block", "minecraft:firework_rocket", "ixtarex:sweet_berry_kremowka_block", "", "ixtarex:sweet_berry_kremowka_block", "");
        p("placed_sweet_berry_kremowka", Kind.GRID, "ixtarex:placed_sweet_berry_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:sweet_berry_kremowka", "", "", "", "");
        p("carrot_kremowka", Kind.GRID, "ixtarex:carrot_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:carrot", "", "", "", "", "", "", "");
        p("carrot_kremowka", Kind.GRID, "ixtarex:carrot_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:carrot_kremowka_block", "", "", "", "");
        p("carrot_kremowka", Kind.GRID, "ixtarex:carrot_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_carrot_kremowka", "", "", "", "");
        p("carrot_kremowka_block", Kind.GRID, "ixtarex:carrot_kremowka_block", 1, 0, 0, "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka", "ixtarex:carrot_kremowka");
        p("carrot_kremowka_cart", Kind.GRID, "ixtarex:carrot_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:carrot_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("carrot_kremowka_firework", Kind.GRID, "ixtarex:carrot_kremowka_firework", 1, 0, 0, "", "ixtarex:carrot_kremowka_block", "", "ixtarex:carrot_kremowka_block", "minecraft:firework_rocket", "ixtarex:carrot_kremowka_block", "", "ixtarex:carrot_kremowka_block", "");
        p("placed_carrot_kremowka", Kind.GRID, "ixtarex:placed_carrot_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:carrot_kremowka", "", "", "", "");
        p("golden_carrot_kremowka", Kind.GRID, "ixtarex:golden_carrot_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:golden_carrot", "", "", "", "", "", "", "");
        p("golden_carrot_kremowka", Kind.GRID, "ixtarex:golden_carrot_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:golden_carrot_kremowka_block", "", "", "", "");
        p("golden_carrot_kremowka", Kind.GRID, "ixtarex:golden_carrot_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_golden_carrot_kremowka", "", "", "", "");
        p("golden_carrot_kremowka_block", Kind.GRID, "ixtarex:golden_carrot_kremowka_block", 1, 0, 0, "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka", "ixtarex:golden_carrot_kremowka");
        p("golden_carrot_kremowka_cart", Kind.GRID, "ixtarex:golden_carrot_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:golden_carrot_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("golden_carrot_kremowka_firework", Kind.GRID, "ixtarex:golden_carrot_kremowka_firework", 1, 0, 0, "", "ixtarex:golden_carrot_kremowka_block", "", "ixtarex:golden_carrot_kremowka_block", "minecraft:firework_rocket", "ixtarex:golden_carrot_kremowka_block", "", "ixtarex:golden_carrot_kremowka_block", "");
        p("placed_golden_carrot_kremowka", Kind.GRID, "ixtarex:placed_golden_carrot_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:golden_carrot_kremowka", "", "", "", "");
        // golden_kremowka's list begins here, so its index 0 is the nine-from-block page rather
        // than a recipe from kremowka. Its list holds only this page and the placed page below.
        p("golden_kremowka", Kind.GRID, "ixtarex:golden_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:golden_kremowka_block", "", "", "", "");
        p("golden_kremowka", Kind.GRID, "ixtarex:golden_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_golden_kremowka", "", "", "", "");
        p("golden_kremowka_block", Kind.GRID, "ixtarex:golden_kremowka_block", 1, 0, 0, "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka", "ixtarex:golden_kremowka");
        p("golden_kremowka_cart", Kind.GRID, "ixtarex:golden_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:golden_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("placed_golden_kremowka", Kind.GRID, "ixtarex:placed_golden_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:golden_kremowka", "", "", "", "");
        p("placed_carved_pumpkin_kremowka", Kind.GRID, "ixtarex:placed_carved_pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:carved_pumpkin_kremowka", "", "", "", "");
        p("placed_chocolate_kremowka", Kind.GRID, "ixtarex:placed_chocolate_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:chocolate_kremowka", "", "", "", "");
        p("placed_chorus_fruit_kremowka", Kind.GRID, "ixtarex:placed_chorus_fruit_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:chorus_fruit_kremowka", "", "", "", "");
        p("placed_ender_pearl_kremowka", Kind.GRID, "ixtarex:placed_ender_pearl_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:ender_pearl_kremowka", "", "", "", "");
        p("placed_kremowka", Kind.GRID, "ixtarex:placed_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:kremowka", "", "", "", "");
        p("placed_lantern_pumpkin_kremowka", Kind.GRID, "ixtarex:placed_lantern_pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:lantern_pumpkin_kremowka", "", "", "", "");
        // Mirror of the second papal_hat page. The hat sits alone at the centre, and the result
        // counts one.
        p("placed_papal_hat", Kind.GRID, "ixtarex:placed_papal_hat", 1, 0, 0, "", "", "", "", "ixtarex:papal_hat", "", "", "", "");
        p("placed_pumpkin_kremowka", Kind.GRID, "ixtarex:placed_pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:pumpkin_kremowka", "", "", "", "");
        p("placed_watermelon_kremowka", Kind.GRID, "ixtarex:placed_watermelon_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:watermelon_kremowka", "", "", "", "");
        p("pumpkin_kremowka", Kind.GRID, "ixtarex:pumpkin_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:pumpkin", "", "", "", "", "", "", "");
        p("pumpkin_kremowka", Kind.GRID, "ixtarex:pumpkin_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:pumpkin_kremowka_block", "", "", "", "");
        p("pumpkin_kremowka", Kind.GRID, "ixtarex:pumpkin_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_pumpkin_kremowka", "", "", "", "");
        p("pumpkin_kremowka_block", Kind.GRID, "ixtarex:pumpkin_kremowka_block", 1, 0, 0, "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka", "ixtarex:pumpkin_kremowka");
        p("pumpkin_kremowka_cart", Kind.GRID, "ixtarex:pumpkin_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:pumpkin_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("pumpkin_kremowka_firework", Kind.GRID, "ixtarex:pumpkin_kremowka_firework", 1, 0, 0, "", "ixtarex:pumpkin_kremowka_block", "", "ixtarex:pumpkin_kremowka_block", "minecraft:firework_rocket", "ixtarex:pumpkin_kremowka_block", "", "ixtarex:pumpkin_kremowka_block", "");
        p("purple_chocolate_mug", Kind.GRID, "ixtarex:purple_chocolate_mug", 1, 0, 0, "ixtarex:purple_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("purple_clay_mug", Kind.GRID, "ixtarex:purple_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:purple_dye", "", "", "", "", "", "", "");
        p("purple_warm_milk_mug", Kind.GRID, "ixtarex:purple_warm_milk_mug", 1, 0, 0, "ixtarex:purple_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("red_chocolate_mug", Kind.GRID, "ixtarex:red_chocolate_mug", 1, 0, 0, "ixtarex:red_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("red_clay_mug", Kind.GRID, "ixtarex:red_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:red_dye", "", "", "", "", "", "", "");
        p("red_warm_milk_mug", Kind.GRID, "ixtarex:red_warm_milk_mug", 1, 0, 0, "ixtarex:red_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        // Three stone slabs across the top, a plank-tag cell at the centre and plank-tag cells
        // across the bottom row. Indexes 3 and 5 stay empty.
        p("stolik", Kind.GRID, "ixtarex:stolik", 1, 0, 0, "minecraft:stone_slab", "minecraft:stone_slab", "minecraft:stone_slab", "", "#minecraft:planks", "", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks");
        // Uses all three lower knives across the middle row (indexes 3 to 5) with six gold ingots
        // around them. The result is itself a member of #ixtarex:pumpkin_knives.
        p("ultimate_pumpkin_knife", Kind.GRID, "ixtarex:ultimate_pumpkin_knife", 1, 0, 0, "minecraft:gold_ingot", "minecraft:gold_ingot", "minecraft:gold_ingot", "ixtarex:iron_pumpkin_knife", "ixtarex:diamond_pumpkin_knife", "ixtarex:netherite_pumpkin_knife", "minecraft:gold_ingot", "minecraft:gold_ingot", "minecraft:gold_ingot");
        // Three clay balls across the bottom row. The result is the single input of the clay_mug
        // SMELT page.
        p("unfired_clay_mug", Kind.GRID, "ixtarex:unfired_clay_mug", 1, 0, 0, "", "", "", "", "", "", "minecraft:clay_ball", "minecraft:clay_ball", "minecraft:clay_ball");
        // Left column only: milk bucket at 0, sugar at 3, wheat at 6. The result feeds both
        // chocolate_wafel and golden_wafel.
        p("wafel", Kind.GRID, "ixtarex:wafel", 1, 0, 0, "minecraft:milk_bucket", "", "", "minecraft:sugar", "", "", "minecraft:wheat", "", "");
        // Same four-bottle layout as chocolate_bottle, but around a warm_milk_bucket, so one
        // bucket gives four bottles for the warm milk mugs.
        p("warm_milk_bottle", Kind.GRID, "ixtarex:warm_milk_bottle", 4, 0, 0, "", "minecraft:glass_bottle", "", "minecraft:glass_bottle", "ixtarex:warm_milk_bucket", "minecraft:glass_bottle", "", "minecraft:glass_bottle", "");
        // The second SMELT page: one milk bucket in, time 200 as for clay_mug, but xp 0.1f. Its
        // output feeds both warm_milk_bottle and hot_chocolate_bucket, so both drink chains start
        // from this step.
        p("warm_milk_bucket", Kind.SMELT, "ixtarex:warm_milk_bucket", 1, 200, 0.1f, "minecraft:milk_bucket");
        p("warm_milk_mug", Kind.GRID, "ixtarex:warm_milk_mug", 1, 0, 0, "ixtarex:clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("watermelon_kremowka", Kind.GRID, "ixtarex:watermelon_kremowka", 1, 0, 0, "ixtarex:kremowka", "minecraft:melon_slice", "", "", "", "", "", "", "");
        p("watermelon_kremowka", Kind.GRID, "ixtarex:watermelon_kremowka", 9, 0, 0, "", "", "", "", "ixtarex:watermelon_kremowka_block", "", "", "", "");
        p("watermelon_kremowka", Kind.GRID, "ixtarex:watermelon_kremowka", 1, 0, 0, "", "", "", "", "ixtarex:placed_watermelon_kremowka", "", "", "", "");
        p("watermelon_kremowka_block", Kind.GRID, "ixtarex:watermelon_kremowka_block", 1, 0, 0, "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka", "ixtarex:watermelon_kremowka");
        p("watermelon_kremowka_cart", Kind.GRID, "ixtarex:watermelon_kremowka_cart", 1, 0, 0, "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "#minecraft:planks", "ixtarex:watermelon_kremowka_block", "#minecraft:planks", "minecraft:iron_nugget", "minecraft:chest", "minecraft:iron_nugget");
        p("watermelon_kremowka_firework", Kind.GRID, "ixtarex:watermelon_kremowka_firework", 1, 0, 0, "", "ixtarex:watermelon_kremowka_block", "", "ixtarex:watermelon_kremowka_block", "minecraft:firework_rocket", "ixtarex:watermelon_kremowka_block", "", "ixtarex:watermelon_kremowka_block", "");
        p("white_chocolate_mug", Kind.GRID, "ixtarex:white_chocolate_mug", 1, 0, 0, "ixtarex:white_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("white_clay_mug", Kind.GRID, "ixtarex:white_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:white_dye", "", "", "", "", "", "", "");
        p("white_warm_milk_mug", Kind.GRID, "ixtarex:white_warm_milk_mug", 1, 0, 0, "ixtarex:white_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
        p("yellow_chocolate_mug", Kind.GRID, "ixtarex:yellow_chocolate_mug", 1, 0, 0, "ixtarex:yellow_clay_mug", "ixtarex:chocolate_bottle", "", "", "", "", "", "", "");
        p("yellow_clay_mug", Kind.GRID, "ixtarex:yellow_clay_mug", 1, 0, 0, "#ixtarex:clay_mugs", "minecraft:yellow_dye", "", "", "", "", "", "", "");
        // Last of the yellow group and of the table. Any page added after it extends PAGES the
        // same way, and a new tag used in a cell needs a TAGS entry spelled identically, including
        // the #.
        p("yellow_warm_milk_mug", Kind.GRID, "ixtarex:yellow_warm_milk_mug", 1, 0, 0, "ixtarex:yellow_clay_mug", "ixtarex:warm_milk_bottle", "", "", "", "", "", "", "");
    }

    /**
     * Cells come last because a varargs parameter must be final, while Page declares its
     * components as kind, result, count, cells, time, xp, so the constructor call reorders the
     * arguments. The varargs array itself becomes the Page's cells, with whatever length the
     * caller passed.
     */
    private static void p(String key, Kind kind, String result, int count, int time, float xp, String... cells) {
        // computeIfAbsent creates the ArrayList the first time a key appears and returns the
        // existing list after that. Repeated keys such as kremowka therefore collect pages in call
        // order. Nothing checks for duplicates, so two identical calls store two pages.
        PAGES.computeIfAbsent(key, k -> new ArrayList<>()).add(new Page(kind, result, count, cells, time, xp));
    }

    /**
     * Private constructor, so no instance can be created from outside the class; everything is
     * reached through the static fields.
     */
    private RecipePages() {}
}
