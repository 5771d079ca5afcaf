/*
 * Exercises the blanching pot, bamboo mat and mortar as a player would on a TestWorld: placing
 * blocks by using items on the ground block, opening menus with an empty hand, moving stacks with
 * shift-clicks, and ticking to drive work. useAt aims a click at a chosen point on a block's top,
 * so single spots on the mat can be addressed. shiftIn moves one inventory stack into whatever
 * menu is open. drops lists item entities without removing them, so later calls still include
 * earlier drops.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** C8 blanching pot, C9 bamboo mat, C10 mortar and pestle, used as a player uses them. */
class SpiceToolsTest {
    private final TestWorld w = new TestWorld();
    private final BlockPos ground = new BlockPos(3, 63, 3);
    /**
     * Items used on the top of ground place their block here.
     */
    private final BlockPos block = ground.above();

    /** Right-clicks the top of the block at pos at (x, z) inside it, with stack in the main hand. */
    private InteractionResult useAt(ItemStack stack, BlockPos pos, double x, double z) {
        w.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit sits a sixteenth above the block's floor at the given x and z fractions, so 0.1
        // and 0.9 address opposite corners and 0.5 the middle.
        Vec3 hit = new Vec3(pos.getX() + x, pos.getY() + 1 / 16.0, pos.getZ() + z);
        // Calls the game mode directly with an explicit hit result, so the exact hit point reaches
        // the block unchanged.
        return w.player.gameMode.useItemOn(w.player, w.level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, Direction.UP, pos, false));
    }

    /** Shift-clicks the player's stack of item into the open menu. */
    private void shiftIn(Item item) {
        AbstractContainerMenu menu = w.player.containerMenu;
        for (int i = 0; i < menu.slots.size(); i++) {
            // Only slots backed by the player's inventory qualify, so a matching stack already
            // inside the menu is never clicked back out. Only the first match is moved.
            if (menu.slots.get(i).container == w.player.getInventory() && menu.slots.get(i).getItem().is(item)) {
                menu.clicked(i, 0, ClickType.QUICK_MOVE, w.player);
                return;
            }
        }
        fail("no " + item + " in the inventory");
    }

    private List<Item> drops() {
        // Nothing is removed here, so a test that breaks blocks twice sees the first break's items
        // at the front of the list.
        return w.level.getEntitiesOfClass(ItemEntity.class).stream().map(e -> e.getItem().getItem()).toList();
    }

    @Test
    void blanchingPotFilledAndHeatedBlanchesPeppercorns() { // C8 (pot)
        // The magma block under the pot gives heat from the start, so blanching runs without
        // delay.
        w.level.setBlock(ground, Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        w.useOn(new ItemStack(PepperBlocks.BLANCHING_POT), ground, Direction.UP);
        w.useOn(new ItemStack(Items.WATER_BUCKET), block, Direction.UP);
        assertTrue(w.level.getBlockState(block).getValue(BlanchingPotBlock.FILLED));
        assertTrue(w.player.getMainHandItem().is(Items.BUCKET));

        w.player.getInventory().add(new ItemStack(PepperBlocks.GREEN_PEPPERCORNS, 8));
        w.useOn(ItemStack.EMPTY, block, Direction.UP);
        BlanchingPotMenu menu = (BlanchingPotMenu) w.player.containerMenu;
        assertInstanceOf(BlanchingPotScreen.class, Minecraft.getInstance().screen);
        shiftIn(PepperBlocks.GREEN_PEPPERCORNS);
        // A shift-click puts one peppercorn in each pot slot. Of the 8 added, 2 stay in the
        // inventory, so SLOTS is 6, the same six items the pot drops when broken.
        for (int i = 0; i < BlanchingPotBlockEntity.SLOTS; i++) assertEquals(1, menu.getSlot(i).getItem().getCount());
        assertEquals(2, w.player.getInventory().countItem(PepperBlocks.GREEN_PEPPERCORNS));

        w.tick(BlanchingPotBlockEntity.BLANCH_TICKS - 40);
        assertTrue(menu.heated());
        // Progress above BLANCH_TICKS - 80 after BLANCH_TICKS - 40 ticks means work began within
        // the first 40 ticks.
        assertTrue(menu.progress(0) > BlanchingPotBlockEntity.BLANCH_TICKS - 80);
        w.tick(40);
        for (int i = 0; i < BlanchingPotBlockEntity.SLOTS; i++) {
            assertTrue(menu.getSlot(i).getItem().is(PepperBlocks.BLANCHED_PEPPERCORNS));
        }
        w.player.closeContainer();
        w.player.gameMode.destroyBlock(block);
        // Six item entities in all after breaking the pot.
        assertEquals(6, drops().size());
    }

    @Test
    void bambooMatDriesClovesAndPepperUnderTheSky() { // C9
        w.useOn(new ItemStack(Ixtarex.BAMBOO_MAT), ground, Direction.UP);
        ItemStack heads = new ItemStack(CloveBlocks.CLOVE_HEAD, 2);
        // One of the two heads goes onto the corner at index 0.
        useAt(heads, block, 0.1, 0.1);
        assertEquals(1, heads.getCount());
        BambooMatBlockEntity mat = (BambooMatBlockEntity) w.level.getBlockEntity(block);
        assertEquals(BambooMatBlockEntity.WET, mat.cloveKind(0));

        w.tick(BambooMatBlockEntity.CLOVE_DRY_TICKS + 20);
        assertEquals(BambooMatBlockEntity.DRY, mat.cloveKind(0));
        // A dried clove cannot be taken by an empty hand, so PASS comes back. A bowl used on the
        // middle collects it as cloves.
        assertEquals(InteractionResult.PASS, useAt(ItemStack.EMPTY, block, 0.1, 0.1));
        ItemStack bowl = new ItemStack(Items.BOWL);
        useAt(bowl, block, 0.5, 0.5);
        assertTrue(bowl.isEmpty());
        assertEquals(1, w.player.getInventory().countItem(CloveBlocks.CLOVES));

        // Blanched pepper in two corners: one taken back by hand, the other dropped when broken.
        useAt(new ItemStack(PepperBlocks.BLANCHED_PEPPERCORNS), block, 0.9, 0.9);
        useAt(new ItemStack(PepperBlocks.BLANCHED_PEPPERCORNS), block, 0.1, 0.9);
        // Taking the (0.9, 0.9) corner back leaves only the (0.1, 0.9) one to dry and drop.
        useAt(ItemStack.EMPTY, block, 0.9, 0.9);
        assertEquals(1, w.player.getInventory().countItem(PepperBlocks.BLANCHED_PEPPERCORNS));
        w.tick(BambooMatBlockEntity.PEPPER_DRY_TICKS + 20);
        w.player.gameMode.destroyBlock(block);
        // Once dried, the remaining corner drops black peppercorns before the mat itself.
        assertEquals(List.of(PepperBlocks.BLACK_PEPPERCORNS, Ixtarex.BAMBOO_MAT.asItem()), drops());
    }

    @Test
    void mortarGrindsWithThePestleWhichWearsOut() { // C10
        w.useOn(new ItemStack(Ixtarex.MORTAR), ground, Direction.UP);
        // The empty-hand use opens the mortar menu; the items added next are moved into it by
        // shiftIn.
        w.useOn(ItemStack.EMPTY, block, Direction.UP);
        w.player.getInventory().add(new ItemStack(KardamonBlocks.KARDAMON_WYSUSZONY, 2));
        w.player.getInventory().add(new ItemStack(Items.BOWL, 2));
        assertInstanceOf(MortarMenu.class, w.player.containerMenu);
        assertInstanceOf(MortarScreen.class, Minecraft.getInstance().screen);
        shiftIn(KardamonBlocks.KARDAMON_WYSUSZONY);
        shiftIn(Items.BOWL);
        assertEquals(1, w.player.containerMenu.getSlot(1).getItem().getCount());
        w.player.closeContainer();

        // The pestle's tenth use grinds and breaks it.
        ItemStack pestle = new ItemStack(Ixtarex.PESTLE);
        // Damage 9 makes this use the tenth, which grinds and then breaks the pestle, leaving the
        // stack empty.
        pestle.setDamageValue(9);
        w.useOn(pestle, block, Direction.UP);
        assertTrue(pestle.isEmpty());
        // Broken by hand: the contents fall out, the mortar itself only for a pickaxe.
        w.player.gameMode.destroyBlock(block);
        assertEquals(List.of(KardamonBlocks.KARDAMON_WYSUSZONY, KardamonBlocks.KARDAMON_W_MISECZCE), drops());
        w.useOn(new ItemStack(Ixtarex.MORTAR), ground, Direction.UP);
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_PICKAXE));
        w.player.gameMode.destroyBlock(block);
        // drops() also keeps the first break's two items, so the mortar dropped by the pickaxe is
        // at index 2.
        assertEquals(Ixtarex.MORTAR.asItem(), drops().get(2));
    }

    @Test
    void sneakingPlacesTheCardamomBowlOnThePotInsteadOfOpeningIt() {
        w.level.setBlock(block, PepperBlocks.BLANCHING_POT.defaultBlockState(), 3);
        w.player.setShiftKeyDown(true);
        // With shift held, using the bowl on the pot places the _3 bowl block on top.
        w.useOn(new ItemStack(KardamonBlocks.KARDAMON_W_MISECZCE), block, Direction.UP);
        assertTrue(w.level.getBlockState(block.above()).is(KardamonBlocks.KARDAMON_BOWL_BLOCK_3));
        // The open menu is still the player's own inventory menu, so the pot was not opened.
        assertSame(w.player.inventoryMenu, w.player.containerMenu);
    }

    @Test
    void potPausesWithoutHeatOrWaterAndForgetsATakenPeppercorn() {
        // An unlit campfire sits under the pot, so at first it has water and a peppercorn but no
        // heat.
        w.level.setBlock(ground, Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false), 3);
        w.level.setBlock(block, PepperBlocks.BLANCHING_POT.defaultBlockState(), 3);
        w.useOn(new ItemStack(Items.WATER_BUCKET), block, Direction.UP);
        w.useOn(ItemStack.EMPTY, block, Direction.UP);
        BlanchingPotMenu menu = (BlanchingPotMenu) w.player.containerMenu;
        w.player.getInventory().add(new ItemStack(PepperBlocks.GREEN_PEPPERCORNS));
        shiftIn(PepperBlocks.GREEN_PEPPERCORNS);
        w.tick(100);
        assertEquals(0, menu.progress(0));
        // With no heat, progress stays 0 and the screen shows the no-heat message.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).allText().contains("No heat below"));

        w.level.setBlock(ground, Blocks.CAMPFIRE.defaultBlockState(), 3);
        w.tick(100);
        assertEquals(100, menu.progress(0));
        // 100 ticks are 5 s at 20 ticks a second, the gap between 9:55 and 10:00 in the timer
        // shown.
        assertTrue(Minecraft.getInstance().extractFrame(0, 0).allText().contains("9:55"));
        // An empty bucket takes the water back. Progress then holds at 100 instead of resetting.
        w.useOn(new ItemStack(Items.BUCKET), block, Direction.UP);
        assertTrue(w.player.getMainHandItem().is(Items.WATER_BUCKET));
        w.tick(100);
        assertEquals(100, menu.progress(0));

        // Picking the peppercorn out of slot 0 onto the cursor resets its progress to 0 within 20
        // ticks.
        menu.clicked(0, 0, ClickType.PICKUP, w.player);
        w.tick(20);
        assertEquals(0, menu.progress(0));
    }

    @Test
    void matRotsInRainKeepsProgressInShadeAndDriesOneSpiceAtATime() {
        w.useOn(new ItemStack(Ixtarex.BAMBOO_MAT), ground, Direction.UP);
        BambooMatBlockEntity mat = (BambooMatBlockEntity) w.level.getBlockEntity(block);
        useAt(new ItemStack(KardamonBlocks.KARDAMON_MALABARSKI), block, 0.1, 0.1);
        ItemStack head = new ItemStack(CloveBlocks.CLOVE_HEAD);
        // With a pod already on the mat, a clove head is refused with FAIL and the stack keeps its
        // item.
        assertEquals(InteractionResult.FAIL, useAt(head, block, 0.9, 0.9));
        assertEquals(1, head.getCount());

        // Half dried, then a roof: no progress and no rot; the sky again finishes it.
        w.tick(1800);
        BlockPos roof = block.above(2);
        // The roof two above the mat blocks the sky while rain is on; during those 3600 ticks
        // neither drying nor rot advances.
        w.level.setBlock(roof, Blocks.STONE.defaultBlockState(), 3);
        w.level.setRainLevel(1);
        w.tick(3600);
        assertEquals(BambooMatBlockEntity.KARD_WET, mat.cloveKind(0));
        w.level.removeBlock(roof, false);
        w.level.setRainLevel(0);
        // 1800 ticks before the roof and 1820 after make 3620 ticks under open sky, enough to dry
        // the pod, so the roofed ticks count for neither.
        w.tick(1820);
        assertEquals(BambooMatBlockEntity.KARD_DRY, mat.cloveKind(0));

        // More than a minute of unbroken rain rots what is wet.
        useAt(new ItemStack(KardamonBlocks.KARDAMON_MALABARSKI), block, 0.9, 0.9);
        w.level.setRainLevel(1);
        w.tick(BambooMatBlockEntity.ROT_TICKS);
        assertEquals(BambooMatBlockEntity.KARD_WET, mat.cloveKind(3));
        w.tick(40);
        assertEquals(BambooMatBlockEntity.KARD_ROTTEN, mat.cloveKind(3));
        // An empty hand can take a rotten pod, which comes back as the rotten item.
        useAt(ItemStack.EMPTY, block, 0.9, 0.9);
        assertEquals(1, w.player.getInventory().countItem(KardamonBlocks.KARDAMON_ZGNILY));
    }
}
