/*
 * Checks that the mod's content is wired into a booted game. It covers entry counts under the
 * ixtarex namespace, the contents of the creative tabs, data-driven registry entries and
 * advancements, mixins on Entity and the inventory menu, and the settings files kept by Theme and
 * Lang. Each test has its own TestWorld, which supplies the dynamic registries, the server's
 * advancements and a player to act with.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.Feature;
import org.junit.jupiter.api.Test;

public class StartTest {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("ixtarex", path);
    }

    private static long count(Registry<?> registry) {
        // Counts only keys in the ixtarex namespace, so vanilla entries never affect the totals.
        return registry.keySet().stream().filter(i -> i.getNamespace().equals("ixtarex")).count();
    }

    private static List<String> tab(ResourceKey<net.minecraft.world.item.CreativeModeTab> key) {
        // Item paths in the tab's display order, so that positions can be asserted.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key).getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
    }

    private final TestWorld world = new TestWorld();

    private <T> T data(ResourceKey<? extends Registry<? extends T>> registry, String path) {
        // Recipes, trims, enchantments and features are dynamic data, so they are looked up
        // through the level's registry access.
        Registry<T> reg = world.level.registryAccess().lookupOrThrow(registry);
        @SuppressWarnings("unchecked")
        ResourceKey<T> key = ResourceKey.create((ResourceKey<? extends Registry<T>>) registry, id(path));
        return reg.getValue(key);
    }

    @Test
    void launcherRegistersTheModAndItsTabs() {
        // The order is items, blocks, block entity types, mob effects, menus, fluids, sound
        // events, feature types and recipe serializers; any new registration changes one of these
        // numbers.
        assertEquals(List.of(227L, 139L, 8L, 9L, 6L, 2L, 1L, 8L, 7L), List.of(count(BuiltInRegistries.ITEM),
                count(BuiltInRegistries.BLOCK), count(BuiltInRegistries.BLOCK_ENTITY_TYPE), count(BuiltInRegistries.MOB_EFFECT),
                count(BuiltInRegistries.MENU), count(BuiltInRegistries.FLUID), count(BuiltInRegistries.SOUND_EVENT),
                count(BuiltInRegistries.FEATURE_TYPE), count(BuiltInRegistries.RECIPE_SERIALIZER)));
        assertEquals(Ixtarex.KREMOWKA, BuiltInRegistries.ITEM.getValue(id("kremowka")));
        assertEquals(Ixtarex.KNIFE_STAND, BuiltInRegistries.BLOCK.getValue(id("knife_stand")));
        assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("papiestwo")));
        assertTrue(BuiltInRegistries.MENU.containsKey(id("papal_prompt")));
        assertTrue(BuiltInRegistries.FLUID.containsKey(id("flowing_warm_milk")));
        assertTrue(BuiltInRegistries.FEATURE_TYPE.containsKey(id("pepper_patch")));
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(id("clove_prune")));

        List<String> food = tab(CreativeModeTabs.FOOD_AND_DRINKS);
        List<String> combat = tab(CreativeModeTabs.COMBAT);
        List<String> tools = tab(CreativeModeTabs.TOOLS_AND_UTILITIES);
        // Index 92 is the last of 93 entries, and the same holds for 15 of 16 and 44 of 45, so
        // each check fixes both ends of a tab.
        assertEquals(List.of(93, "kremowka", "placed_kremowka", "black_chocolate_mug"),
                List.of(food.size(), food.get(0), food.get(1), food.get(92)));
        assertEquals(List.of(16, "papal_hat", "placed_papal_hat"), List.of(combat.size(), combat.get(0), combat.get(15)));
        assertEquals(List.of(45, "kremowka_firework", "warm_milk_bucket"), List.of(tools.size(), tools.get(0), tools.get(44)));
    }

    @Test
    void dataEntriesResolveThroughTheirRegistries() {
        assertInstanceOf(KnifeCarveRecipe.class, data(Registries.RECIPE, "knife_carve"));
        assertInstanceOf(ClovePruneRecipe.class, data(Registries.RECIPE, "clove_prune"));
        assertEquals("papal", data(Registries.TRIM_MATERIAL, "papal").assetName());
        assertEquals(id("papal"), data(Registries.TRIM_PATTERN, "papal").assetId());
        assertEquals(1, data(Registries.ENCHANTMENT, "lantering").maxLevel());
        assertEquals(id("barka"), data(Registries.JUKEBOX_SONG, "barka").soundEvent());
        @SuppressWarnings("unchecked")
        Object patch = data((ResourceKey<Registry<Feature>>) Registries.FEATURE, "clove_patch");
        assertInstanceOf(CloveFeature.class, patch);
        assertEquals(id("kardamon_patch"), data(Registries.PLACED_FEATURE, "kardamon_patch").feature());

        var advancements = world.server.getAdvancements();
        // The server holds exactly as many advancements as ADVANCEMENTS has rows. Each row gives
        // an id followed by criterion names.
        assertEquals(IxtarexStats.ADVANCEMENTS.length, advancements.getAllAdvancements().size());
        for (String[] adv : IxtarexStats.ADVANCEMENTS) {
            var criteria = advancements.get(id(adv[0])).value().criteria();
            // containsAll allows an advancement to have extra criteria.
            assertTrue(criteria.keySet().containsAll(Arrays.asList(adv).subList(1, adv.length)), adv[0]);
        }
        // A vanilla trigger run by the stand-in: eating a chocolate wafel completes sweet_wafel.
        world.player.getFoodData().setFoodLevel(10);
        world.use(new ItemStack(Ixtarex.CHOCOLATE_WAFEL));
        assertTrue(world.player.getAdvancements().getOrStartProgress(advancements.get(id("sweet_wafel"))).isDone());
        assertFalse(world.player.getAdvancements().getOrStartProgress(advancements.get(id("see_you_in_wadowice"))).isDone());
    }

    @Test
    void commonMixinsAreInForce() throws Exception {
        List<Slot> slots = world.player.inventoryMenu.slots;
        // The mod's 12 slots come after vanilla's: the hat slot, then eleven outfit slots in the
        // order listed below.
        int vanilla = slots.size() - 12;
        assertTrue(slots.subList(0, vanilla).stream().noneMatch(s -> s instanceof PapalHatSlot || s instanceof PapalOutfitSlot));
        assertInstanceOf(PapalHatSlot.class, slots.get(vanilla));
        List<Item> order = List.of(Ixtarex.PAPAL_NECKLACE, Ixtarex.PAPAL_TUNIC, Ixtarex.PAPAL_CASSOCK, Ixtarex.PAPAL_SHOES,
                Ixtarex.PAPAL_RING, Ixtarex.PAPAL_SASH, Ixtarex.PAPAL_MITRE, Ixtarex.PAPAL_PALLIUM, Ixtarex.PAPAL_CHASUBLE,
                Ixtarex.PAPAL_COPE, Ixtarex.PAPAL_STOLE);
        for (int i = 0; i < order.size(); i++) {
            Slot slot = slots.get(vanilla + 1 + i);
            // Each outfit slot takes its own piece and refuses the hat.
            assertTrue(slot.mayPlace(new ItemStack(order.get(i))) && !slot.mayPlace(new ItemStack(Ixtarex.PAPAL_HAT)), "slot " + i);
        }

        // EntityMixin: its three handlers are merged into Entity, and the splash one is injected:
        // falling into warm milk on the client gives 24 milk dust particles instead of the splash.
        List<String> names = Arrays.stream(Entity.class.getDeclaredMethods()).map(Method::getName).toList();
        for (String hook : List.of("milkSplash", "milkSwimSound", "milkSound")) {
            // Matched by suffix: the merged method's name ends in ixtarex$ followed by the handler
            // name.
            assertTrue(names.stream().anyMatch(n -> n.endsWith("ixtarex$" + hook)), hook);
        }
        Level client = new Level(true);
        BlockPos pos = new BlockPos(0, 64, 0);
        client.setBlock(pos, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        Entity item = new ItemEntity(client, 0.5, 64.1, 0.5, new ItemStack(Ixtarex.WAFEL));
        // The splash method is not public, so reflection opens it and calls it on an item sitting
        // in the milk.
        Method splash = Entity.class.getDeclaredMethod("doWaterSplashEffect");
        splash.setAccessible(true);
        splash.invoke(item);
        assertEquals(24, client.particles.size());
    }

    @Test
    void themeAndLangKeepTheirFilesInTheConfigDir() throws Exception {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Theme.dark = true;
        Theme.frame = 3;
        Theme.guideDx = 900;
        Theme.order[0] = 5;
        Theme.order[5] = 0;
        Theme.toggleFavorite("wafel");
        Theme.resetAll();
        Theme.favorites.clear();
        // load brings back dark, frame, the order swap and the favourite from the file, while
        // guideDx comes back as 600.
        Theme.load();
        assertEquals(List.of(true, 3, 600, 5, "[wafel]"),
                List.of(Theme.dark, Theme.frame, Theme.guideDx, Theme.order[0], Theme.favorites.toString()));
        // A saved order with a duplicate is refused whole: the identity order stays.
        Files.writeString(dir.resolve("ixtarex_gui.properties"), "order=0,0,1,2,3,4\nbrightness=400\n");
        Theme.load();
        // The rewritten file has no dark key, so dark reads false, and brightness 400 is not taken
        // as written, giving 150.
        assertEquals(List.of(0, 5, 150, false), List.of(Theme.order[0], Theme.order[5], Theme.brightness, Theme.dark));
        Theme.resetAll();
        // Defaults are saved so that tests sharing this config directory start from them.
        Theme.save();

        Lang.set("pl");
        // The language file holds just the chosen code.
        assertEquals("pl", Files.readString(dir.resolve("ixtarex_lang.txt")));
        assertEquals("Polski", Lang.current().name());
        // Switched back to English for the tests that follow.
        Lang.set("en");
        assertEquals("English", Lang.current().name());
    }
}
