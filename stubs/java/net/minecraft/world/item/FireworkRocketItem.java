// Stand-in of the host for this project: a rocket item; used on a block it launches a rocket there.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketItem extends Item {
	public FireworkRocketItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		if (!level.isClientSide()) {
			ItemStack stack = context.getItemInHand();
			Vec3 at = context.getClickLocation();
			level.addFreshEntity(new FireworkRocketEntity(level, context.getPlayer(), at.x, at.y, at.z, stack));
			stack.consume(1, context.getPlayer());
		}
		return InteractionResult.SUCCESS;
	}
}
