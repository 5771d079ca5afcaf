/*
 * Makes dried star anise item entities shatter into seeds when they land hard on pickaxe-mineable
 * ground. Load and unload events maintain a static map from each tracked item to the highest Y it
 * reached while airborne. At the end of every server tick those heights are updated. An item that
 * lands after falling at least MIN_FALL blocks onto such ground is replaced by seed piles,
 * particles and a sound.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class StarAniseShatter {

    private StarAniseShatter() {
    }

    /**
     * Measured in blocks, from the highest airborne Y down to the landing Y.
     */
    private static final double MIN_FALL = 3.0;
    /**
     * Each dried item in the stack yields between MIN_SEEDS and MAX_SEEDS seeds, inclusive.
     */
    private static final int MIN_SEEDS = 4;
    private static final int MAX_SEEDS = 8;
    /**
     * Caps the number of seed entities per shatter; larger totals are split across this many
     * piles.
     */
    private static final int MAX_PILES = 16;
    private static final int BROWN = 0x9A4B22;

    // Dried star anise item entities and the highest Y reached since they last touched ground or fluid
    private static final Map<ItemEntity, Double> TRACKED = new HashMap<>();

    public static void register() {
        // The starting peak is the Y at load; afterwards it only rises while the item is airborne.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof ItemEntity item && item.getItem().is(StarAniseBlocks.STAR_ANISE_DRIED)) {
                TRACKED.put(item, item.getY());
            }
        });
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            if (entity instanceof ItemEntity item) {
                TRACKED.remove(item);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (TRACKED.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<ItemEntity, Double>> it = TRACKED.entrySet().iterator();
            // Items are collected first and shattered after the loop, since shattering discards
            // entities and removes map entries mid-iteration.
            List<ItemEntity> toShatter = new ArrayList<>();
            while (it.hasNext()) {
                Map.Entry<ItemEntity, Double> e = it.next();
                ItemEntity item = e.getKey();
                // Entries are pruned when the entity is gone or its stack is no longer dried star
                // anise.
                if (item.isRemoved() || !item.getItem().is(StarAniseBlocks.STAR_ANISE_DRIED)) {
                    it.remove();
                    continue;
                }
                double y = item.getY();
                // Fluid resets the peak to the current Y, so falls into water or lava never count.
                if (item.isInWater() || item.isInLava()) {
                    e.setValue(y);
                } else if (!item.onGround()) {
                    if (y > e.getValue()) {
                        e.setValue(y);
                    }
                } else {
                    // Landing measures the drop and resets the peak, so an item that lands on
                    // other ground stays tracked but needs a fresh 3-block fall. Example: peak 70,
                    // landing at 66 gives a fall of 4, which qualifies.
                    double fall = e.getValue() - y;
                    e.setValue(y);
                    if (fall >= MIN_FALL) {
                        toShatter.add(item);
                    }
                }
            }
            for (ItemEntity item : toShatter) {
                if (!(item.level() instanceof ServerLevel level)) {
                    continue;
                }
                // The probe point sits 0.05 below the item's Y so that a resting item tests the
                // block it lies on.
                BlockPos below = BlockPos.containing(item.getX(), item.getY() - 0.05, item.getZ());
                BlockState state = level.getBlockState(below);
                if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
                    shatter(level, item, state);
                    TRACKED.remove(item);
                }
            }
        });
    }

    /**
     * The position is captured before discard, and every pile, particle and sound uses it.
     */
    private static void shatter(ServerLevel level, ItemEntity item, BlockState ground) {
        RandomSource rnd = level.getRandom();
        int seeds = 0;
        // Example: a stack of 3 rolls three times, each nextInt(5) adding 0 to 4, for 12 to 24
        // seeds.
        for (int i = 0; i < item.getItem().getCount(); i++) {
            seeds += MIN_SEEDS + rnd.nextInt(MAX_SEEDS - MIN_SEEDS + 1);
        }
        double x = item.getX();
        double y = item.getY();
        double z = item.getZ();
        item.discard();

        // Spread the seeds evenly over at most MAX_PILES item entities
        int piles = Math.min(seeds, MAX_PILES);
        for (int p = 0; p < piles; p++) {
            // Remainder seeds go one each to the first piles: 20 seeds give 16 piles, the first 4
            // holding 2 and the rest 1.
            int count = seeds / piles + (p < seeds % piles ? 1 : 0);
            ItemEntity seed = new ItemEntity(level, x, y + 0.1, z, new ItemStack(StarAniseBlocks.STAR_ANISE_SEED, count));
            double angle = rnd.nextDouble() * Math.PI * 2;
            // Horizontal speed is 0.08 to 0.25 in a random direction, plus an upward push of 0.20
            // to 0.35.
            double speed = 0.08 + rnd.nextDouble() * 0.17;
            seed.setDeltaMovement(Math.cos(angle) * speed, 0.20 + rnd.nextDouble() * 0.15, Math.sin(angle) * speed);
            seed.setPickUpDelay(10);
            level.addFreshEntity(seed);
        }
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, ground), x, y + 0.1, z, 20, 0.20, 0.10, 0.20, 0.1);
        level.sendParticles(new DustParticleOptions(BROWN, 1.0f), x, y + 0.2, z, 25, 0.25, 0.15, 0.25, 0.05);
        level.sendParticles(ParticleTypes.CRIT, x, y + 0.2, z, 12, 0.25, 0.15, 0.25, 0.30);
        // Plays the ground block's own break sound, quieter and at a higher pitch.
        level.playSound(null, BlockPos.containing(x, y, z), ground.getSoundType().getBreakSound(), SoundSource.BLOCKS, 0.7f, 1.6f);
    }

}
