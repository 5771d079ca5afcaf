/*
 * Defines a firework rocket item whose burst drops up to COUNT falling blocks of one block type on
 * the ground around the burst point. register hooks the server entity-unload event, picks out
 * discarded rockets carrying this item, and calls scatter with the rocket's last position; if the
 * owner is a server player, it also awards an advancement and adds a stat. scatter samples random
 * points, uses findGroundY to find a landing height at each one, filters them by distance and
 * footing, and spawns a falling block above each accepted spot.
 */
package pl.ixtarex;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Rakieta, która po wybuchu zrzuca wokół siebie deszcz spadających kremówek.
 */
public class KremowkaFireworkItem extends FireworkRocketItem {

    /**
     * COUNT caps the falling blocks spawned per burst.
     */
    public static final int COUNT = 36;
    /**
     * RADIUS is used three ways: as the radius of the sampling disc, as the limit on the 3D
     * distance from the burst, and as the vertical search window in findGroundY.
     */
    public static final int RADIUS = 35;

    /**
     * The block whose default state is dropped; a block with FACING gets a random horizontal
     * facing.
     */
    private final Block placed;

    public KremowkaFireworkItem(Properties properties, Block placed) {
        super(properties);
        this.placed = placed;
    }

    /** Properties rakiety: lot 2, mały wybuch w podanym kolorze. */
    public static Properties properties(int color) {
        // One small-ball explosion with a single colour, no fade colours, and neither trail nor
        // twinkle; Fireworks gets flight duration 2.
        FireworkExplosion burst = new FireworkExplosion(
                FireworkExplosion.Shape.SMALL_BALL,
                IntList.of(color),
                IntList.of(),
                false,
                false);
        return new Properties().component(DataComponents.FIREWORKS,
                new Fireworks(2, List.of(burst)));
    }

    public static void register() {
        // register must run once at startup; the event fires for every unloaded entity, so the
        // filters below decide which ones scatter.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            // tylko rakiety wypalone do końca, nie te usunięte komendą
            if (entity instanceof FireworkRocketEntity rocket
                    && rocket.getRemovalReason() == Entity.RemovalReason.DISCARDED) {
                // Ordinary firework rockets are skipped here, so only this item's rockets scatter.
                if (rocket.getItem().getItem() instanceof KremowkaFireworkItem item) {
                    item.scatter(level, rocket.position());
                    if (rocket.getOwner() instanceof ServerPlayer player) {
                        // The advancement criterion and the stat both use the item's registry path
                        // as their key, so each rocket variant counts separately.
                        ModAdvancements.award(player, "its_raining_ixtarex",
                                BuiltInRegistries.ITEM.getKey(item).getPath());
                        IxtarexStats.add(player,
                                BuiltInRegistries.ITEM.getKey(item).getPath(), 1);
                    }
                }
            }
        });
    }

    /**
     * Attempts are capped at 800, so in crowded or unloaded areas fewer than COUNT blocks may
     * fall.
     */
    private void scatter(ServerLevel level, Vec3 center) {
        RandomSource random = level.getRandom();
        Set<Long> used = new HashSet<>();
        int dropped = 0;
        for (int attempt = 0; attempt < 800 && dropped < COUNT; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Taking the square root of the uniform value spreads points evenly over the disc's
            // area rather than bunching them at the centre; for example, 0.25 gives 0.5 × 35 =
            // 17.5 blocks.
            double dist = Math.sqrt(random.nextDouble()) * RADIUS;
            int x = Mth.floor(center.x + Math.cos(angle) * dist);
            int z = Mth.floor(center.z + Math.sin(angle) * dist);
            // tylko w załadowanych chunkach
            if (!level.hasChunkAt(new BlockPos(x, Mth.floor(center.y), z))) continue;
            int y = findGroundY(level, x, z, Mth.floor(center.y));
            // No landing height in this column, so the attempt is wasted.
            if (y == Integer.MIN_VALUE) continue;

            double ox = (x + 0.5) - center.x;
            double oy = y - center.y;
            double oz = (z + 0.5) - center.z;
            // The distance check is 3D from the block centre, which rejects ground far below the
            // burst; for example, 30 blocks out and 20 down gives 900 + 400 = 1300 > 1225.
            if (ox * ox + oy * oy + oz * oz > RADIUS * RADIUS) continue;

            BlockPos pos = new BlockPos(x, y, z);
            BlockPos below = pos.below();
            BlockState here = level.getBlockState(pos);
            BlockState ground = level.getBlockState(below);
            // A landing cell must be air or replaceable, and the block below must have a sturdy
            // top face or be leaves.
            boolean free = here.isAir() || here.canBeReplaced();
            boolean solid = ground.isFaceSturdy(level, below, Direction.UP)
                    || ground.is(BlockTags.LEAVES);
            if (!free || !solid) continue;

            // The set of packed positions stops two blocks from targeting the same landing cell
            // within one burst.
            if (!used.add(pos.asLong())) continue;
            BlockState state = placed.defaultBlockState();
            if (state.hasProperty(FacingKremowkaBlock.FACING)) {
                state = state.setValue(FacingKremowkaBlock.FACING,
                        Direction.Plane.HORIZONTAL.getRandomDirection(random));
            }
            // start w okolicy wysokości wybuchu, co najmniej 4 bloki nad ziemią
            int startY = Math.min(
                    Math.max(Mth.floor(center.y) + random.nextInt(5) - 2, y + 4),
                    level.getMaxY() - 2);
            // zejdź niżej, dopóki start wypada w bloku, którego nie można zastąpić
            while (startY > y + 1
                    && !level.getBlockState(new BlockPos(x, startY, z)).canBeReplaced()) {
                startY--;
            }
            // Spawning the falling block clears its start, so a start that is still taken is skipped.
            if (!level.getBlockState(new BlockPos(x, startY, z)).canBeReplaced()) continue;
            // Example start height: with the burst at y 80 and ground at 70, the start is 78 to 82
            // (at least 74), capped at getMaxY() - 2, then lowered past blocks that cannot be
            // replaced.
            FallingBlockEntity falling = FallingBlockEntity.fall(
                    level, new BlockPos(x, startY, z), state);
            // With dropItem off, a block that cannot settle vanishes instead of dropping as an
            // item.
            falling.dropItem = false;
            // dropped counts spawned entities, not blocks that actually land.
            dropped++;
        }
    }

    /**
     * Y miejsca do lądowania: bez sufitu z mapy wysokości dna oceanu, pod sufitem
     * szukane w dół od wysokości wybuchu; Integer.MIN_VALUE, gdy brak.
     */
    private static int findGroundY(ServerLevel level, int x, int z, int aroundY) {
        // Without a ceiling, the OCEAN_FLOOR heightmap gives the column's surface no matter where
        // the burst was; scatter's distance check then filters out surfaces that are too far away.
        if (!level.dimensionType().hasCeiling()) {
            return level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z);
        }
        // Under a ceiling, the scan covers aroundY ± RADIUS, clamped inside the world; for
        // example, aroundY 100 with getMaxY() 127 gives top = min(135, 125) = 125.
        int top = Math.min(aroundY + RADIUS, level.getMaxY() - 2);
        int bottom = Math.max(aroundY - RADIUS, level.getMinY() + 1);
        // Scanning downward returns the highest air cell resting on a sturdy face, so an open
        // space is preferred to pockets below it.
        for (int y = top; y >= bottom; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.getBlockState(pos).isAir()
                    && level.getBlockState(pos.below()).isFaceSturdy(
                            level, pos.below(), Direction.UP)) {
                return y;
            }
        }
        return Integer.MIN_VALUE;
    }
}
