package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Tłumi dźwięki pluskania/pływania, gdy podmiot jest w ciepłym mleku.
 */
public final class MilkSound {
	private MilkSound() {
	}

	/**
	 * W mleku, gdy blok stóp albo blok oczu zawiera ciepłe mleko.
	 */
	public static boolean inMilk(Entity e) {
		Level level = e.level();
		return level.getFluidState(e.blockPosition()).getType() instanceof WarmMilkFluid
				|| level.getFluidState(BlockPos.containing(e.getEyePosition())).getType()
				instanceof WarmMilkFluid;
	}

	public static boolean mute(Entity e, SoundEvent sound, float volume, float pitch) {
		String path = sound.location().getPath();
		// Splash sounds match by prefix, which also covers player splash variants; swim sounds
		// must match exactly.
		boolean splash = path.equals("entity.generic.splash") || path.startsWith("entity.player.splash");
		boolean swim = path.equals("entity.generic.swim") || path.equals("entity.player.swim");
		// Unrelated sounds return before any fluid lookup. True means the sound is muted.
		if (!(splash || swim)) {
			return false;
		}
		return inMilk(e);
	}
}
