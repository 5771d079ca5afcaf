package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Kremówka, która po zjedzeniu przenosi gracza: SHORT jak owoc refrenu, SURFACE daleko po
 * powierzchni jak perła Endu.
 */
public class TeleportKremowkaItem extends Item {
    public enum Mode { SHORT, SURFACE }

    /**
     * Spots tried before giving up. Each try picks a new distance and a slightly different angle.
     */
    private static final int TRIES = 16;
    /**
     * SHORT looks this many blocks above and below the eater's feet for a floor.
     */
    private static final int SHORT_SEARCH_Y = 8;

    private final Mode mode;

    public TeleportKremowkaItem(Item.Properties properties, Mode mode) {
        super(properties);
        this.mode = mode;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Eaten first; with no safe spot nothing else happens.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (level instanceof ServerLevel server) {
            teleport(server, entity);
        }
        return result;
    }

    private void teleport(ServerLevel level, LivingEntity entity) {
        int min = mode == Mode.SHORT ? 15 : 70;
        int max = mode == Mode.SHORT ? 25 : 150;
        RandomSource random = entity.getRandom();
        for (int i = 0; i < TRIES; i++) {
            double dist = min + random.nextDouble() * (max - min);
            // The way the eater faces, spread up to 22.5 degrees either side. Yaw 0 looks south
            // (+z), yaw 90 west (-x).
            double yaw = Math.toRadians(entity.getYRot()) + (random.nextDouble() - 0.5) * Math.PI / 4;
            int x = Mth.floor(entity.getX() - Math.sin(yaw) * dist);
            int z = Mth.floor(entity.getZ() + Math.cos(yaw) * dist);
            BlockPos spot = mode == Mode.SURFACE
                    ? surfaceSpot(level, x, z)
                    : nearSpot(level, x, Mth.floor(entity.getY()), z);
            if (spot != null) {
                entity.teleportTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5);
                return;
            }
        }
    }

    /** Najwyższe bezpieczne miejsce w kolumnie, albo null. */
    private static BlockPos surfaceSpot(ServerLevel level, int x, int z) {
        BlockPos pos = new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z), z);
        return isSafe(level, pos) ? pos : null;
    }

    /** Bezpieczne miejsce najbliżej wysokości gracza (najpierw wyżej), albo null. */
    private static BlockPos nearSpot(ServerLevel level, int x, int y, int z) {
        for (int i = 0; i <= 2 * SHORT_SEARCH_Y; i++) {
            // dy runs 0, +1, -1, +2, -2 ...
            int dy = (i + 1) / 2 * (i % 2 == 1 ? 1 : -1);
            BlockPos pos = new BlockPos(x, y + dy, z);
            if (isSafe(level, pos)) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Solid floor, two free blocks for the body, and no lava, water or fire in them or under
     * them.
     */
    private static boolean isSafe(ServerLevel level, BlockPos feet) {
        if (level.isOutsideBuildHeight(feet.below()) || level.isOutsideBuildHeight(feet.above())
                || !level.hasChunkAt(feet)) {
            return false;
        }
        BlockPos floor = feet.below();
        BlockState ground = level.getBlockState(floor);
        if (!ground.isFaceSturdy(level, floor, Direction.UP) || !level.getFluidState(floor).isEmpty()) {
            return false;
        }
        for (BlockPos pos : new BlockPos[] {feet, feet.above()}) {
            BlockState state = level.getBlockState(pos);
            if (!state.getCollisionShape(level, pos).isEmpty() || !level.getFluidState(pos).isEmpty()
                    || state.is(net.minecraft.tags.BlockTags.FIRE)) {
                return false;
            }
        }
        return true;
    }
}
