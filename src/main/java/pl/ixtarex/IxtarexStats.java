/*
 * Keeps a per-player string of named counters that the stats screen reads, refreshed from vanilla
 * item-used and item-crafted stats, the mod's advancement progress and the papal outfit currently
 * worn. register hooks a server tick callback that runs sync for every online player once a
 * second; sync reads the stored string through all/parse, updates the map and writes it back
 * through format only when some value changed. add performs the same read-merge-write for counters
 * that other code bumps directly. Keys are plain item names, "c_" plus an item path for crafts,
 * and "adv."-prefixed flags holding 1 or 0.
 */
package pl.ixtarex;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Statistics for the stats screen. Item "used" counters are read from vanilla
 * stats; advancement status is read from the vanilla advancement trackers; both
 * are then stored in an attached string ("key=value;key=value").
 */
public final class IxtarexStats {

	private IxtarexStats() {
	}

	/** Advancements mirrored into persistent stats: id first, then its criteria. */
	public static final String[][] ADVANCEMENTS = {
			{"blade_runner", "iron", "diamond", "netherite"},
			{"jack_o_lanterns_revenge", "ate_lantern"},
			{"the_taste_of_halloween", "pumpkin", "carved", "lantern"},
			{"golden_knife", "has_ultimate_knife"},
			{"like_in_a_real_bakery", "placed"},
			{"nice_collection", "filled"},
			{"nice_hat", "worn"},
			{"real_pope"},
			{"see_you_in_wadowice", "ate"},
			{"fast_eater", "eaten"},
			{"hot_bath", "swam"}, {"sweet_wafel", "eaten"}, {"wafelmortal", "used"}, {"cinnamon_challenge", "eaten"},
			{"that_was_spicy", "eaten"}, {"nuts_about_this", "eaten"}, {"spice_is_nice", "eaten"},
			{"breath_of_malabar", "eaten"}, {"all_in_one", "eaten"}, {"starry_eyed", "eaten"},
			{"matter_of_taste", "eaten"}, {"freshly_ground", "eaten"},
			{"its_raining_ixtarex", "kremowka_firework", "chocolate_kremowka_firework", "apple_kremowka_firework",
					"watermelon_kremowka_firework", "chorus_fruit_kremowka_firework", "ender_pearl_kremowka_firework",
					"pumpkin_kremowka_firework", "carved_pumpkin_kremowka_firework",
					"lantern_pumpkin_kremowka_firework", "sweet_berry_kremowka_firework",
					"carrot_kremowka_firework", "golden_carrot_kremowka_firework"},
	};

	/**
	 * Shared by sync and the screen so both spell advancement keys the same way.
	 */
	public static final String ADV_PREFIX = "adv.";

	/**
	 * Key read by the stats screen for its big kremowka row; sync never writes it.
	 */
	public static final String BIG_BITES = "big_bites";

