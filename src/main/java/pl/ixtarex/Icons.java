/*
 * Draws small single-colour pixel icons from string maps in which each 'X' is one filled pixel.
 * draw turns each run of consecutive X's in a row into a single fill rectangle. star and pin first
 * draw a dark copy shifted one pixel down and right as a shadow, and then draw the icon on top in
 * a colour chosen by the on flag.
 */
package pl.ixtarex;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class Icons {
    private Icons() { }

    /**
     * draw reads the strings' own lengths and ignores these constants, so the width and height
     * have to be kept in step with the map by hand.
     */
    public static final int STAR_W = 9;
    public static final int STAR_H = 9;
    private static final String[] STAR = {
        "....X....",
        "...XXX...",
        "XXXXXXXXX",
        ".XXXXXXX.",
        "..XXXXX..",
        "..XXXXX..",
        ".XXX.XXX.",
        ".XX...XX.",
        ".X.....X."
    };

    public static final int PIN_W = 9;
    public static final int PIN_H = 12;
    private static final String[] PIN = {
        "..XXXXX..",
        "..XXXXX..",
        "..XXXXX..",
        "...XXX...",
        ".XXXXXXX.",
        "XXXXXXXXX",
        "....X....",
        "....X....",
        "....X....",
        "....X....",
        "...X.....",
        "...X....."
    };

    private static void draw(GuiGraphicsExtractor g, String[] map, int x, int y, int color) {
        for (int r = 0; r < map.length; r++) {
            String row = map[r];
            int c = 0;
            while (c < row.length()) {
                if (row.charAt(c) == 'X') {
                    // Example: the row "..XXXXX.." becomes one fill from x+2 to x+7, an exclusive
                    // end that covers columns 2 through 6.
                    int start = c;
                    while (c < row.length() && row.charAt(c) == 'X') c++;
                    g.fill(x + start, y + r, x + c, y + r + 1, color);
                } else {
                    c++;
                }
            }
        }
    }

    public static void star(GuiGraphicsExtractor g, int x, int y, boolean on) {
        // The shadow is drawn first so the icon is painted over it. The colours are ARGB with a
        // full alpha byte, so both layers are opaque.
        draw(g, STAR, x + 1, y + 1, 0xFF3A3A3A);
        draw(g, STAR, x, y, on ? 0xFFFFD020 : 0xFF8B8B8B);
    }

    public static void pin(GuiGraphicsExtractor g, int x, int y, boolean on) {
        draw(g, PIN, x + 1, y + 1, 0xFF3A3A3A);
        // Same shadow-then-icon order as star, with a different colour for the on state.
        draw(g, PIN, x, y, on ? 0xFFD82828 : 0xFF8B8B8B);
    }
}
