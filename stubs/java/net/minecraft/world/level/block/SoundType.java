// Stand-in of the host for this project: a block's sounds (named events, not registered).
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType STONE = new SoundType("stone");
	public static final SoundType WOOD = new SoundType("wood");
	public static final SoundType WOOL = new SoundType("wool");
	public static final SoundType GRASS = new SoundType("grass");
	public static final SoundType CROP = new SoundType("crop");
	public static final SoundType METAL = new SoundType("metal");
	public static final SoundType BAMBOO = new SoundType("bamboo");

	private final String name;

	private SoundType(String name) {
		this.name = name;
	}

	public float getVolume() {
		return 1.0f;
	}

	public float getPitch() {
		return 1.0f;
	}

	/**
	 * Builds a new, unregistered event from the name on every call, where the game's sound types
	 * hold fixed, registered events.
	 */
	private SoundEvent event(String kind) {
		return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + name + "." + kind));
	}

	public SoundEvent getBreakSound() {
		return event("break");
	}

	public SoundEvent getPlaceSound() {
		return event("place");
	}

}
