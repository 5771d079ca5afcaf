// Stand-in of the host for this project: vanilla particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
	public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");
	public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
	public static final SimpleParticleType CRIT = new SimpleParticleType("crit");

	private ParticleTypes() {
	}
}
