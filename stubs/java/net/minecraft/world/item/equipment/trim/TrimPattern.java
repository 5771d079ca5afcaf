// Stand-in of the host for this project: an armour trim pattern, a data-pack entry.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.resources.Identifier;

public record TrimPattern(Identifier assetId, boolean decal) {
}
