package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Pomocnicze funkcje wystaw: co można wystawić, model wystawowy,
 * pozycje slotów w bloku i para nad napełnionymi kubkami.
 */
public final class MugDisplay {
	public static final float SCALE = 0.75f;

	private MugDisplay() {
	}

	public static boolean isFilledMug(ItemStack stack) {
		// Empty stacks are rejected before the item is inspected.
		return !stack.isEmpty() && stack.getItem() instanceof BlockItem bi
				&& bi.getBlock() instanceof ClayMugBlock mug
				&& mug.isFilled();
	}

	/** Wystawić można kremówkę albo napełniony kubek. */
	public static boolean canDisplay(ItemStack stack) {
		return KremowkaType.of(stack) != KremowkaType.NONE || isFilledMug(stack);
	}

	/** Kopia przedmiotu z modelem "<nazwa>_display". */
	public static ItemStack displayStack(ItemStack stack) {
		ItemStack copy = stack.copy();
		// The namespace is kept and only the path gets the suffix, e.g. ixtarex:x becomes
		// ixtarex:x_display; that model must exist.
		Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		copy.set(DataComponents.ITEM_MODEL, Identifier.fromNamespaceAndPath(
				id.getNamespace(), id.getPath() + "_display"));
		return copy;
	}

	/**
	 * Wystawowa pozycja slotu w układzie bloku (null dla nieznanego bloku).
	 * Stolik: środek blatu. Gablota: przesunięcie zależne od połowy, obrócone
	 * zgodnie z kierunkiem. Huge Display: 3 kolumny wzdłuż bloku, 2 rzędy.
	 */
	public static Vec3 slotPos(BlockEntity be, int slot) {
		BlockState st = be.getBlockState();
		if (be instanceof StolikBlockEntity) return new Vec3(0.5, 1.25, 0.5);
		if (be instanceof GablotaBlockEntity) {
			Direction f = st.getValue(GablotaBlock.FACING);
			// Part A sits at 9/16 and the other part at 7/16, so dx is ±1/16 before rotation.
			double lx = st.getValue(GablotaBlock.PART) == GablotaBlock.Part.A ? 9 : 7;
			double dx = (lx - 8) / 16.0, dz = 0;
			// obrót przesunięcia o 90° na każdy krok od północy
			for (int i = 0, k = switch (f) {
				case EAST -> 1; case SOUTH -> 2; case WEST -> 3; default -> 0;
			}; i < k; i++) { double nx = -dz; dz = dx; dx = nx; }
			// Slot 0 is at y = 0.5625 and every other slot at y = 1.0.
			double y = (slot == 0 ? 1 : 8) / 16.0 + 0.5;
			return new Vec3(0.5 + dx, y, 0.5 + dz);
		}
		if (be instanceof HugeDisplayBlockEntity) {
			Direction along = HugeDisplayBlock.along(st.getValue(HugeDisplayBlock.FACING));
			// Slots 0-2 are the upper row and 3-5 the lower; columns step whole blocks along the
			// block. Example: slot 4 gives col 1, row 0, y = 0.625.
			int col = slot % 3, row = slot < 3 ? 1 : 0;
			return new Vec3(0.5 + along.getStepX() * col, row + 0.125 + 0.5,
					0.5 + along.getStepZ() * col);
		}
		return null;
	}

	/** Obłoczki pary nad napełnionymi kubkami na wystawie. */
	public static void steam(Level level, BlockPos pos, RandomSource random) {
		if (!(level.getBlockEntity(pos) instanceof KremowkaSlotsBlockEntity slots)) return;
		for (int i = 0; i < slots.getContainer().getContainerSize(); i++) {
			// Each filled mug has a 1 in 16 chance per call.
			if (isFilledMug(slots.getContainer().getItem(i)) && random.nextInt(16) == 0) {
				Vec3 p = slotPos(slots, i);
				if (p != null) level.addParticle(ParticleTypes.CLOUD,
						pos.getX() + p.x + (random.nextDouble() - 0.5) * 0.2,
						pos.getY() + p.y - 0.5 + 0.3375,
						pos.getZ() + p.z + (random.nextDouble() - 0.5) * 0.2,
						0, 0.015, 0);
			}
		}
	}
}
