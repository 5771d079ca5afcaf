// Stand-in of the host for this project: an advancement, its criteria by name (read from data).
package net.minecraft.advancements;

import java.util.Map;

public record Advancement(Map<String, Criterion> criteria) {
}
