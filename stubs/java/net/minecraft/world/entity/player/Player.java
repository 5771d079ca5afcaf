// Stand-in of the host for this project: a player, whose hands and armour live in its Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	protected FoodData foodData = new FoodData();
	protected GameType gameType = GameType.SURVIVAL;
	/** System messages sent to this player, in order (recorded). */
	public final List<Component> messages = new ArrayList<>();

	/** The player's own inventory menu, open whenever no other menu is. */
	public final InventoryMenu inventoryMenu;
	/** The menu open now. */
	public AbstractContainerMenu containerMenu;
	private int containerCounter;

	protected Player(Level level) {
		super(level);
		inventoryMenu = new InventoryMenu(inventory, level == null || !level.isClientSide(), this);
		containerMenu = inventoryMenu;
	}

	/**
	 * Server side: the provider's menu becomes containerMenu; the client (the same player object
	 * in one JVM) then opens the screen registered for its type in MenuScreens.
	 */
	public OptionalInt openMenu(MenuProvider provider) {
		if (provider == null || level().isClientSide()) return OptionalInt.empty();
		if (containerMenu != inventoryMenu) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
		if (menu == null) return OptionalInt.empty();
		containerMenu = menu;
		if (Minecraft.getInstance().player == this) MenuScreens.open(menu, inventory, provider.getDisplayName());
		return OptionalInt.of(containerCounter);
	}

	/** Closes the open menu (the cursor stack goes back) and its screen; the inventory menu is open again. */
	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = inventoryMenu;
		Minecraft client = Minecraft.getInstance();
		if (client.player == this && client.screen instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>) client.setScreen(null);
	}

	@Override
	public void tick() {
		super.tick();
		// A menu that is no longer valid (block gone, too far, hat taken off) closes.
		if (!level().isClientSide() && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
	}

	/** A melee hit (none by a spectator): a living target takes the player's attack damage from a player_attack source. */
	public void attack(net.minecraft.world.entity.Entity target) {
		if (!isSpectator() && target instanceof LivingEntity living && level() instanceof net.minecraft.server.level.ServerLevel server)
			living.hurtServer(server, new net.minecraft.world.damagesource.DamageSource(net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK, this),
					(float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE));
	}

	/** Throws a stack out from the player's eyes as an item entity. */
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
		level().addFreshEntity(item);
		return item;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public GameType gameMode() {
		return gameType;
	}

	public boolean isCreative() {
		return gameType == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameType == GameType.SPECTATOR;
	}

	@Override
	public boolean hasInfiniteMaterials() {
		return isCreative();
	}

	public boolean canEat(boolean alwaysEdible) {
		return alwaysEdible || isCreative() || foodData.needsFood();
	}

	/** The stacks whose item-activation animation (the totem's) the client played, in order (recorded). */
	public final List<ItemStack> itemActivations = new ArrayList<>();

	public void displayItemActivation(ItemStack stack) {
		itemActivations.add(stack);
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		int i = Inventory.slotOf(slot, inventory.getSelectedSlot());
		return i < 0 ? super.getItemBySlot(slot) : inventory.getItem(i);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		int i = Inventory.slotOf(slot, inventory.getSelectedSlot());
		if (i < 0) super.setItemSlot(slot, stack);
		else inventory.setItem(i, stack);
	}
}
