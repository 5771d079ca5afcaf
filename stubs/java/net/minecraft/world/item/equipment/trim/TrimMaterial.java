// Stand-in of the host for this project: an armour trim material, a data-pack entry.
package net.minecraft.world.item.equipment.trim;

public record TrimMaterial(String assetName) {
}
