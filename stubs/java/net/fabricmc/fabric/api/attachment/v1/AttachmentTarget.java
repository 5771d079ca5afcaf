// Stand-in of the host for this project: something data can be attached to (entities); the values are
// kept in the map the target gives.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.Map;

public interface AttachmentTarget {
	/** The target's own storage of attached values. */
	Map<AttachmentType<?>, Object> attachmentValues();

	@SuppressWarnings("unchecked")
	default <A> A getAttached(AttachmentType<A> type) {
		return (A) attachmentValues().get(type);
	}

	default <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
		A value = getAttached(type);
		return value != null ? value : defaultValue;
	}

	/** Stores the value (null removes it) and returns the one before. */
	@SuppressWarnings("unchecked")
	default <A> A setAttached(AttachmentType<A> type, A value) {
		return (A) (value == null ? attachmentValues().remove(type) : attachmentValues().put(type, value));
	}

	default boolean hasAttached(AttachmentType<?> type) {
		return attachmentValues().containsKey(type);
	}

	/**
	 * What the game does when a player is re-created (respawn, return from the End): on death only
	 * the copyOnDeath attachments move to the new entity, otherwise all persistent ones do.
	 */
	static void transfer(AttachmentTarget from, AttachmentTarget to, boolean death) {
		for (Map.Entry<AttachmentType<?>, Object> e : from.attachmentValues().entrySet()) {
			if (death ? e.getKey().copyOnDeath() : e.getKey().isPersistent()) to.attachmentValues().put(e.getKey(), e.getValue());
		}
	}
}