	/** key → item, for the eaten/used counters. */
	private static Map<String, Item> eaten() {
		// A LinkedHashMap keeps the insertion order, so sync updates keys in the same order on
		// every pass and format writes them in that order. The map is built anew on each call.
		Map<String, Item> m = new LinkedHashMap<>();
		m.put("kremowka", Ixtarex.KREMOWKA);
		m.put("chocolate_kremowka", Ixtarex.CHOCOLATE_KREMOWKA);
		m.put("apple_kremowka", Ixtarex.APPLE_KREMOWKA);
		m.put("watermelon_kremowka", Ixtarex.WATERMELON_KREMOWKA);
		m.put("chorus_fruit_kremowka", Ixtarex.CHORUS_FRUIT_KREMOWKA);
		m.put("ender_pearl_kremowka", Ixtarex.ENDER_PEARL_KREMOWKA);
		m.put("pumpkin_kremowka", Ixtarex.PUMPKIN_KREMOWKA);
		m.put("carved_pumpkin_kremowka", Ixtarex.CARVED_PUMPKIN_KREMOWKA);
		m.put("lantern_pumpkin_kremowka", Ixtarex.LANTERN_PUMPKIN_KREMOWKA);
		m.put("sweet_berry_kremowka", Ixtarex.SWEET_BERRY_KREMOWKA);
		m.put("carrot_kremowka", Ixtarex.CARROT_KREMOWKA);
		m.put("golden_carrot_kremowka", Ixtarex.GOLDEN_CARROT_KREMOWKA);
		m.put("golden_kremowka", Ixtarex.GOLDEN_KREMOWKA);
		m.put("wafel", Ixtarex.WAFEL);
		m.put("chocolate_wafel", Ixtarex.CHOCOLATE_WAFEL);
		m.put("cinnamon", CinnamonBlocks.CINNAMON);
		m.put("rotten_cinnamon", CinnamonBlocks.ROTTEN_CINNAMON);
		m.put("cloves", CloveBlocks.CLOVES);
		m.put("dried_nutmeg", NutmegBlocks.DRIED_NUTMEG);
		m.put("dried_mace", NutmegBlocks.DRIED_MACE);
		m.put("allspice_berry", AllspiceBlocks.ALLSPICE_BERRY);
		m.put("dried_allspice_berry", AllspiceBlocks.DRIED_ALLSPICE_BERRY);
		m.put("rotten_allspice_berry", AllspiceBlocks.ROTTEN_ALLSPICE_BERRY);
		m.put("star_anise_green", StarAniseBlocks.STAR_ANISE_GREEN);
		m.put("star_anise_dried", StarAniseBlocks.STAR_ANISE_DRIED);
		m.put("rotten_star_anise", StarAniseBlocks.ROTTEN_STAR_ANISE);
		m.put("star_anise_seed", StarAniseBlocks.STAR_ANISE_SEED);
		m.put("coriander_leaves", CorianderBlocks.CORIANDER_LEAVES);
		return m;
	}

