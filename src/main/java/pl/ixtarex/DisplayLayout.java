package pl.ixtarex;

import net.minecraft.resources.Identifier;

/** Shared geometry for the three display container screens; slot positions
 * are stored as x, y pairs in {@link #slots}. */
public enum DisplayLayout {
    /**
     * Arguments: texture name, image height, inventory top, hotbar top, then slot x, y pairs. The
     * hotbar is always 58 below the inventory: 107 − 49 = 125 − 67.
     */
    STOLIK("display_stolik", 132, 49, 107, new int[]{
            80, 18
    }),
    GABLOTA("display_gablota", 150, 67, 125, new int[]{
            71, 18, 89, 18,
            71, 36, 89, 36
    }),
    HUGE_DISPLAY("display_huge", 150, 67, 125, new int[]{
            62, 18, 80, 18, 98, 18,
            62, 36, 80, 36, 98, 36
    });

    private final Identifier texture;
    private final int imageHeight;
    private final int inventoryY;
    private final int hotbarY;
    private final int[] slots;

    DisplayLayout(String texture, int imageHeight, int inventoryY, int hotbarY, int[] slots) {
        // "display_stolik" becomes ixtarex:textures/gui/container/display_stolik.png.
        this.texture = Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/container/" + texture + ".png");
        this.imageHeight = imageHeight;
        this.inventoryY = inventoryY;
        this.hotbarY = hotbarY;
        this.slots = slots;
    }

    public Identifier textureId() {
        return texture;
    }

    public int imageHeight() {
        return imageHeight;
    }

    /** Top edge of the player inventory rows in this GUI. */
    public int inventoryY() {
        return inventoryY;
    }

    /** Top edge of the hotbar strip in this GUI. */
    public int hotbarY() {
        return hotbarY;
    }

    /**
     * The array must have even length. STOLIK's 2 ints give 1 slot, GABLOTA's 8 give 4 and
     * HUGE_DISPLAY's 12 give 6.
     */
    public int slotCount() {
        return slots.length / 2;
    }

    /**
     * i must be in 0..slotCount()-1, or the array index goes out of bounds.
     */
    public int slotX(int i) {
        return slots[i * 2];
    }

    public int slotY(int i) {
        return slots[i * 2 + 1];
    }
}
