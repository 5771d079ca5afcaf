package pl.ixtarex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Temporarily puts the papal outfit into the vanilla chest/legs/feet render
 *  slots of a HumanoidRenderState, so the vanilla armor layer draws the papal
 *  gear. Purely visual: apply() swaps the stacks in, restore() puts the
 *  originals back. */
public final class OutfitRenderSwap {

	/**
	 * This is one shared save slot, so apply() and restore() must be called in pairs, one render
	 * state at a time, and never nested.
	 */
	private static boolean swapped;
	private static ItemStack oldChest = ItemStack.EMPTY;
	private static ItemStack oldLegs = ItemStack.EMPTY;
	private static ItemStack oldFeet = ItemStack.EMPTY;

	private OutfitRenderSwap() {}

	/** Swap the player's papal outfit into the vanilla render slots. No-op
	 *  unless the state belongs to a player wearing at least one outfit piece. */
	public static void apply(HumanoidRenderState state) {
		// Resetting first means a restore() after any early return leaves the state untouched.
		swapped = false;
		if (!(state instanceof AvatarRenderState avatarState)) return;
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null || !(mc.level.getEntity(avatarState.id) instanceof Player player)) return;
		ItemStack chest = PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_CHEST);
		ItemStack legs = PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_LEGS);
		ItemStack feet = PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_FEET);
		if (chest.isEmpty() && legs.isEmpty() && feet.isEmpty()) return;
		// All three originals are saved because restore() writes all three back, even ones that
		// were not replaced.
		oldChest = state.chestEquipment;
		oldLegs = state.legsEquipment;
		oldFeet = state.feetEquipment;
		// An empty outfit piece leaves the vanilla armor in that slot visible.
		if (!chest.isEmpty()) state.chestEquipment = chest;
		if (!legs.isEmpty()) state.legsEquipment = legs;
		if (!feet.isEmpty()) state.feetEquipment = feet;
		swapped = true;
	}

	/** Put the original equipment back after a matching apply(). */
	public static void restore(HumanoidRenderState state) {
		if (!swapped) return;
		state.chestEquipment = oldChest;
		state.legsEquipment = oldLegs;
		state.feetEquipment = oldFeet;
		swapped = false;
	}
}
