/*
 * Holds the GUI's look and layout preferences as mutable static fields, turns them into ARGB
 * colors and text styles on demand, and persists them to a properties file in the Fabric config
 * directory. Color getters read the current fields on every call, so a change to dark, brightness,
 * frame or title shows on the next draw. load replaces every field from the file, clamping numbers
 * and falling back to defaults for missing or unparsable values, and save writes them all back.
 * The reset helpers change only memory, while the favorite and pin helpers save immediately.
 */
package pl.ixtarex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Style;

/**
 * Shared GUI theme: page colors (dark / brightness / frame color), text
 * styles, and persisted preferences. Settings live in
 * ixtarex_gui.properties in the config directory.
 */
public final class Theme {

    private Theme() {}

    // ---- live state (mirrors of the saved preferences) ----
    public static boolean dark = false;
    public static int brightness = 100;   // 50..150 %
    public static int frame = 0;          // index into FRAME_NAMES
    public static int title = 0;          // index into TITLE_NAMES
    public static boolean boldTitles = true;
    public static int guideDx = 0, guideDy = 0;
    public static int custDx = 0, custDy = 0;
    public static int exitDx = 0, exitDy = 0;
    public static int chgDx = 0, chgDy = 0;
    public static final int MAX_OFFSET = 600;
    public static final String[] FRAME_NAMES = {"Blue", "Red", "Green", "Purple", "Gold"};
    public static final String[] TITLE_NAMES = {"Blue", "Dark red", "Dark green", "Purple", "Black", "Gold"};

    /**
     * Each row is one frame choice in FRAME_NAMES order, holding dark, mid and light shades as RGB
     * without alpha; frame0 to frame2 pick a column and add full alpha.
     */
    private static final int[][] FRAMES = {
            {0x0E1330, 0x2F5FD0, 0x5C8CF0},   // blue     (dark, mid, light)
            {0x300E0E, 0xD03030, 0xF06060},   // red
            {0x0E3014, 0x2FA040, 0x5CD070},   // green
            {0x1E0E30, 0x7A2FD0, 0xA85CF0},   // purple
            {0x302A0E, 0xD0A02F, 0xF0D05C}    // gold
    };
    /**
     * Title colors in TITLE_NAMES order; titleStyle indexes this with title, which load clamps to
     * 0..5.
     */
    private static final int[] TITLES = {0x0000AA, 0xAA0000, 0x00AA00, 0xAA00AA, 0x000000, 0xB8860B};

