// Stand-in of the host for this project: a chat text (literal or translated, with a style and siblings).
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
	static MutableComponent empty() {
		return new MutableComponent("", null, new Object[0]);
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	/** The plain text: this part's own text, then its siblings' in order. */
	String getString();

	Style getStyle();

	List<Component> getSiblings();

	MutableComponent copy();
}
