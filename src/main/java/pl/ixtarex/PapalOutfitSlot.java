/*
 * A slot that takes one given item and holds at most one. It is active only while the static
 * PapalPanel.open flag is true. mayPlace tests the stack with ItemStack.is, getMaxStackSize caps
 * it at one, and isActive reads that shared flag, so flipping it shows or hides every such slot at
 * once. Layout offsets and empty-slot icon identifiers sit alongside as static constants.
 */
package pl.ixtarex;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * One clickable icon slot of the papal atlas. It only accepts the one item the
 * icon depicts and is inactive while the atlas panel is closed.
 */
public class PapalOutfitSlot extends Slot {
    // Column x offsets of the outfit slots.
    public static final int X = -19;
    /**
     * Exactly 18 pixels further left than X, the same step the row offsets below use.
     */
    public static final int X2 = -37;
    /**
     * Rows step down by 18 pixels: 8, 26, 44, 62, 80.
     */
    public static final int Y_MITRE = 8;
    public static final int Y_PALLIUM = 26;
    public static final int Y_CHASUBLE = 44;
    public static final int Y_COPE = 62;
    public static final int Y_STOLE = 80;
    /**
     * This second set of rows reuses the values 26 to 80 and continues the same 18-pixel step to
     * 98 and 116.
     */
    public static final int Y_NECK = 26;
    public static final int Y_CHEST = 44;
    public static final int Y_LEGS = 62;
    public static final int Y_FEET = 80;
    public static final int Y_RING = 98;
    public static final int Y_SASH = 116;

    /**
     * For example, icon("icon_outfit_neck_empty") gives
     * ixtarex:textures/item/icon_outfit_neck_empty.png.
     */
    private static Identifier icon(String name) {
        return Identifier.fromNamespaceAndPath("ixtarex", "textures/item/" + name + ".png");
    }

    public static final Identifier ICON_NECK = icon("icon_outfit_neck_empty"),
            ICON_MITRE = icon("icon_outfit_mitre_empty"),
            ICON_PALLIUM = icon("icon_outfit_pallium_empty"),
            ICON_CHASUBLE = icon("icon_outfit_chasuble_empty"),
            ICON_COPE = icon("icon_outfit_cope_empty"),
            ICON_STOLE = icon("icon_outfit_stole_empty"),
            ICON_RING = icon("icon_outfit_ring_empty"),
            ICON_SASH = icon("icon_outfit_sash_empty"),
            ICON_CHEST = icon("icon_outfit_chest_empty"),
            ICON_LEGS = icon("icon_outfit_legs_empty"),
            ICON_FEET = icon("icon_outfit_feet_empty");

    /**
     * Compared with ItemStack.is, so a stack of any other item is refused.
     */
    private final Item accepted;

    public PapalOutfitSlot(Container container, int slot, int x, int y, Item accepted) {
        super(container, slot, x, y);
        this.accepted = accepted;
    }

    @Override
    public boolean isActive() {
        return PapalPanel.open;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.is(accepted);
    }

    @Override
    public int getMaxStackSize() {
        // A stack placed here is held as a single item.
        return 1;
    }
}
