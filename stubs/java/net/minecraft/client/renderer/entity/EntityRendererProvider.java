// Stand-in of the host for this project: the context entity renderers are made with.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.item.ItemModelResolver;

public interface EntityRendererProvider {
	record Context(ItemModelResolver itemModelResolver) {}
}
