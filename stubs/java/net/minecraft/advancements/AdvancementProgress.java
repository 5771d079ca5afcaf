// Stand-in of the host for this project: a player's progress on one advancement, per criterion.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvancementProgress {
	private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();

	public AdvancementProgress(Advancement advancement) {
		for (String name : advancement.criteria().keySet()) criteria.put(name, new CriterionProgress());
	}

	/** Done when every criterion is obtained (and there is at least one). */
	public boolean isDone() {
		return !criteria.isEmpty() && criteria.values().stream().allMatch(CriterionProgress::isDone);
	}

	/** The progress of a criterion, or null when the advancement has none of that name. */
	public CriterionProgress getCriterion(String name) {
		return criteria.get(name);
	}

	/** Grants a criterion; false when it is unknown or was already obtained. */
	public boolean grantProgress(String name) {
		CriterionProgress progress = criteria.get(name);
		if (progress == null || progress.isDone()) return false;
		progress.grant();
		return true;
	}
}
