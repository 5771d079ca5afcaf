/*
 * Checks warm milk in a TestWorld: clay mugs placed and drunk, bottles and buckets drunk and
 * counted, the bucket pouring a source, and the hot chocolate bucket recipe. It also covers how
 * the fluid spreads, is swum in, mutes water sounds, covers the screen and scalds after ten
 * seconds, plus Comfort against cold and fire. The helpers read ixtarex items by id, the mod's
 * per-player stats and advancement criteria, and build minecraft-namespace sound events. Sound
 * checks read two records: w.level.sounds for sounds played in the level, and the client
 * SoundManager's played list. ON sits above the block clicked as ON.below().
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import org.junit.jupiter.api.Test;

public class WarmMilkTest {
    private final TestWorld w = new TestWorld();
    private static final BlockPos ON = new BlockPos(0, 64, 0);

    static Item item(String id) {
        // Looks up an item in the ixtarex namespace by path; the coloured mugs are reached this
        // way.
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ixtarex", id));
    }

    private int stat(String key) {
        // A stat never recorded reads as 0, so the checks can compare counts directly.
        return IxtarexStats.all(w.player).getOrDefault(key, 0);
    }

    private boolean criterion(String adv, String criterion) {
        var holder = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", adv));
        // Fails with the advancement's id in the message when it is not loaded.
        assertNotNull(holder, "advancement data ixtarex:" + adv);
        var c = w.player.getAdvancements().getOrStartProgress(holder).getCriterion(criterion);
        // A null criterion counts as not done.
        return c != null && c.isDone();
    }

    private static SoundEvent sound(String path) {
        // The events get the minecraft namespace, so they match vanilla sounds by path.
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path));
    }

    @Test
    void d4MugPlacedFacingDrunkInPlaceOrFromTheHandLeavesItsEmptyMug() {
        // With yaw 90 the player looks west, and the mug is placed facing WEST.
        w.player.setYRot(90);
        w.useOn(new ItemStack(item("red_warm_milk_mug")), ON.below(), Direction.UP);
        assertEquals(Direction.WEST, w.level.getBlockState(ON).getValue(ClayMugBlock.FACING));
        // Using the placed mug with an empty hand drinks it in place: it turns into the empty red
        // clay mug, keeps its facing and gives Comfort.
        w.useOn(ItemStack.EMPTY, ON, Direction.UP);
        BlockState empty = w.level.getBlockState(ON);
        assertEquals(item("red_clay_mug"), empty.getBlock().asItem());
        assertEquals(Direction.WEST, empty.getValue(ClayMugBlock.FACING));
        assertTrue(w.player.hasEffect(Ixtarex.COMFORT));

        w.player.removeEffect(Ixtarex.COMFORT);
        // From a stack of two, drinking one leaves one in hand and puts an empty blue mug into the
        // inventory. Drinking the last turns the hand itself into the empty mug.
        w.use(new ItemStack(item("blue_chocolate_mug"), 2));
        assertTrue(w.player.hasEffect(Ixtarex.COMFORT));
        assertEquals(1, w.player.getMainHandItem().getCount());
        assertTrue(w.player.getInventory().contains(new ItemStack(item("blue_clay_mug"))));
        w.use(w.player.getMainHandItem());
        assertEquals(item("blue_clay_mug"), w.player.getMainHandItem().getItem(), "the last one leaves the mug in hand");
        // Three drinks so far (one in place, two from the hand) give 3 under the MUG key.
        assertEquals(3, stat(CountedDrinkItem.MUG));
    }

    @Test
    void d5BottlesAndTheBucketAreDrunkAndCountedAndTheBucketPours() {
        // A chocolate bottle leaves a glass bottle in hand.
        w.use(new ItemStack(Ixtarex.CHOCOLATE_BOTTLE));
        assertEquals(Items.GLASS_BOTTLE, w.player.getMainHandItem().getItem());
        w.use(new ItemStack(Ixtarex.WARM_MILK_BOTTLE));
        // Poison and Speed are added and Comfort removed right before the bucket. The checks after
        // it then show the bucket clears Poison, keeps Speed and gives Comfort again.
        w.player.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0));
        w.player.addEffect(new MobEffectInstance(MobEffects.SPEED, 400, 0));
        w.player.removeEffect(Ixtarex.COMFORT);
        w.use(new ItemStack(Ixtarex.WARM_MILK_BUCKET));
        assertEquals(Items.BUCKET, w.player.getMainHandItem().getItem());
        assertTrue(w.player.hasEffect(Ixtarex.COMFORT));
        assertFalse(w.player.hasEffect(MobEffects.POISON));
        assertTrue(w.player.hasEffect(MobEffects.SPEED));
        // Each drink has its own counter, and each was drunk once.
        assertEquals(1, stat(CountedDrinkItem.CHOCOLATE_BOTTLE));
        assertEquals(1, stat(CountedDrinkItem.WARM_MILK_BOTTLE));
        assertEquals(1, stat(CountedDrinkItem.WARM_MILK_BUCKET));

        // Used on the top of the block below ON, the bucket pours a warm milk source into ON and
        // leaves an empty bucket in hand.
        w.useOn(new ItemStack(Ixtarex.WARM_MILK_BUCKET), ON.below(), Direction.UP);
        assertTrue(w.level.getFluidState(ON).isSource());
        assertInstanceOf(WarmMilkFluid.class, w.level.getFluidState(ON).getType());
        assertEquals(Items.BUCKET, w.player.getMainHandItem().getItem());

        ItemStack cocoa = new ItemStack(Items.COCOA_BEANS);
        // Cocoa beans in the four edge slots (2, 4, 6 and 8) around the warm milk bucket in the
        // centre make a hot chocolate bucket.
        AbstractContainerMenu table = w.craftingTable(ItemStack.EMPTY, cocoa, ItemStack.EMPTY,
                cocoa, new ItemStack(Ixtarex.WARM_MILK_BUCKET), cocoa, ItemStack.EMPTY, cocoa);
        table.clicked(0, 0, ClickType.PICKUP, w.player);
        assertEquals(Ixtarex.HOT_CHOCOLATE_BUCKET, table.getCarried().getItem());
        // Grid slots 1 to 9 are all empty after the take, so no empty bucket stays behind.
        assertTrue(table.slots.subList(1, 10).stream().noneMatch(Slot::hasItem), "the bucket goes into the result");
    }

    @Test
    void d6WarmMilkSpreadsIsSwumInSilentlyAwardsHotBathAndScaldsAfterTenSeconds() {
        // This list is the client sound manager's record, and only the entries added from before
        // onward are checked.
        List<SoundInstance> heard = Minecraft.getInstance().getSoundManager().played;
        int before = heard.size();
        w.tick(2); // the player has ticked, so stepping into a fluid splashes
        w.useOn(new ItemStack(Ixtarex.WARM_MILK_BUCKET), ON.below(), Direction.UP);
        // Nudges the player east so it moves in the milk.
        w.player.setDeltaMovement(0.05, 0, 0);
        w.tick(20);
        // Of all client sounds in these 20 ticks, only the bucket pour may appear.
        assertEquals(List.of("item.bucket.empty"), heard.subList(before, heard.size()).stream()
                .map(h -> h.getIdentifier().getPath()).toList(), "the pour is heard; no splash or swim, not even muffled");
        // One block east of the source the milk flows with amount 7, one below a full source's 8.
        FluidState side = w.level.getFluidState(ON.east());
        assertSame(Ixtarex.WARM_MILK_FLOWING, side.getType());
        assertEquals(7, side.getAmount());
        assertTrue(w.player.isInWater(), "swum in as water");
        // Being in the milk completes the swam criterion of ixtarex:hot_bath.
        assertTrue(criterion("hot_bath", "swam"));
        // No swim sound is recorded in the level either.
        assertTrue(w.level.sounds.stream().noneMatch(s -> s.sound().location().getPath().contains("swim")));

        // The player has been in the milk for about 20 ticks. 180 more bring that to 200, ten
        // seconds at 20 ticks a second, with no harm, and 2 ticks past that the scald comes.
        float full = w.player.getHealth();
        w.tick(180);
        assertEquals(full, w.player.getHealth(), "not scalded within 10 s");
        w.tick(2);
        assertTrue(w.player.getHealth() < full, "scalded after 10 s");
    }

    @Test
    void d6OnTheClientMilkSplashesMutesWaterSoundsAndCoversTheScreen() {
        // The level built with true serves as the client side here, recording its particles and
        // sounds.
        Level client = new Level(true);
        client.setBlock(ON, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        client.setBlock(ON.below(), Blocks.DIRT.defaultBlockState(), 3);
        // A stick dropped at y 66 falls into the milk at ON within 20 ticks. The splash makes 24
        // dust particles and no sound.
        ItemEntity dropped = new ItemEntity(client, 0.5, 66, 0.5, new ItemStack(Items.STICK));
        client.addFreshEntity(dropped);
        for (int i = 0; i < 20; i++) dropped.tick();
        assertEquals(24, client.particles.stream().filter(p -> p.particle() instanceof DustParticleOptions).count());
        assertTrue(client.sounds.isEmpty(), "no water splash or swim sound");

        w.level.setBlock(ON, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        SoundManager sounds = Minecraft.getInstance().getSoundManager();
        // A splash played in the level reaches the client; the underwater loop is the client's own.
        w.level.playSound(null, 0.5, 64, 0.5, sound("entity.player.splash"), SoundSource.PLAYERS, 1, 1);
        sounds.play(new SimpleSoundInstance(sound("ambient.underwater.loop"), SoundSource.NEUTRAL, 1, 1, RandomSource.create(), 0.5, 64, 0.5));
        // Of the last two client sounds, the splash came out as the honey block place sound at
        // volume 0.8, and the underwater loop at volume 0.
        List<SoundInstance> played = sounds.played.subList(sounds.played.size() - 2, sounds.played.size());
        assertEquals("block.honey_block.place", played.get(0).getIdentifier().getPath());
        assertEquals(0.8F, played.get(0).getVolume());
        assertEquals(0.0F, played.get(1).getVolume());

        // With milk only at ON the player's eyes are above it and the frame has no fill; milk one
        // block higher covers the eyes and brings the overlay fill.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).fills.isEmpty(), "eyes above the milk");
        w.level.setBlock(ON.above(), Ixtarex.WARM_MILK.defaultBlockState(), 3);
        GuiGraphicsExtractor frame = Minecraft.getInstance().extractFrame(0, 0);
        assertTrue(frame.fills.stream().anyMatch(f -> f.color() == 0xD0FFF8E6), "milk overlay");
    }

    @Test
    void d7ComfortStopsFreezingAndFireButNotLava() {
        w.use(new ItemStack(Ixtarex.WARM_MILK_BOTTLE));
        // 100 ticks of freezing and 5 seconds of fire are both cleared after one tick under
        // Comfort.
        w.player.setTicksFrozen(100);
        w.player.igniteForSeconds(5);
        w.tick(1);
        assertEquals(0, w.player.getTicksFrozen());
        assertFalse(w.player.isOnFire());
        float full = w.player.getHealth();
        var damage = w.level.damageSources();
        // hurtServer returns false because fire and freeze damage are refused, and health stays
        // full.
        assertFalse(w.player.hurtServer(w.level, damage.inFire(), 3));
        assertFalse(w.player.hurtServer(w.level, damage.freeze(), 3));
        assertEquals(full, w.player.getHealth());
        // Lava at ON still sets the player on fire and costs at least 4 health within one tick.
        w.level.setBlock(ON, Blocks.LAVA.defaultBlockState(), 3);
        w.tick(1);
        assertTrue(w.player.isOnFire());
        assertTrue(w.player.getHealth() <= full - 4);
    }

    @Test
    void theScaldClockRestartsOutsideTheMilkAndComfortDoesNotHelp() {
        w.level.setBlock(ON, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        w.player.addEffect(new MobEffectInstance(Ixtarex.COMFORT, 2000, 0));
        float full = w.player.getHealth();
        // The player spends 150 ticks in, 3 out at (5.5, 64, 5.5) and 150 back in: 300 ticks in
        // milk, but no run of 200, so no harm. 60 more make 210 in a row and scald despite
        // Comfort.
        w.tick(150);
        w.player.setPos(5.5, 64, 5.5);
        w.tick(3);
        w.player.setPos(0.5, 64, 0.5);
        w.tick(150);
        assertEquals(full, w.player.getHealth(), "a new bath after getting out");
        w.tick(60);
        assertTrue(w.player.getHealth() < full);
    }

    @Test
    void theBucketPoursOnlyWhereMilkCanStand() {
        w.level.setBlock(ON, Ixtarex.STOLIK.defaultBlockState(), 3);
        ItemStack bucket = new ItemStack(Ixtarex.WARM_MILK_BUCKET);
        w.useOn(bucket, ON.below(), Direction.UP);
        assertSame(Ixtarex.WARM_MILK_BUCKET, w.player.getMainHandItem().getItem(), "kept when blocked");
        BlockPos flowing = ON.east().east();
        w.level.setBlock(flowing.below(), Blocks.DIRT.defaultBlockState(), 3);
        w.level.setBlock(flowing, Ixtarex.WARM_MILK_FLOWING.getFlowing(5, false).createLegacyBlock(), 3);
        w.useOn(bucket, flowing, Direction.UP);
        assertTrue(w.level.getFluidState(flowing).isSource(), "poured into the flowing milk");
        assertTrue(w.level.getFluidState(flowing.above()).isEmpty());
    }

    @Test
    void onlyWaterSoundsAreMutedAndOnlyInMilk() {
        ItemEntity item = new ItemEntity(w.level, 0.5, 64, 0.5, new ItemStack(Items.STICK));
        // Of the four sounds, the level keeps the splash played before the milk existed and
        // swim.far. The splash and the player swim played in milk are dropped.
        item.playSound(sound("entity.generic.splash"), 1, 1);
        w.level.setBlock(ON, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        item.playSound(sound("entity.generic.splash"), 1, 1);
        item.playSound(sound("entity.player.swim"), 1, 1);
        item.playSound(sound("entity.generic.swim.far"), 1, 1);
        assertEquals(List.of("entity.generic.splash", "entity.generic.swim.far"),
                w.level.sounds.stream().map(s -> s.sound().location().getPath()).toList());

        SoundManager sounds = Minecraft.getInstance().getSoundManager();
        SoundInstance exit = new SimpleSoundInstance(sound("ambient.underwater.exit"), SoundSource.NEUTRAL, 1, 1, RandomSource.create(), 0.5, 64, 0.5);
        // Near milk the underwater exit sound plays at pitch 1.1; with the milk removed, the very
        // same instance is played unchanged.
        sounds.play(exit);
        assertEquals(1.1F, sounds.played.get(sounds.played.size() - 1).getPitch());
        w.level.setBlock(ON, Blocks.AIR.defaultBlockState(), 3);
        sounds.play(exit);
        assertSame(exit, sounds.played.get(sounds.played.size() - 1), "no milk near");
    }
}
