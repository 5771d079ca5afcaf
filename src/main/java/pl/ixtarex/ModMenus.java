/*
 * Registers the mod's menu types in the game's menu registry under the ixtarex namespace and keeps
 * them as constants for the code that opens screens. Each type's factory builds a menu with its
 * own fresh container, which is how a menu is made on the side that only receives it. Server code
 * such as MortarBlock passes the block's real container instead. The static fields register in
 * declaration order when the class first loads.
 */
package pl.ixtarex;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;

public final class ModMenus {

    private ModMenus() {}

    public static final MenuType<KremowkaDisplayMenu> STOLIK =
            register("stolik", DisplayLayout.STOLIK);
    public static final MenuType<KremowkaDisplayMenu> GABLOTA =
            register("gablota", DisplayLayout.GABLOTA);
    public static final MenuType<KremowkaDisplayMenu> HUGE_DISPLAY =
            register("huge_display", DisplayLayout.HUGE_DISPLAY);
    public static final MenuType<MortarMenu> MORTAR = registerMortar("mortar");
    public static final MenuType<BlanchingPotMenu> BLANCHING_POT = registerPot("blanching_pot");
    public static final MenuType<PapalPromptMenu> PAPAL_PROMPT = registerPrompt("papal_prompt");

    /**
     * The one-element holder lets the factory lambda refer to the MenuType being registered. The
     * lambda reads holder[0] only when a menu is built, which happens after the assignment below.
     */
    private static MenuType<MortarMenu> registerMortar(String name) {
        @SuppressWarnings("unchecked")
        MenuType<MortarMenu>[] holder = new MenuType[1];
        // The fresh container has 2 slots, which matches the ingredient slot and bowl slot that
        // MortarBlock reads.
        holder[0] = Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("ixtarex", name),
                new MenuType<>((id, inv) -> new MortarMenu(holder[0], id, inv, new SimpleContainer(2)), FeatureFlagSet.of()));
        return holder[0];
    }

    private static MenuType<BlanchingPotMenu> registerPot(String name) {
        @SuppressWarnings("unchecked")
        MenuType<BlanchingPotMenu>[] holder = new MenuType[1];
        // Six container slots and seven SimpleContainerData values give the pot menu its own
        // storage and its int data when built from this factory.
        holder[0] = Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("ixtarex", name),
                new MenuType<>((id, inv) -> new BlanchingPotMenu(holder[0], id, inv, new SimpleContainer(6), new SimpleContainerData(7)), FeatureFlagSet.of()));
        return holder[0];
    }

    private static MenuType<PapalPromptMenu> registerPrompt(String name) {
        @SuppressWarnings("unchecked")
        MenuType<PapalPromptMenu>[] holder = new MenuType[1];
        holder[0] = Registry.register(BuiltInRegistries.MENU, Identifier.fromNamespaceAndPath("ixtarex", name),
                new MenuType<>((id, inv) -> new PapalPromptMenu(holder[0], id), FeatureFlagSet.of()));
        return holder[0];
    }

    private static MenuType<KremowkaDisplayMenu> register(String name, DisplayLayout layout) {
        @SuppressWarnings("unchecked")
        MenuType<KremowkaDisplayMenu>[] holder = new MenuType[1];
        // The slot count comes from the layout, so the three display menus share one menu class
        // and differ only by their DisplayLayout.
        holder[0] = Registry.register(BuiltInRegistries.MENU,
                Identifier.fromNamespaceAndPath("ixtarex", name),
                new MenuType<>((id, inv) -> new KremowkaDisplayMenu(holder[0], id, inv,
                        new SimpleContainer(layout.slotCount()), layout), FeatureFlagSet.of()));
        return holder[0];
    }

    /**
     * Has no body; calling it loads the class, and loading the class runs the static registrations
     * above.
     */
    public static void init() {}
}
