// Stand-in of the host for this project: the equippable component: the slot an item is worn in and how.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * The game's component also holds the equip sound, camera overlay, allowed entities and a
 * damage-on-hurt flag, which this stub drops.
 */
public record Equippable(EquipmentSlot slot, Optional<ResourceKey<EquipmentAsset>> assetId, boolean dispensable, boolean swappable) {
	public static Builder builder(EquipmentSlot slot) {
		return new Builder(slot);
	}

	public static final class Builder {
		private final EquipmentSlot slot;
		private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
		private boolean dispensable = true;
		private boolean swappable = true;

		private Builder(EquipmentSlot slot) {
			this.slot = slot;
		}

		public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
			this.assetId = Optional.of(assetId);
			return this;
		}

		public Builder setDispensable(boolean dispensable) {
			this.dispensable = dispensable;
			return this;
		}

		public Builder setSwappable(boolean swappable) {
			this.swappable = swappable;
			return this;
		}

		public Equippable build() {
			return new Equippable(slot, assetId, dispensable, swappable);
		}
	}
}
