// Stand-in of the host for this project: whether one criterion has been obtained.
package net.minecraft.advancements;

public class CriterionProgress {
	private boolean done;

	public boolean isDone() {
		return done;
	}

	public void grant() {
		done = true;
	}

	public void revoke() {
		done = false;
	}
}