	public static Map<String, Integer> parse(String s) {
		// Later duplicates overwrite earlier ones; for example "a=3;b=x;=5;a=4" gives {a=4}, since
		// "b=x" fails to parse and "=5" has an empty key.
		Map<String, Integer> m = new LinkedHashMap<>();
		// A missing attachment reaches here as "" through all, giving an empty map.
		if (s == null || s.isEmpty())
			return m;
		for (String pair : s.split(";")) {
			int eq = pair.indexOf('=');
			// eq of 0 means an empty key and -1 means no '=', so both pairs are skipped.
			if (eq <= 0)
				continue;
			try {
				m.put(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 1)));
			} catch (NumberFormatException ignored) {
			}
		}
		return m;
	}

	private static String format(Map<String, Integer> m) {
		StringBuilder sb = new StringBuilder();
		// The separator is added only once the builder already holds a pair, so an empty map
		// formats to "" and one entry gives "k=v" with no leading ';'.
		m.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : ";").append(k).append('=').append(v));
		return sb.toString();
	}

	public static Map<String, Integer> all(Player player) {
		return parse(player.getAttachedOrElse(Ixtarex.STATS, ""));
	}

	/**
	 * Read-modify-write of the whole string: a missing key starts at n, otherwise n is added with
	 * plain int addition, which wraps past Integer.MAX_VALUE.
	 */
	public static void add(ServerPlayer player, String key, int n) {
		Map<String, Integer> m = all(player);
		m.merge(key, n, Integer::sum);
		player.setAttached(Ixtarex.STATS, format(m));
	}

	/** Re-syncs every online player once every 20 ticks. */
	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// The server tick count grows by one per tick, so with 20 ticks a second this lets
			// sync run about once a second.
			if (server.getTickCount() % 20 != 0)
				return;
			for (ServerPlayer player : server.getPlayerList().getPlayers())
				sync(player);
		});
	}

	/** Stores the value; returns whether it differs from the previous one. */
	private static boolean put(Map<String, Integer> m, String key, int value) {
		Integer old = m.put(key, value);
		// old is unboxed for the comparison, so equal numbers count as unchanged even when they
		// are different Integer objects.
		return old == null || old != value;
	}

	private static Map<String, Boolean> popeSlots(ServerPlayer p) {
		Map<String, Boolean> m = new LinkedHashMap<>();
		// The hat is checked through its own container; every other slot is true only when it
		// holds that slot's exact papal item.
		m.put("hat", PapalHatContainer.isWorn(p));
		m.put("mitre", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_MITRE).is(Ixtarex.PAPAL_MITRE));
		m.put("necklace", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_NECK).is(Ixtarex.PAPAL_NECKLACE));
		m.put("ring", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_RING).is(Ixtarex.PAPAL_RING));
		m.put("sash", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_SASH).is(Ixtarex.PAPAL_SASH));
		m.put("tunic", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_CHEST).is(Ixtarex.PAPAL_TUNIC));
		m.put("cassock", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_LEGS).is(Ixtarex.PAPAL_CASSOCK));
		m.put("shoes", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_FEET).is(Ixtarex.PAPAL_SHOES));
		m.put("pallium", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_PALLIUM).is(Ixtarex.PAPAL_PALLIUM));
		m.put("chasuble", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_CHASUBLE).is(Ixtarex.PAPAL_CHASUBLE));
		m.put("cope", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_COPE).is(Ixtarex.PAPAL_COPE));
		m.put("stole", PapalOutfitContainer.stackOf(p, Ixtarex.OUTFIT_STOLE).is(Ixtarex.PAPAL_STOLE));
		return m;
	}

	private static void sync(ServerPlayer player) {
		Map<String, Integer> m = all(player);
		boolean changed = false;
		for (Map.Entry<String, Item> e : eaten().entrySet()) {
			int v = player.getStats().getValue(Stats.ITEM_USED.get(e.getValue()));
			// A missing key defaults to -1, so the first sync writes every item even when its
			// count is 0.
			if (m.getOrDefault(e.getKey(), -1) != v) {
				m.put(e.getKey(), v);
				changed = true;
			}
		}
		for (String[] row : CraftedItems.ROWS) {
			// row[0] is an item path in the ixtarex namespace; the stored key is that path
			// prefixed with "c_".
			Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ixtarex", row[0]));
			int v = player.getStats().getValue(Stats.ITEM_CRAFTED.get(item));
			String k = "c_" + row[0];
			// Unlike the item-used counters, an item never crafted (v of 0) gets no key at all;
			// the screen treats missing keys as 0.
			if (v > 0 && m.getOrDefault(k, -1) != v) {
				m.put(k, v);
				changed = true;
			}
		}
		for (String[] adv : ADVANCEMENTS) {
			AdvancementHolder holder = player.level().getServer().getAdvancements()
					.get(Identifier.fromNamespaceAndPath("ixtarex", adv[0]));
			// An advancement the server has not loaded is skipped, leaving any earlier stored
			// flags untouched.
			if (holder == null)
				continue;
			var progress = player.getAdvancements().getOrStartProgress(holder);
			changed |= put(m, ADV_PREFIX + adv[0], progress.isDone() ? 1 : 0);
			for (int i = 1; i < adv.length; i++) {
				CriterionProgress cp = progress.getCriterion(adv[i]);
				// A criterion name the advancement lacks returns null and is stored as 0 rather
				// than failing.
				changed |= put(m, ADV_PREFIX + adv[0] + "." + adv[i], cp != null && cp.isDone() ? 1 : 0);
			}
		}
		// Real Pope: one flag per outfit slot, reflecting what is currently worn.
		for (Map.Entry<String, Boolean> e : popeSlots(player).entrySet())
			changed |= put(m, ADV_PREFIX + "real_pope." + e.getKey(), e.getValue() ? 1 : 0);
		// Writing only on change avoids replacing the attachment every second when nothing moved.
		if (changed)
			player.setAttached(Ixtarex.STATS, format(m));
	}
}
