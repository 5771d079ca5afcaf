// Stand-in of the host for this project: the vanilla attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = attr("max_health", 20.0);
	public static final Holder<Attribute> MOVEMENT_SPEED = attr("movement_speed", 0.7);
	public static final Holder<Attribute> ATTACK_DAMAGE = attr("attack_damage", 2.0);
	public static final Holder<Attribute> ATTACK_KNOCKBACK = attr("attack_knockback", 0.0);
	public static final Holder<Attribute> ATTACK_SPEED = attr("attack_speed", 4.0);
	public static final Holder<Attribute> LUCK = attr("luck", 0.0);
	public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = attr("block_interaction_range", 4.5);
	public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = attr("entity_interaction_range", 3.0);

	private Attributes() {
	}

	/**
	 * The holders are direct and not registered in the attribute registry, unlike the game's.
	 */
	private static Holder<Attribute> attr(String name, double defaultValue) {
		return Holder.direct(new Attribute("attribute.name." + name, defaultValue));
	}
}
