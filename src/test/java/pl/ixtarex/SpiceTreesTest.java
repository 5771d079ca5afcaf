/*
 * Drives each spice tree through its life in a TestWorld: trees are grown from saplings by bone
 * meal or found in generated jungle chunks, then logs, leaves, fruit and seeds are used and the
 * tests check the resulting block states, dropped items and effects. All helpers share the world
 * w. grows scans generated chunks for trunk bases, grow and tickUntil push growth forward, and
 * dropped sums live item entities so that assertions count what fell. randomTicks raises
 * randomTickSpeed only for its own ticks and sets it to 0 afterwards, so later plain w.tick calls
 * move entities without random growth.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import org.junit.jupiter.api.Test;

class SpiceTreesTest {
    /**
     * JUnit Jupiter makes a new instance for each test method, so every test gets its own world
     * and nothing carries over between tests.
     */
    private final TestWorld w = new TestWorld();
    /**
     * Top block of the dirt floor; saplings go one above it at y 64, the same height that grows
     * counts trunk bases at.
     */
    private static final BlockPos GROUND = new BlockPos(3, 63, 3);

    @Test
    void cinnamonGrowsInJunglesAndFromSaplingIsStrippedAndEaten() {
        // One base is enough here: any cinnamon log at y 64 in a jungle chunk passes, while 300
        // plains chunks must give none.
        assertTrue(grows("jungle", CinnamonBlocks.CINNAMON_LOG, 1));
        assertFalse(grows("plains", CinnamonBlocks.CINNAMON_LOG, 1));

        BlockPos log = grow(CinnamonBlocks.CINNAMON_SAPLING);
        assertTrue(at(log).is(CinnamonBlocks.CINNAMON_LOG));
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        w.useOn(axe, log, Direction.NORTH);
        // Stripping keeps the vertical axis, costs the axe one point of durability and drops
        // exactly one wet cinnamon.
        assertEquals(CinnamonBlocks.STRIPPED_CINNAMON_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y), at(log));
        assertEquals(1, axe.getDamageValue());
        assertEquals(1, dropped(CinnamonBlocks.WET_CINNAMON));

        // Broken by the player: a log gives itself; leaves give themselves to shears, else now and then a sapling.
        assertTrue(at(log.above()).is(CinnamonBlocks.CINNAMON_LOG));
        w.player.gameMode.destroyBlock(log.above());
        assertEquals(1, dropped(CinnamonBlocks.CINNAMON_LOG.asItem()));
        BlockPos leaf = new BlockPos(6, 70, 6);
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        // Each round resets the leaf and breaks it. Shears are held only in the first round
        // because the hand is emptied after every break, so the leaves drop themselves once and
        // the other 299 bare-handed breaks rely on the sapling chance.
        for (int i = 0; i < 300; i++) {
            w.level.setBlock(leaf, CinnamonBlocks.CINNAMON_LEAVES.defaultBlockState(), 3);
            w.player.gameMode.destroyBlock(leaf);
            w.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
        assertEquals(1, dropped(CinnamonBlocks.CINNAMON_LEAVES.asItem()));
        assertTrue(dropped(CinnamonBlocks.CINNAMON_SAPLING.asItem()) > 0);

        w.use(new ItemStack(CinnamonBlocks.CINNAMON));
        // Cinnamon gives both Haste and Nausea; the rotten one gives Poison instead.
        assertTrue(w.player.hasEffect(MobEffects.HASTE) && w.player.hasEffect(MobEffects.NAUSEA));
        w.use(new ItemStack(CinnamonBlocks.ROTTEN_CINNAMON));
        assertTrue(w.player.hasEffect(MobEffects.POISON));
    }

    @Test
    void nutmegTreesFruitSeedAndDriedNutmeg() throws InterruptedException {
        assertTrue(grows("jungle", NutmegBlocks.NUTMEG_LOG, 1));
        // Two saplings side by side grow the big tree, with two trunk bases.
        plant(NutmegBlocks.NUTMEG_SAPLING, GROUND.above().east());
        // grow plants at GROUND.above(), right beside the sapling already planted to the east,
        // which makes the pair.
        BlockPos base = grow(NutmegBlocks.NUTMEG_SAPLING);
        assertTrue(at(base).is(NutmegBlocks.NUTMEG_LOG));
        assertTrue(at(base.east()).is(NutmegBlocks.NUTMEG_LOG));

        // Leaves hang fruit, which ripens (popping a husk) and is picked for a seed.
        clear(NutmegBlocks.HANGING_NUTMEG_FRUIT);
        // Fruit hung during growth is cleared first, so the fruit found here had to reach MAX_AGE
        // under these ticks, which is what drops the husks checked next.
        BlockPos fruit = tickUntil(NutmegBlocks.HANGING_NUTMEG_FRUIT, NutmegFruitBlock.AGE, NutmegFruitBlock.MAX_AGE);
        assertTrue(dropped(NutmegBlocks.NUTMEG_HUSK) > 0);
        // Picking from below with an empty hand resets the fruit to age 0 instead of removing it.
        w.useOn(ItemStack.EMPTY, fruit, Direction.DOWN);
        assertEquals(0, at(fruit).getValue(NutmegFruitBlock.AGE));
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_SEED));
        // With its leaf broken, the (now unripe) fruit falls on its next random tick, seedless.
        w.player.gameMode.destroyBlock(fruit.above());
        // One forced tick at speed 4096 reaches the fruit.
        randomTicks(1);
        assertTrue(at(fruit).isAir());
        // The count stays at 1: the fruit that fell dropped no seed.
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_SEED));

        // The seed placed, brushed for the mace, then split by five axe hits into the kernel.
        BlockPos seed = GROUND.offset(-6, 1, 0);
        w.useOn(new ItemStack(NutmegBlocks.NUTMEG_SEED), seed.below(), Direction.UP);
        w.useOn(new ItemStack(Items.BRUSH), seed, Direction.UP);
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_MACE));
        // Each hit uses a new axe stack, so the count of hits must be kept by the placed block;
        // after four it is still the bare seed.
        for (int i = 0; i < 4; i++) w.useOn(new ItemStack(Items.IRON_AXE), seed, Direction.UP);
        assertTrue(at(seed).is(NutmegBlocks.PLACED_NUTMEG_SEED_BARE));
        w.useOn(new ItemStack(Items.IRON_AXE), seed, Direction.UP);
        assertTrue(at(seed).is(NutmegBlocks.PLACED_NUTMEG_KERNEL));

        // Dried nutmeg lies with its tip toward the player, and eaten makes the player dizzy.
        w.player.setYRot(90); // looking west
        BlockPos dried = seed.offset(0, 0, -2);
        w.useOn(new ItemStack(NutmegBlocks.DRIED_NUTMEG), dried.below(), Direction.UP);
        // EAST is opposite the player's west-facing yaw of 90, so the tip points back at the
        // player.
        assertEquals(Direction.EAST, at(dried).getValue(DriedNutmegBlock.FACING));
        w.use(new ItemStack(NutmegBlocks.DRIED_NUTMEG));
        assertTrue(w.player.hasEffect(NutmegEffects.DIZZY) && w.player.hasEffect(MobEffects.NIGHT_VISION));
        // The Dizzy overlay ramps up from its first frame and then covers the screen.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.isEmpty());
        Thread.sleep(300);
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.size() > 1000);
    }

    @Test
    void allspiceTreesHangFruitThatRipensAndIsPicked() {
        assertTrue(grows("jungle", AllspiceBlocks.ALLSPICE_LOG, 1));
        plant(AllspiceBlocks.ALLSPICE_SAPLING, GROUND.above().south());
        BlockPos base = grow(AllspiceBlocks.ALLSPICE_SAPLING);
        assertTrue(at(base).is(AllspiceBlocks.ALLSPICE_LOG));
        assertTrue(at(base.south()).is(AllspiceBlocks.ALLSPICE_LOG));

        // Unlike the nutmeg test, fruit hung during growth is not cleared first, so a fruit that
        // is already ripe satisfies this at once.
        BlockPos fruit = tickUntil(AllspiceBlocks.HANGING_ALLSPICE_FRUIT, AllspiceFruitBlock.AGE, AllspiceFruitBlock.MAX_AGE);
        w.useOn(ItemStack.EMPTY, fruit, Direction.DOWN);
        // Picking resets the fruit to age 0 and drops exactly one berry.
        assertEquals(0, at(fruit).getValue(AllspiceFruitBlock.AGE));
        assertEquals(1, dropped(AllspiceBlocks.ALLSPICE_BERRY));

        w.use(new ItemStack(AllspiceBlocks.DRIED_ALLSPICE_BERRY));
        assertTrue(w.player.hasEffect(SpiceEffects.ALLSPICE_BOUQUET));
    }

    @Test
    void worldGenerationGrowsTheBigNutmegAndAllspiceTrees() {
        // Two trunk bases side by side: the big tree, which a lone sapling never grows.
        assertTrue(grows("jungle", NutmegBlocks.NUTMEG_LOG, 2));
        assertTrue(grows("jungle", AllspiceBlocks.ALLSPICE_LOG, 2));
    }

    @Test
    void starAniseBloomsFruitsIsPickedAndDriedShattersOnStone() {
        assertTrue(grows("jungle", StarAniseBlocks.STAR_ANISE_LOG, 1));
        grow(StarAniseBlocks.STAR_ANISE_SAPLING);
        // Stage 2 is the stage picked here. The green star anise is counted in the player's
        // inventory, not among dropped entities.
        BlockPos ripe = tickUntil(StarAniseBlocks.STAR_ANISE_LEAVES, StarAniseLeavesBlock.STAGE, 2);
        w.useOn(ItemStack.EMPTY, ripe, Direction.UP);
        assertEquals(0, at(ripe).getValue(StarAniseLeavesBlock.STAGE));
        assertEquals(1, w.player.getInventory().countItem(StarAniseBlocks.STAR_ANISE_GREEN));

        // Dropped 5 blocks onto stone, a dried star anise breaks into 4 to 8 seeds.
        BlockPos stone = new BlockPos(-7, 63, 7);
        w.level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        w.level.addFreshEntity(new ItemEntity(w.level, -6.5, 69, 7.5, new ItemStack(StarAniseBlocks.STAR_ANISE_DRIED)));
        // Forty ticks give the item time to fall from y 69 to the stone top at y 64 and land.
        w.tick(40);
        // The dried item is used up when it breaks.
        assertEquals(0, dropped(StarAniseBlocks.STAR_ANISE_DRIED));
        int seeds = dropped(StarAniseBlocks.STAR_ANISE_SEED);
        assertTrue(seeds >= 4 && seeds <= 8, "seeds " + seeds);

        w.use(new ItemStack(StarAniseBlocks.STAR_ANISE_DRIED));
        assertTrue(w.player.hasEffect(SpiceEffects.STAR_GAZE));
    }

    @Test
    void axeStripsOnlySpiceLogsKeepingTheirAxis() {
        BlockPos log = GROUND.above();
        w.level.setBlock(log, AllspiceBlocks.ALLSPICE_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), 3);
        w.useOn(new ItemStack(Items.BRUSH), log, Direction.UP);
        assertTrue(at(log).is(AllspiceBlocks.ALLSPICE_LOG));
        // Only the axis is checked after this first axe use; after the second use the block is the
        // stripped log.
        w.useOn(new ItemStack(Items.IRON_AXE), log, Direction.UP);
        assertEquals(Direction.Axis.X, at(log).getValue(RotatedPillarBlock.AXIS));
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        w.useOn(axe, log, Direction.UP);
        assertTrue(at(log).is(AllspiceBlocks.STRIPPED_ALLSPICE_LOG));
        // Unlike cinnamon, stripping allspice leaves this axe undamaged and drops no wet cinnamon.
        assertEquals(0, axe.getDamageValue());
        assertEquals(0, dropped(CinnamonBlocks.WET_CINNAMON));
    }

    @Test
    void nutmegSeedTakesOnlyItsToolAndGivesItsOwnPieceBack() {
        BlockPos seed = GROUND.above();
        w.useOn(new ItemStack(NutmegBlocks.NUTMEG_SEED), GROUND, Direction.UP);
        // The axe is refused before the seed is brushed: the block keeps its default state.
        w.useOn(new ItemStack(Items.IRON_AXE), seed, Direction.UP);
        assertEquals(NutmegBlocks.PLACED_NUTMEG_SEED.defaultBlockState(), at(seed));
        w.useOn(new ItemStack(Items.BRUSH), seed, Direction.UP);
        // A second brush gives no second mace.
        w.useOn(new ItemStack(Items.BRUSH), seed, Direction.UP);
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_MACE));
        // Once brushed, the seed breaks into the bare seed item, not the whole seed.
        w.player.gameMode.destroyBlock(seed);
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_SEED_BARE));
        // In creative mode, breaking removes the block and drops no seed.
        w.player.setGameMode(GameType.CREATIVE);
        w.useOn(new ItemStack(NutmegBlocks.NUTMEG_SEED), GROUND, Direction.UP);
        w.player.gameMode.destroyBlock(seed);
        assertTrue(at(seed).isAir());
        assertEquals(0, dropped(NutmegBlocks.NUTMEG_SEED));
    }

    @Test
    void treesCapTheirFruitAndHangNoneWithoutATrunk() {
        // Each row holds a sapling, its log and its hanging fruit.
        Block[][] trees = {{NutmegBlocks.NUTMEG_SAPLING, NutmegBlocks.NUTMEG_LOG, NutmegBlocks.HANGING_NUTMEG_FRUIT},
                {AllspiceBlocks.ALLSPICE_SAPLING, AllspiceBlocks.ALLSPICE_LOG, AllspiceBlocks.HANGING_ALLSPICE_FRUIT}};
        for (Block[] tree : trees) {
            grow(tree[0]);
            // Three hundred forced ticks let fruit reach the cap, which must be exactly 10 per
            // tree.
            randomTicks(300);
            assertEquals(10, count(tree[2]), tree[0].toString());
            // With every log gone the leaves have no trunk, so 100 more ticks must not hang any
            // fruit.
            clear(tree[1]);
            clear(tree[2]);
            randomTicks(100);
            assertEquals(0, count(tree[2]), tree[0].toString());
            // Everything above the floor is wiped so that the next tree grows on an empty GROUND.
            w.level.getBlocks().keySet().removeIf(p -> p.getY() > 63);
        }
        // A star anise tree has at most fifteen blooming and fruiting leaves at once.
        grow(StarAniseBlocks.STAR_ANISE_SAPLING);
        randomTicks(300);
        // Counts leaves with STAGE above 0, that is, blooming or fruiting.
        assertEquals(15, w.level.getBlocks().values().stream()
                .filter(s -> s.is(StarAniseBlocks.STAR_ANISE_LEAVES) && s.getValue(StarAniseLeavesBlock.STAGE) > 0).count());
    }

    @Test
    void driedStarAniseShattersOnlyAfterThreeDryBlocksOntoPickaxeGround() {
        w.level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(3, 63, 0), Blocks.STONE.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(3, 66, 0), Ixtarex.WARM_MILK.defaultBlockState(), 3);
        dropAndLand(0.5, 66.5, 0.5, 1); // 2.5 blocks onto stone
        dropAndLand(-3.5, 70, 0.5, 2);  // 6 blocks onto dirt
        dropAndLand(3.5, 70, 0.5, 3);   // through warm milk (a fluid) at y 66, then 2 blocks onto stone
        // No seeds at all: none of the three landings broke the star anise.
        assertEquals(0, dropped(StarAniseBlocks.STAR_ANISE_SEED));
    }

    /**
     * Spawns one dried star anise and runs 60 ticks. dried is the running total of unbroken items
     * expected in the world, so calls must pass 1, 2, 3 in order.
     */
    private void dropAndLand(double x, double y, double z, int dried) {
        w.level.addFreshEntity(new ItemEntity(w.level, x, y, z, new ItemStack(StarAniseBlocks.STAR_ANISE_DRIED)));
        w.tick(60);
        assertEquals(dried, dropped(StarAniseBlocks.STAR_ANISE_DRIED));
    }

    private BlockState at(BlockPos pos) {
        return w.level.getBlockState(pos);
    }

    /**
     * Counts every block of that kind in the level's block map, whatever its state.
     */
    private long count(Block block) {
        return w.level.getBlocks().values().stream().filter(s -> s.is(block)).count();
    }

    /** Generates chunks of the biome one at a time (each cleared after) until one has that many trunk bases of the log (at most 300). */
    private boolean grows(String biome, Block log, int bases) {
        for (int n = 1; n <= 300; n++) {
            w.generateChunk(n, biome);
            // Only y 64 counts, the height right on the y 63 dirt floor where a trunk base stands.
            long found = w.level.getBlocks().entrySet().stream().filter(e -> e.getKey().getY() == 64 && e.getValue().is(log)).count();
            // Chunk n covers x from 16n, e.g. 16 to 31 for n = 1, so removing every x above 8
            // wipes the chunk but keeps the test floor from -8 to 8, and each chunk is judged on
            // its own.
            w.level.getBlocks().keySet().removeIf(p -> p.getX() > 8);
            if (found >= bases) return true;
        }
        return false;
    }

    private void plant(Block sapling, BlockPos pos) {
        w.useOn(new ItemStack(sapling), pos.below(), Direction.UP);
        // Fails here if placement was refused, so a later failure is not blamed on growth.
        assertTrue(at(pos).is(sapling));
    }

    /** Plants the sapling at GROUND and bone-meals it until it is gone; the trunk base position. */
    private BlockPos grow(Block sapling) {
        BlockPos pos = GROUND.above();
        plant(sapling, pos);
        // At most 100 bone meal uses; the position is returned even if the sapling is still there.
        for (int i = 0; i < 100 && at(pos).is(sapling); i++) {
            w.useOn(new ItemStack(Items.BONE_MEAL), pos, Direction.UP);
        }
        return pos;
    }

    /**
     * Returns the first match in the block map's iteration order, or null. When prop is non-null,
     * the property must also equal value.
     */
    private BlockPos find(Block block, IntegerProperty prop, int value) {
        return w.level.getBlocks().entrySet().stream()
                .filter(e -> e.getValue().is(block) && (prop == null || e.getValue().getValue(prop) == value))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** Ticks with every block random-ticked each tick until a block of that state appears. */
    private BlockPos tickUntil(Block block, IntegerProperty prop, int value) {
        BlockPos found = null;
        // At most 400 single-tick rounds; after that the assertion fails.
        for (int i = 0; i < 400 && found == null; i++) {
            randomTicks(1);
            found = find(block, prop, value);
        }
        assertNotNull(found);
        return found;
    }

    private void randomTicks(int ticks) {
        // Set back to 0 afterwards, so later plain ticks do no random growth.
        w.level.randomTickSpeed = 4096;
        w.tick(ticks);
        w.level.randomTickSpeed = 0;
    }

    private void clear(Block block) {
        // Searches again after each removal until no block of that kind is left.
        for (BlockPos p; (p = find(block, null, 0)) != null; ) w.level.removeBlock(p, false);
    }

    private int dropped(Item item) {
        // Sums the stack counts of entities that are not removed, so a merged stack counts in full
        // and a picked-up or used-up one counts as nothing.
        return w.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> !e.isRemoved() && e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }
}
