// Stand-in of the host for this project: what a particle is (type and its values), as recorded when sent.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
