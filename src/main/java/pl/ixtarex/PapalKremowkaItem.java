/*
 * Plain item type that adds nothing to Item; its behaviour comes from the properties it is given.
 */
package pl.ixtarex;

import net.minecraft.world.item.Item;

public class PapalKremowkaItem extends Item {

	public PapalKremowkaItem(Properties properties) {
		super(properties);
	}
}
