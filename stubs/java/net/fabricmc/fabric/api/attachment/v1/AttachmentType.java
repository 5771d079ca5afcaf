// Stand-in of the host for this project: a kind of data attached to entities, with its settings.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/**
 * A final class with a package-private constructor here, whereas Fabric API's AttachmentType is an
 * interface; this stub also has no initializer().
 */
public final class AttachmentType<A> {
	private final Identifier identifier;
	private final Codec<A> persistenceCodec;
	private final boolean copyOnDeath;
	private final StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec;
	private final AttachmentSyncPredicate syncPredicate;

	AttachmentType(Identifier identifier, Codec<A> persistenceCodec, boolean copyOnDeath,
			StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec, AttachmentSyncPredicate syncPredicate) {
		this.identifier = identifier;
		this.persistenceCodec = persistenceCodec;
		this.copyOnDeath = copyOnDeath;
		this.syncCodec = syncCodec;
		this.syncPredicate = syncPredicate;
	}

	public Identifier identifier() { return identifier; }
	public Codec<A> persistenceCodec() { return persistenceCodec; }
	public boolean isPersistent() { return persistenceCodec != null; }
	public boolean copyOnDeath() { return copyOnDeath; }
	public AttachmentSyncPredicate syncPredicate() { return syncPredicate; }

	@Override public String toString() { return "AttachmentType[" + identifier + "]"; }
}
