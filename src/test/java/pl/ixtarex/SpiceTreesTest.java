package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import org.junit.jupiter.api.Test;

class SpiceTreesTest {
    private final TestWorld w = new TestWorld();
    private static final BlockPos GROUND = new BlockPos(3, 63, 3);

    @Test
    void cinnamonGrowsInJunglesAndFromSaplingIsStrippedAndEaten() {
        assertTrue(placedInJungle(CinnamonBlocks.TREE_PLACED, new BlockPos(-5, 64, -5)));
        assertTrue(w.level.getBlockState(new BlockPos(-5, 64, -5)).is(CinnamonBlocks.CINNAMON_LOG));

        BlockPos log = grow(CinnamonBlocks.CINNAMON_SAPLING);
        assertTrue(w.level.getBlockState(log).is(CinnamonBlocks.CINNAMON_LOG));
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        w.useOn(axe, log, Direction.NORTH);
        BlockState stripped = w.level.getBlockState(log);
        assertTrue(stripped.is(CinnamonBlocks.STRIPPED_CINNAMON_LOG));
        assertEquals(Direction.Axis.Y, stripped.getValue(RotatedPillarBlock.AXIS));
        assertEquals(1, axe.getDamageValue());
        assertEquals(1, dropped(CinnamonBlocks.WET_CINNAMON));

        w.use(new ItemStack(CinnamonBlocks.CINNAMON));
        assertTrue(w.player.hasEffect(MobEffects.HASTE) && w.player.hasEffect(MobEffects.NAUSEA));
        w.use(new ItemStack(CinnamonBlocks.ROTTEN_CINNAMON));
        assertTrue(w.player.hasEffect(MobEffects.POISON));
    }

