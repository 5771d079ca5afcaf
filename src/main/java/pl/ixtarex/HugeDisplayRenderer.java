package pl.ixtarex;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renders all six slots of the huge display, cakes and filled mugs alike, at
 * their display positions along the block, through the same item flow as
 * {@link MugDisplayRenderer}, turned to match the block's facing.
 */
public class HugeDisplayRenderer extends MugDisplayRenderer {

	/** The huge display has six slots: three columns in two rows. */
	private static final int MAX = 6;

	public HugeDisplayRenderer(BlockEntityRendererProvider.Context context) {
		super(context, MAX, MugDisplay::canDisplay);
	}
}
