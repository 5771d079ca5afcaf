// Stand-in of the host for this project: a player's food bar and saturation.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0f;

	public void eat(int nutrition, float saturation) {
		// Unlike the game, neither value is floored at zero here.
		foodLevel = Math.min(foodLevel + nutrition, 20);
		saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
	}

	public void eat(FoodProperties food) {
		eat(food.nutrition(), food.saturation());
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		this.foodLevel = level;
	}

	public void setSaturation(float saturation) {
		this.saturationLevel = saturation;
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}
}
