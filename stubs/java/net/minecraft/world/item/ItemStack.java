// Stand-in of the host for this project: an item, a count and the stack's own components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

	/** Saved form: {"id", "count", "components": {saved components by id}}. */
	public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::decode, ItemStack::encode);
	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(
			j -> j.isJsonObject() && j.getAsJsonObject().size() == 0 ? DataResult.success(EMPTY) : decode(j),
			s -> s.isEmpty() ? new JsonObject() : encode(s));
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
		@Override
		public ItemStack decode(RegistryFriendlyByteBuf buf) {
			return OPTIONAL_CODEC.decodeJson(JsonParser.parseString(buf.readUtf())).result().orElse(EMPTY);
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
			buf.writeUtf(OPTIONAL_CODEC.encodeJson(stack).toString());
		}
	};

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = new LinkedHashMap<>();
		if (this.item != null) {
			for (DataComponentType<?> type : this.item.components().keySet()) components.put(type, this.item.components().get(type));
		}
	}

	private static JsonElement encode(ItemStack stack) {
		JsonObject json = new JsonObject();
		json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		json.addProperty("count", stack.count);
		JsonObject comps = new JsonObject();
		stack.components.forEach((type, value) -> {
			// A component the stack removed is not written, where the game saves its removal; only
			// changed values are kept.
			if (type.codec() != null && !Objects.equals(stack.item.components().get(type), value)) {
				comps.add(type.name(), encodeComponent(type, value));
			}
		});
		if (comps.size() > 0) json.add("components", comps);
		return json;
	}

	@SuppressWarnings("unchecked")
	private static <T> JsonElement encodeComponent(DataComponentType<T> type, Object value) {
		return type.codec().encodeJson((T) value);
	}

	private static DataResult<ItemStack> decode(JsonElement json) {
		if (!json.isJsonObject() || !json.getAsJsonObject().has("id")) return DataResult.error(() -> "Not an item stack: " + json);
		JsonObject o = json.getAsJsonObject();
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(o.get("id").getAsString()));
		// The count is not held to 1..99 as the game's codec holds it.
		ItemStack stack = new ItemStack(item, o.has("count") ? o.get("count").getAsInt() : 1);
		if (o.has("components")) {
			for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("components").entrySet()) {
				DataComponentType<?> type = DataComponents.BY_NAME.get(e.getKey());
				if (type != null && type.codec() != null) {
					// A component that fails to decode is dropped silently, where the game's codec
					// reports an error.
					type.codec().decodeJson(e.getValue()).result().ifPresent(v -> stack.components.put(type, v));
				}
			}
		}
		return DataResult.success(stack);
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int n) {
		setCount(count + n);
	}

	public void shrink(int n) {
		grow(-n);
	}

	/** Uses up n items unless the entity has infinite materials. */
	public void consume(int n, LivingEntity entity) {
		if (entity == null || !entity.hasInfiniteMaterials()) shrink(n);
	}

	/** Taken from a crafting result slot: counted in the player's "crafted" stat. */
	public void onCraftedBy(Player player, int amount) {
		if (player instanceof net.minecraft.server.level.ServerPlayer sp)
			sp.getStats().increment(net.minecraft.stats.Stats.ITEM_CRAFTED.get(getItem()), amount);
	}

	/** Takes up to n items off into a new stack. */
	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int n) {
		if (isEmpty()) return EMPTY;
		ItemStack c = new ItemStack(item, n);
		c.components.clear();
		c.components.putAll(components);
		return c;
	}

	/** A stack of another item carrying this stack's changes to its own item's components, as smithing gives. */
	public ItemStack transmuteCopy(ItemLike other, int n) {
		ItemStack c = new ItemStack(other, n);
		components.forEach((type, value) -> {
			if (!Objects.equals(item.components().get(type), value)) c.components.put(type, value);
		});
		return c;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(TagKey<Item> tag) {
		return TagLoader.contains(tag, BuiltInRegistries.ITEM.getKey(getItem()));
	}

	// --- components ---

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T v = get(type);
		return v != null ? v : fallback;
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type) {
		return (T) components.remove(type);
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	// --- damage ---

	public boolean isDamageableItem() {
		// The game also treats an item with the unbreakable component as not damageable; that
		// check is not made here.
		return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
	}

	public boolean isDamaged() {
		return isDamageableItem() && getDamageValue() > 0;
	}

	public int getDamageValue() {
		return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	/** Damages the item by n (none for infinite-material users); it breaks at its max damage. */
	public void hurtAndBreak(int n, LivingEntity user, EquipmentSlot slot) {
		if (!isDamageableItem() || (user != null && user.hasInfiniteMaterials())) return;
		// Unlike the game, Unbreaking and similar enchantments do not change n, the slot is
		// ignored and no break sound or stat follows.
		int damage = getDamageValue() + n;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) shrink(1);
	}

	public void hurtAndBreak(int n, LivingEntity user, InteractionHand hand) {
		hurtAndBreak(n, user, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public Component getHoverName() {
		// The game first uses a custom name or item name component; here only the description id
		// is used.
		return Component.translatable(getItem().getDescriptionId());
	}

	// --- use paths ---

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public InteractionResult useOn(UseOnContext context) {
		return getItem().useOn(context);
	}

	public int getUseDuration(LivingEntity entity) {
		return getItem().getUseDuration(this, entity);
	}

	/** The item's finishUsingItem, then a usingConvertsTo remainder. */
	public ItemStack finishUsingItem(Level level, LivingEntity entity) {
		ItemStack before = copy();
		ItemStack result = getItem().finishUsingItem(this, level, entity);
		UseRemainder remainder = before.get(DataComponents.USE_REMAINDER);
		return remainder != null
				? remainder.convertIntoRemainder(result, before.getCount(), entity.hasInfiniteMaterials(), entity)
				: result;
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
