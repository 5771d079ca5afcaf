/*
 * Checks the per-player stats map read on the client side. Items eaten, crafted or drunk and
 * advancement criteria are tracked on the server; a drink shows up at once, while the rest is
 * published on the 20th tick. clientStats reads through Minecraft.getInstance().player, which
 * TestWorld sets to the same server player.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The stats string every player carries, rebuilt by the server every 20 ticks (G11). */
class StatsSyncTest {
    private static Map<String, Integer> clientStats() {
        return IxtarexStats.all(Minecraft.getInstance().player);
    }

    @Test
    void eatenCraftedDrinksAndAdvancementFlagsReachTheClientOnTheTwentiethTick() {
        TestWorld w = new TestWorld();
        // Lowered from full so that the kremowka can be eaten.
        w.player.getFoodData().setFoodLevel(10);
        w.use(new ItemStack(Ixtarex.KREMOWKA));
        ItemStack crafted = w.craft(new ItemStack(Ixtarex.KREMOWKA), new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("apple"))));
        assertTrue(crafted.is(Ixtarex.APPLE_KREMOWKA), "kremowka and an apple at the crafting table");
        w.use(new ItemStack(Ixtarex.CHOCOLATE_BOTTLE));
        ModAdvancements.award(w.player, "blade_runner", "iron");
        // Nineteen ticks stop one short of the rebuild.
        w.tick(19);
        assertEquals(Map.of(CountedDrinkItem.CHOCOLATE_BOTTLE, 1), clientStats(), "a drink is counted at once, the rest waits");
        w.tick(1);
        Map<String, Integer> s = clientStats();
        assertEquals(1, s.get("kremowka"));
        assertEquals(0, s.get("chocolate_kremowka"), "eaten counters are kept even at 0");
        assertEquals(1, s.get("c_apple_kremowka"));
        assertFalse(s.containsKey("c_kremowka"), "crafted counters only once positive");
        assertEquals(1, s.get(CountedDrinkItem.CHOCOLATE_BOTTLE));
        assertEquals(1, s.get("adv.see_you_in_wadowice"), "eating the kremowka met its criterion");
        assertEquals(0, s.get("adv.blade_runner"));
        assertEquals(1, s.get("adv.blade_runner.iron"));
        assertEquals(0, s.get("adv.blade_runner.diamond"));
        assertEquals(0, s.get("adv.real_pope.hat"));
    }

    @Test
    void flagsFollowWhatIsTrueNowAndBadPairsAreSkipped() {
        TestWorld w = new TestWorld();
        ModAdvancements.award(w.player, "blade_runner", "iron");
        w.player.setAttached(Ixtarex.OUTFIT_RING, new ItemStack(Ixtarex.PAPAL_RING));
        // One full 20-tick period publishes the flags.
        w.tick(20);
        assertEquals(1, clientStats().get("adv.blade_runner.iron"));
        assertEquals(1, clientStats().get("adv.real_pope.ring"));
        var holder = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", "blade_runner"));
        w.player.getAdvancements().getOrStartProgress(holder).getCriterion("iron").revoke();
        w.player.setAttached(Ixtarex.OUTFIT_RING, ItemStack.EMPTY);
        // Flags are recomputed from the current criteria and outfit, so revoking and unequipping
        // bring both back to 0.
        w.tick(20);
        assertEquals(0, clientStats().get("adv.blade_runner.iron"));
        assertEquals(0, clientStats().get("adv.real_pope.ring"));

        // Only name=integer pairs are kept: b=x is not a number, =3 has an empty name and a bare c
        // has no value, and the later c=3 overrides c=2.
        assertEquals(Map.of("a", 1, "c", 3), IxtarexStats.parse("a=1;b=x;=3;c;c=2;c=3"));
        w.player.setAttached(Ixtarex.STATS, "big_bites=x;drink_mug=2");
        // add starts from the stored string: drink_mug goes from 2 to 3, and the unreadable
        // big_bites=x is dropped, so adding 1 gives 1. The client sees this with no tick in
        // between.
        IxtarexStats.add(w.player, "drink_mug", 1);
        IxtarexStats.add(w.player, IxtarexStats.BIG_BITES, 1);
        assertEquals(Map.of("drink_mug", 3, "big_bites", 1), clientStats());
    }
}