    // ---- dynamic colors (brightness-scaled every call) ----
    private static int scale(int rgb) {
        // Multiplies each 8-bit channel by brightness/100 and caps at 255; at 150 a channel of
        // 0xF0 (240) gives 360, capped to 255, and at 50 it gives 120.
        float f = brightness / 100f;
        int r = Math.min(255, Math.round(((rgb >> 16) & 0xFF) * f));
        int g = Math.min(255, Math.round(((rgb >> 8) & 0xFF) * f));
        int b = Math.min(255, Math.round((rgb & 0xFF) * f));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
    public static int paper()     { return scale(dark ? 0x2B2B33 : 0xF0E6C8); }
    public static int paper2()    { return scale(dark ? 0x25252C : 0xE6D9B4); }
    public static int row()       { return scale(dark ? 0x35353F : 0xE9DDB9); }
    public static int textBack()  { return scale(dark ? 0x15151B : 0x4A3F2E); }
    public static int legend()    { return scale(dark ? 0x1E1E26 : 0xFFF6DC); }
    /**
     * Frame colors skip scale, so brightness does not affect them; frame must be a valid row
     * index, which load keeps by clamping.
     */
    public static int frame0()    { return 0xFF000000 | FRAMES[frame][0]; }
    public static int frame1()    { return 0xFF000000 | FRAMES[frame][1]; }
    public static int frame2()    { return 0xFF000000 | FRAMES[frame][2]; }

    // ---- text styles (lightened in dark mode for legibility) ----
    private static int lighten(int rgb) {
        // Moves each channel 55% of the way toward 255 with integer division; for 0x0000AA, red
        // and green become 140 and blue becomes 170 + 85*55/100 = 216.
        int r = ((rgb >> 16) & 0xFF) + (255 - ((rgb >> 16) & 0xFF)) * 55 / 100;
        int g = ((rgb >> 8) & 0xFF) + (255 - ((rgb >> 8) & 0xFF)) * 55 / 100;
        int b = (rgb & 0xFF) + (255 - (rgb & 0xFF)) * 55 / 100;
        return (r << 16) | (g << 8) | b;
    }
    public static Style titleStyle() {
        int c = TITLES[title];
        // In dark mode the title color is lightened so it stays readable on the dark page colors;
        // bold follows boldTitles.
        return Style.EMPTY.withColor(dark ? lighten(c) : c).withBold(boldTitles);
    }
    public static Style textStyle() { return Style.EMPTY; } // body: respects the screen color
    public static Style dimStyle()  { return Style.EMPTY.withColor(0xFFAA00); }

    // ---- reset helpers ----
    public static void resetDark() { dark = false; }
    public static void resetBrightness() { brightness = 100; }
    public static void resetFrame() { frame = 0; }
    public static void resetTitle() { title = 0; }
    public static void resetBold() { boldTitles = true; }
    public static void resetGuideWindow() { guideDx = 0; guideDy = 0; }
    public static void resetCustWindow() { custDx = 0; custDy = 0; }
    public static void resetExitWindow() { exitDx = 0; exitDy = 0; }
    public static void resetChangelogWindow() { chgDx = 0; chgDy = 0; }
    /**
     * Holds a permutation of 0..5; load only accepts a saved value in which each of the six
     * numbers appears once.
     */
    public static final int[] order = {0, 1, 2, 3, 4, 5};
    public static void resetOrder() { for (int i = 0; i < order.length; i++) order[i] = i; }
    public static void resetWindows() {
        resetGuideWindow(); resetCustWindow(); resetExitWindow(); resetChangelogWindow();
    }
    /**
     * Resets every preference in memory except favorites and the pin; nothing is written until
     * save is called.
     */
    public static void resetAll() {
        resetDark(); resetBrightness(); resetFrame(); resetTitle(); resetBold();
        resetGuideWindow(); resetCustWindow(); resetExitWindow(); resetChangelogWindow();
        resetOrder();
    }

    // ---- persistence ----
    /** Keys marked as favorites; persisted. */
    public static final Set<String> favorites = new LinkedHashSet<>();

    /** Pinned key and page, empty key = none; persisted. */
    public static String pinnedKey = "";
    public static int pinnedPage = 0;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("ixtarex_gui.properties");
    }
    /**
     * A missing key yields def through its string form, and text that is not a number also yields
     * def.
     */
    private static int geti(Properties p, String k, int def) {
        try { return Integer.parseInt(p.getProperty(k, String.valueOf(def)).trim()); }
        catch (NumberFormatException e) { return def; }
    }
    /** Window offsets clamp to -MAX_OFFSET..MAX_OFFSET. */
    public static int clampOffset(int v) { return Math.max(-MAX_OFFSET, Math.min(MAX_OFFSET, v)); }

