// Stand-in of the host for this project: the look of worn equipment, named by key.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
