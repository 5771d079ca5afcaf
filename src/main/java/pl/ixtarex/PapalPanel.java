package pl.ixtarex;

import net.minecraft.resources.Identifier;

/** Client-side open/closed state of the papal atlas panel. */
public final class PapalPanel {
    /**
     * Static, so one flag drives every outfit slot; it starts closed.
     */
    public static boolean open = false;

    /** Toggle button sprite. */
    public static final Identifier SPRITE = Identifier.fromNamespaceAndPath("ixtarex", "papal_toggle");

    private PapalPanel() {
    }
}