    @Test
    void nutmegTreesFruitSeedAndDriedNutmeg() throws InterruptedException {
        assertTrue(placedInJungle(NutmegBlocks.TREE_PLACED, new BlockPos(-5, 64, -5)));
        // Two saplings side by side grow the big tree, with two trunk bases.
        plant(NutmegBlocks.NUTMEG_SAPLING, GROUND.above().east());
        BlockPos base = grow(NutmegBlocks.NUTMEG_SAPLING);
        assertTrue(w.level.getBlockState(base).is(NutmegBlocks.NUTMEG_LOG));
        assertTrue(w.level.getBlockState(base.east()).is(NutmegBlocks.NUTMEG_LOG));

        // Leaves hang fruit, which ripens (popping a husk) and is picked for a seed.
        for (BlockPos p; (p = find(NutmegBlocks.HANGING_NUTMEG_FRUIT, null, 0)) != null; ) w.level.removeBlock(p, false);
        w.level.randomTickSpeed = 4096;
        BlockPos fruit = null;
        for (int i = 0; i < 200 && fruit == null; i++) {
            w.tick(1);
            fruit = find(NutmegBlocks.HANGING_NUTMEG_FRUIT, NutmegFruitBlock.AGE, NutmegFruitBlock.MAX_AGE);
        }
        w.level.randomTickSpeed = 0;
        assertNotNull(fruit);
        assertTrue(dropped(NutmegBlocks.NUTMEG_HUSK) > 0);
        w.useOn(ItemStack.EMPTY, fruit, Direction.DOWN);
        assertEquals(0, w.level.getBlockState(fruit).getValue(NutmegFruitBlock.AGE));
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_SEED));
        // With its leaf broken, the (now unripe) fruit falls on its next random tick, seedless.
        w.player.gameMode.destroyBlock(fruit.above());
        w.level.randomTickSpeed = 4096;
        w.tick(1);
        w.level.randomTickSpeed = 0;
        assertTrue(w.level.getBlockState(fruit).isAir());
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_SEED));

        // The seed placed, brushed for the mace, then split by five axe hits into the kernel.
        BlockPos seed = GROUND.offset(-6, 1, 0);
        w.useOn(new ItemStack(NutmegBlocks.NUTMEG_SEED), seed.below(), Direction.UP);
        w.useOn(new ItemStack(Items.BRUSH), seed, Direction.UP);
        assertEquals(1, dropped(NutmegBlocks.NUTMEG_MACE));
        for (int i = 0; i < 4; i++) w.useOn(new ItemStack(Items.IRON_AXE), seed, Direction.UP);
        assertTrue(w.level.getBlockState(seed).is(NutmegBlocks.PLACED_NUTMEG_SEED_BARE));
        w.useOn(new ItemStack(Items.IRON_AXE), seed, Direction.UP);
        assertTrue(w.level.getBlockState(seed).is(NutmegBlocks.PLACED_NUTMEG_KERNEL));

        // Dried nutmeg lies with its tip toward the player, and eaten makes the player dizzy.
        w.player.setYRot(90); // looking west
        BlockPos dried = seed.offset(0, 0, -2);
        w.useOn(new ItemStack(NutmegBlocks.DRIED_NUTMEG), dried.below(), Direction.UP);
        assertEquals(Direction.EAST, w.level.getBlockState(dried).getValue(DriedNutmegBlock.FACING));
        w.use(new ItemStack(NutmegBlocks.DRIED_NUTMEG));
        assertTrue(w.player.hasEffect(NutmegEffects.DIZZY) && w.player.hasEffect(MobEffects.NIGHT_VISION));
        // The Dizzy overlay ramps up from its first frame and then covers the screen.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.isEmpty());
        Thread.sleep(300);
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.size() > 1000);
    }

    @Test
    void allspiceTreesHangFruitThatRipensAndIsPicked() {
        assertTrue(placedInJungle(AllspiceBlocks.TREE_PLACED, new BlockPos(-5, 64, -5)));
        plant(AllspiceBlocks.ALLSPICE_SAPLING, GROUND.above().south());
        BlockPos base = grow(AllspiceBlocks.ALLSPICE_SAPLING);
        assertTrue(w.level.getBlockState(base).is(AllspiceBlocks.ALLSPICE_LOG));
        assertTrue(w.level.getBlockState(base.south()).is(AllspiceBlocks.ALLSPICE_LOG));

        w.level.randomTickSpeed = 4096;
        BlockPos fruit = null;
        for (int i = 0; i < 200 && fruit == null; i++) {
            w.tick(1);
            fruit = find(AllspiceBlocks.HANGING_ALLSPICE_FRUIT, AllspiceFruitBlock.AGE, AllspiceFruitBlock.MAX_AGE);
        }
        w.level.randomTickSpeed = 0;
        assertNotNull(fruit);
        w.useOn(ItemStack.EMPTY, fruit, Direction.DOWN);
        assertEquals(0, w.level.getBlockState(fruit).getValue(AllspiceFruitBlock.AGE));
        assertEquals(1, dropped(AllspiceBlocks.ALLSPICE_BERRY));

        w.use(new ItemStack(AllspiceBlocks.DRIED_ALLSPICE_BERRY));
        assertTrue(w.player.hasEffect(SpiceEffects.ALLSPICE_BOUQUET));
    }

    @Test
    void starAniseBloomsFruitsIsPickedAndDriedShattersOnStone() {
        assertTrue(placedInJungle(StarAniseBlocks.TREE_PLACED, new BlockPos(-5, 64, -5)));
        grow(StarAniseBlocks.STAR_ANISE_SAPLING);
        w.level.randomTickSpeed = 4096;
        BlockPos ripe = null;
        for (int i = 0; i < 400 && ripe == null; i++) {
            w.tick(1);
            ripe = find(StarAniseBlocks.STAR_ANISE_LEAVES, StarAniseLeavesBlock.STAGE, 2);
        }
        w.level.randomTickSpeed = 0;
        assertNotNull(ripe);
        w.useOn(ItemStack.EMPTY, ripe, Direction.UP);
        assertEquals(0, w.level.getBlockState(ripe).getValue(StarAniseLeavesBlock.STAGE));
        assertEquals(1, w.player.getInventory().countItem(StarAniseBlocks.STAR_ANISE_GREEN));

        // Dropped 5 blocks onto stone, a dried star anise breaks into 4 to 8 seeds.
        BlockPos stone = new BlockPos(-7, 63, 7);
        w.level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        w.level.addFreshEntity(new ItemEntity(w.level, -6.5, 69, 7.5, new ItemStack(StarAniseBlocks.STAR_ANISE_DRIED)));
        w.tick(40);
        assertEquals(0, dropped(StarAniseBlocks.STAR_ANISE_DRIED));
        int seeds = dropped(StarAniseBlocks.STAR_ANISE_SEED);
        assertTrue(seeds >= 4 && seeds <= 8, "seeds " + seeds);

        w.use(new ItemStack(StarAniseBlocks.STAR_ANISE_DRIED));
        assertTrue(w.player.hasEffect(SpiceEffects.STAR_GAZE));
    }

    /** Adds the placed tree as a jungle biome (and not plains) would, and places it at pos. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean placedInJungle(ResourceKey<PlacedFeature> key, BlockPos pos) {
        var addition = BiomeModifications.ADDED_FEATURES.stream().filter(a -> a.feature().equals(key)).findFirst().orElseThrow();
        assertTrue(addition.selector().test(biome("jungle")));
        assertFalse(addition.selector().test(biome("plains")));
        PlacedFeature placed = w.level.registryAccess().lookupOrThrow(Registries.PLACED_FEATURE).getValue(key);
        Feature<?> feature = (Feature<?>) w.level.registryAccess().lookupOrThrow((ResourceKey) Registries.FEATURE).getValue(placed.feature());
        return feature.place(w.level, null, w.level.getRandom(), pos);
    }

    private static BiomeSelectionContext biome(String name) {
        return new BiomeSelectionContext(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name)));
    }

    private void plant(Block sapling, BlockPos pos) {
        w.useOn(new ItemStack(sapling), pos.below(), Direction.UP);
        assertTrue(w.level.getBlockState(pos).is(sapling));
    }

    /** Plants the sapling at GROUND and bone-meals it until it is gone; the trunk base position. */
    private BlockPos grow(Block sapling) {
        BlockPos pos = GROUND.above();
        plant(sapling, pos);
        for (int i = 0; i < 100 && w.level.getBlockState(pos).is(sapling); i++) {
            w.useOn(new ItemStack(Items.BONE_MEAL), pos, Direction.UP);
        }
        return pos;
    }

    private BlockPos find(Block block, net.minecraft.world.level.block.state.properties.IntegerProperty prop, int value) {
        return w.level.getBlocks().entrySet().stream()
                .filter(e -> e.getValue().is(block) && (prop == null || e.getValue().getValue(prop) == value))
                .map(java.util.Map.Entry::getKey).findFirst().orElse(null);
    }

    private int dropped(Item item) {
        return w.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> !e.isRemoved() && e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }
}
