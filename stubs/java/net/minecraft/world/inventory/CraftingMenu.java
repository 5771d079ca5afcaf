// Stand-in of the host for this project: the crafting table's menu, its 3x3 grid and the result slot the recipes fill.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
	/** Menu slots: 0 result, 1-9 grid (row by row), 10-36 inventory, 37-45 hotbar. */
	private final SimpleContainer craftSlots = new SimpleContainer(9) {
		@Override
		public void setChanged() {
			slotsChanged();
		}
	};
	private final SimpleContainer resultSlots = new SimpleContainer(1);
	private final Level level;
	private final BlockPos pos;
	/** Items taken off the result slot since it was last crafted, counted into the crafted stat. */
	private int removeCount;

	/** The grid trimmed to its filled cells, as recipes read it, and where that part starts in the grid. */
	private record Positioned(CraftingInput input, int left, int top) {}

	public CraftingMenu(int containerId, Inventory inventory, Level level, BlockPos pos) {
		super(MenuType.CRAFTING, containerId);
		this.level = level;
		this.pos = pos;
		addSlot(new Slot(resultSlots, 0, 124, 35) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public ItemStack remove(int amount) {
				removeCount += Math.min(amount, getItem().getCount());
				return super.remove(amount);
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				takeResult(player, stack);
			}
		});
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				addSlot(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
			}
		}
		addStandardInventorySlots(inventory, 8, 84);
	}

	private Positioned positioned() {
		int left = 3, top = 3, right = -1, bottom = -1;
		for (int i = 0; i < 9; i++) {
			if (craftSlots.getItem(i).isEmpty()) continue;
			left = Math.min(left, i % 3);
			right = Math.max(right, i % 3);
			top = Math.min(top, i / 3);
			bottom = Math.max(bottom, i / 3);
		}
		List<ItemStack> items = new ArrayList<>();
		for (int y = top; y <= bottom; y++) {
			for (int x = left; x <= right; x++) items.add(craftSlots.getItem(y * 3 + x));
		}
		return new Positioned(CraftingInput.of(Math.max(0, right - left + 1), Math.max(0, bottom - top + 1), items), left, top);
	}

	private Optional<CraftingRecipe> recipe(CraftingInput input) {
		return RecipeManager.getRecipeFor(CraftingRecipe.class, input, level);
	}

	/** The grid changed: the result slot shows what the first matching recipe makes of it (on the server). */
	private void slotsChanged() {
		if (level == null || level.isClientSide()) return;
		CraftingInput input = positioned().input();
		resultSlots.setItem(0, recipe(input).map(r -> r.assemble(input)).orElse(ItemStack.EMPTY));
	}

	/** The result was taken: crafted stat, one of each input used, the recipe's remainders left in the grid (or given back). */
	private void takeResult(Player player, ItemStack taken) {
		taken.onCraftedBy(player, removeCount);
		removeCount = 0;
		Positioned p = positioned();
		Optional<CraftingRecipe> recipe = recipe(p.input());
		if (recipe.isEmpty()) return;
		NonNullList<ItemStack> remaining = recipe.get().getRemainingItems(p.input());
		for (int i = 0; i < p.input().size(); i++) {
			int slot = (p.top() + i / p.input().width()) * 3 + p.left() + i % p.input().width();
			craftSlots.removeItem(slot, 1);
			ItemStack current = craftSlots.getItem(slot);
			ItemStack remainder = remaining.get(i);
			if (remainder.isEmpty()) continue;
			if (current.isEmpty()) {
				craftSlots.setItem(slot, remainder);
			} else if (ItemStack.isSameItemSameComponents(current, remainder)) {
				remainder.grow(current.getCount());
				craftSlots.setItem(slot, remainder);
			} else if (!player.getInventory().add(remainder)) {
				player.drop(remainder, false);
			}
		}
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(level, pos, player, Blocks.CRAFTING_TABLE);
	}

	/** The result goes to the inventory (what does not fit is dropped) and is crafted once; grid and inventory swap. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		if (index == 0) {
			ItemStack result = slot.getItem().copy();
			if (!moveItemStackTo(result, 10, 46, true)) return ItemStack.EMPTY;
			ItemStack taken = slot.remove(slot.getItem().getCount());
			if (!result.isEmpty()) player.drop(result, false);
			slot.onTake(player, taken);
			return taken;
		}
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		if (index < 10 ? !moveItemStackTo(stack, 10, 46, false) : !moveItemStackTo(stack, 1, 10, false)) return ItemStack.EMPTY;
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		return before;
	}

	/** Closing the table gives the grid back to the player. */
	@Override
	public void removed(Player player) {
		super.removed(player);
		for (int i = 0; i < 9; i++) {
			ItemStack stack = craftSlots.removeItemNoUpdate(i);
			if (!stack.isEmpty() && !player.getInventory().add(stack)) player.drop(stack, false);
		}
	}
}
