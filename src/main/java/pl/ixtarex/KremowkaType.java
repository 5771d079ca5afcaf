/*
 * Lists the kremówka fillings with the lowercase names used to serialise them, and keeps a lookup
 * from placed items to fillings. register fills the lookup from a name prefix; of reads it and
 * falls back to NONE, so the lookup only works after items have been registered.
 */
package pl.ixtarex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Nadzienie kremówki. */
public enum KremowkaType implements StringRepresentable {
    NONE("none"),
    PLAIN("plain"),
    CHOCOLATE("chocolate"),
    APPLE("apple"),
    WATERMELON("watermelon"),
    CHORUS_FRUIT("chorus_fruit"),
    ENDER_PEARL("ender_pearl"),
    PUMPKIN("pumpkin"),
    CARVED_PUMPKIN("carved_pumpkin"),
    LANTERN_PUMPKIN("lantern_pumpkin"),
    SWEET_BERRY("sweet_berry"),
    CARROT("carrot"),
    GOLDEN_CARROT("golden_carrot"),
    GOLDEN("golden");

    /**
     * Filled only by register; registering the same item again overwrites its earlier filling.
     */
    private static final Map<Item, KremowkaType> BY_PLACED_ITEM = new HashMap<>();

    private final String serialized;

    KremowkaType(String serialized) {
        this.serialized = serialized;
    }

    public String getSerializedName() {
        return serialized;
    }

    /** Przypisuje przedmiot do typu po prefiksie nazwy (np. "apple_" to APPLE, pusty to PLAIN). */
    public static void register(Item placedItem, String prefix) {
        // The trailing separator is stripped, so "apple_" becomes "apple"; an empty prefix maps to
        // "plain". A key with no matching filling adds nothing, silently.
        String key = prefix.isEmpty() ? "plain" : prefix.substring(0, prefix.length() - 1);
        for (KremowkaType type : values()) {
            if (type.serialized.equals(key)) {
                BY_PLACED_ITEM.put(placedItem, type);
                return;
            }
        }
    }

    public static KremowkaType of(ItemStack stack) {
        // An empty stack or an item that was never registered yields NONE.
        return stack.isEmpty() ? NONE : BY_PLACED_ITEM.getOrDefault(stack.getItem(), NONE);
    }
}
