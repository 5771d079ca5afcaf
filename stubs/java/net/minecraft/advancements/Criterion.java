// Stand-in of the host for this project: an advancement criterion, its trigger id and the trigger's conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public record Criterion(Identifier trigger, JsonObject conditions) {
}
