// Stand-in of the host for this project: a jukebox song, a data-pack entry.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public record JukeboxSong(Identifier soundEvent, float lengthInSeconds, int comparatorOutput) {
}
