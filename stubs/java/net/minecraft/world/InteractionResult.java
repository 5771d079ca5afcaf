// Stand-in of the host for this project: the outcome of a use or click.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public sealed interface InteractionResult {
	Success SUCCESS = new Success(SwingSource.CLIENT, null);
	Success SUCCESS_SERVER = new Success(SwingSource.SERVER, null);
	Success CONSUME = new Success(SwingSource.NONE, null);
	Fail FAIL = new Fail();
	Pass PASS = new Pass();
	TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();

	default boolean consumesAction() {
		return false;
	}

	enum SwingSource {
		NONE, CLIENT, SERVER
	}

	/** Done; heldItemTransformedTo names the stack the hand should now hold (null: unchanged). */
	record Success(SwingSource swingSource, ItemStack heldItemTransformedTo) implements InteractionResult {
		public Success heldItemTransformedTo(ItemStack stack) {
			return new Success(swingSource, stack);
		}

		@Override
		public boolean consumesAction() {
			return true;
		}
	}

	record Fail() implements InteractionResult {
		@Override
		public boolean consumesAction() {
			return true;
		}
	}

	record Pass() implements InteractionResult {
	}

	record TryEmptyHandInteraction() implements InteractionResult {
	}
}