    public static void load() {
        Properties p = new Properties();
        Path f = file();
        // A missing or unreadable file leaves p empty, so every field below takes its default; a
        // read error is dropped.
        if (Files.exists(f)) try (InputStream in = Files.newInputStream(f)) { p.load(in); } catch (IOException ignored) {}
        dark = Boolean.parseBoolean(p.getProperty("dark", "false"));
        // Out-of-range values are clamped rather than rejected, so a stored 200 becomes 150 and a
        // stored 10 becomes 50.
        brightness = Math.max(50, Math.min(150, geti(p, "brightness", 100)));
        frame = Math.max(0, Math.min(FRAMES.length - 1, geti(p, "frame", 0)));
        title = Math.max(0, Math.min(TITLES.length - 1, geti(p, "title", 0)));
        boldTitles = Boolean.parseBoolean(p.getProperty("boldTitles", "true"));
        guideDx = clampOffset(geti(p, "guideDx", 0));
        guideDy = clampOffset(geti(p, "guideDy", 0));
        custDx = clampOffset(geti(p, "custDx", 0));
        custDy = clampOffset(geti(p, "custDy", 0));
        exitDx = clampOffset(geti(p, "exitDx", 0));
        exitDy = clampOffset(geti(p, "exitDy", 0));
        chgDx = clampOffset(geti(p, "chgDx", 0));
        chgDy = clampOffset(geti(p, "chgDy", 0));
        // Starting from the identity permutation means any malformed saved order leaves 0..5 in
        // place.
        resetOrder();
        String[] parts = p.getProperty("order", "0,1,2,3,4,5").split(",");
        // Entries go into tmp and are copied into order only after all six check out, so a value
        // such as 0,1,1,3,4,5 fails on the repeated 1 and never changes order.
        if (parts.length == order.length) {
            int[] tmp = new int[order.length];
            boolean[] seen = new boolean[order.length];
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                try {
                    int v = Integer.parseInt(parts[i].trim());
                    if (v < 0 || v >= order.length || seen[v]) ok = false;
                    else { seen[v] = true; tmp[i] = v; }
                } catch (NumberFormatException e) { ok = false; }
            }
            if (ok) System.arraycopy(tmp, 0, order, 0, order.length);
        }
        // Favorites are rebuilt from the comma-separated list, dropping blank entries, so an empty
        // property gives an empty set.
        favorites.clear();
        for (String s : p.getProperty("favorites", "").split(",")) {
            if (!s.isBlank()) favorites.add(s.trim());
        }
        pinnedKey = p.getProperty("pinnedKey", "");
        // Negative pages are raised to 0; there is no upper bound here.
        pinnedPage = Math.max(0, geti(p, "pinnedPage", 0));
    }
    public static void save() {
        Properties p = new Properties();
        p.setProperty("dark", String.valueOf(dark));
        p.setProperty("brightness", String.valueOf(brightness));
        p.setProperty("frame", String.valueOf(frame));
        p.setProperty("title", String.valueOf(title));
        p.setProperty("boldTitles", String.valueOf(boldTitles));
        p.setProperty("guideDx", String.valueOf(guideDx));
        p.setProperty("guideDy", String.valueOf(guideDy));
        p.setProperty("custDx", String.valueOf(custDx));
        p.setProperty("custDy", String.valueOf(custDy));
        p.setProperty("exitDx", String.valueOf(exitDx));
        p.setProperty("exitDy", String.valueOf(exitDy));
        p.setProperty("chgDx", String.valueOf(chgDx));
        p.setProperty("chgDy", String.valueOf(chgDy));
        StringBuilder ord = new StringBuilder();
        for (int i = 0; i < order.length; i++) ord.append(i == 0 ? "" : ",").append(order[i]);
        p.setProperty("order", ord.toString());
        p.setProperty("favorites", String.join(",", favorites));
        p.setProperty("pinnedKey", pinnedKey);
        p.setProperty("pinnedPage", String.valueOf(pinnedPage));
        // Overwrites the whole file; write failures are ignored, so preferences can stay unsaved
        // without notice.
        try (OutputStream out = Files.newOutputStream(file())) {
            p.store(out, "Ixtarex GUI settings");
        } catch (IOException ignored) {}
    }

    public static void toggleFavorite(String key) {
        // remove returns false when the key was absent, and then it is added; either way the
        // change is saved at once.
        if (!favorites.remove(key)) favorites.add(key);
        save();
    }

    public static void pin(String key, int page) {
        pinnedKey = key; pinnedPage = page; save();
    }

    public static void unpin() {
        pinnedKey = ""; pinnedPage = 0; save();
    }

    public static boolean isPinned(String key, int page) {
        // The empty check makes an empty key mean no pin, so nothing matches while unpinned.
        return !pinnedKey.isEmpty() && pinnedKey.equals(key) && pinnedPage == page;
    }
}
