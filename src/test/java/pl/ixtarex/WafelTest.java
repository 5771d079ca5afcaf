/*
 * Exercises the wafel, kremowka and knife content in a TestWorld. It covers eating wafels, placing
 * a wafer block and rebuilding it into a big kremowka, and the golden wafel's one-time rescue from
 * death. It also covers carving pumpkin kremowki with knives at a crafting table, the knife
 * stand's sockets, golem part placement and the smithing upgrade of the iron knife. JUnit makes a
 * new instance per test by default, so each test starts with its own world in w. The helpers
 * clickTop, knife, carve and take wrap the repeated steps. FLOOR is the position clicked from
 * above, and ON the one above it, where placed blocks appear.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

public class WafelTest {
    private final TestWorld w = new TestWorld();
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    private static final BlockPos ON = FLOOR.above();

    /** Right-clicks the top of the block at pos at x offset dx (0 to 1) with the stack in the main hand. */
    private InteractionResult clickTop(ItemStack stack, BlockPos pos, double dx) {
        w.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit point is on the top face (y + 1) at mid-depth in z, and dx picks the spot across
        // x. The knife stand uses that spot when taking knives back: in k9, 0.1 returned the iron
        // knife while 0.9 gave PASS.
        Vec3 hit = new Vec3(pos.getX() + dx, pos.getY() + 1, pos.getZ() + 0.5);
        // The InteractionResult is returned so k9 can check the PASS of a click on an empty
        // socket.
        return w.player.gameMode.useItemOn(w.player, w.level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, Direction.UP, pos, false));
    }

    @Test
    void k6WafelsAreEatenPlacedAndRebuiltIntoABigKremowka() {
        // Starting from an empty food bar makes the wafel's nutrition readable directly: one wafel
        // brings the level from 0 to 2.
        w.player.getFoodData().setFoodLevel(0);
        w.use(new ItemStack(Ixtarex.WAFEL));
        assertEquals(2, w.player.getFoodData().getFoodLevel());
        // The chocolate wafel is checked only by the Speed effect it leaves.
        w.use(new ItemStack(Ixtarex.CHOCOLATE_WAFEL));
        assertTrue(w.player.hasEffect(MobEffects.SPEED));
        ItemStack wafel = new ItemStack(Ixtarex.WAFEL);
        // Clicking the floor's top face places the wafel as a wafer block in ON and uses up the
        // one-item stack.
        w.useOn(wafel, FLOOR, Direction.UP);
        assertTrue(w.level.getBlockState(ON).is(Ixtarex.WAFER_BLOCK));
        assertTrue(wafel.isEmpty());
        // A plain kremowka used on the wafer block rebuilds it into a big kremowka with 3 bites
        // and CHOCOLATE false; the test onlyThePlainWafel… shows a chocolate kremowka does not.
        w.useOn(new ItemStack(Ixtarex.KREMOWKA), ON, Direction.UP);
        BlockState big = w.level.getBlockState(ON);
        assertTrue(big.is(Ixtarex.BIG_KREMOWKA));
        assertEquals(3, big.getValue(BigKremowkaBlock.BITES));
        assertFalse(big.getValue(BigKremowkaBlock.CHOCOLATE));
    }

    @Test
    void k7GoldenWafelSavesFromDeathOnce() {
        // The wafel saves only when held: here it is in the off hand, and
        // goldenWafelDoesNotSaveFromTheVoidNorWhenNotHeld shows that a stack elsewhere in the
        // inventory does not.
        w.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        // Food is set to 3 so the later check of 20 shows the rescue fills the food bar.
        w.player.getFoodData().setFoodLevel(3);
        // 100 damage is far beyond full health, so only the wafel keeps the player alive, at
        // exactly 1 health.
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertFalse(w.player.dead);
        assertEquals(1.0f, w.player.getHealth());
        assertTrue(w.player.getOffhandItem().isEmpty());
        assertTrue(w.player.hasEffect(MobEffects.REGENERATION) && w.player.hasEffect(MobEffects.ABSORPTION)
                && w.player.hasEffect(MobEffects.FIRE_RESISTANCE) && w.player.hasEffect(Ixtarex.PAPIESTWO));
        assertEquals(20, w.player.getFoodData().getFoodLevel());
        // The player's itemActivations list gets exactly one entry, and it is the golden wafel.
        assertEquals(1, w.player.itemActivations.size());
        assertTrue(w.player.itemActivations.get(0).is(Ixtarex.GOLDEN_WAFEL));
        // The rescue is counted under golden_wafel_uses in the mod's stats and completes the used
        // criterion of ixtarex:wafelmortal.
        assertEquals(1, IxtarexStats.all(w.player).get("golden_wafel_uses"));
        var wafelmortal = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", "wafelmortal"));
        assertTrue(w.player.getAdvancements().getOrStartProgress(wafelmortal).getCriterion("used").isDone());
        // The absorption the rescue gave would soak part of the second hit, so it is cleared; with
        // the wafel spent from the off hand, the next 100 damage kills.
        w.player.setAbsorptionAmount(0);
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertTrue(w.player.dead);
    }

    /**
     * Builds a knife stack with one enchantment at the given level, looked up in the level's
     * enchantment registry; getOrThrow fails the test if the key is not registered.
     */
    private ItemStack knife(Item item, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack knife = new ItemStack(item);
        var holder = w.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantment);
        // ItemEnchantments values are immutable, so the enchantment is set on a mutable copy of
        // EMPTY and frozen with toImmutable before it becomes the stack's ENCHANTMENTS component.
        var ench = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ench.set(holder, level);
        knife.set(DataComponents.ENCHANTMENTS, ench.toImmutable());
        return knife;
    }

    /** Lays the knife in the centre of a crafting table's grid and the pumpkin kremowki below it. */
    private AbstractContainerMenu carve(ItemStack knife, int cakes) {
        // As the tests read them back, the fifth stack (the knife) sits in menu slot 5, the grid's
        // centre, and the eighth (the cakes) in slot 8 below it, with the result in slot 0. A
        // count of 0 gives an empty stack, leaving slot 8 to be filled later with w.put(8, …).
        return w.craftingTable(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, knife,
                ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA, cakes));
    }

    /** Takes the table's result with a click and clears the cursor; returns what was taken. */
    private ItemStack take(AbstractContainerMenu table) {
        // A PICKUP click on slot 0 takes the crafted result onto the cursor, which is when the
        // cake is used and the knife wears.
        table.clicked(0, 0, ClickType.PICKUP, w.player);
        ItemStack taken = table.getCarried();
        // Emptying the cursor lets the next take succeed even when the next result differs, as
        // golden and carved kremowki do in the ultimate-knife loop.
        table.setCarried(ItemStack.EMPTY);
        return taken;
    }

    @Test
    void k8KnifeCarvesPumpkinKremowkaAndWears() {
        AbstractContainerMenu table = carve(new ItemStack(Ixtarex.IRON_KNIFE), 3);
        // QUICK_MOVE on the result crafts into the inventory until the grid runs out: 3 cakes give
        // 3 carved kremowki, and the iron knife takes 1 damage per cake, 3 in all, while staying
        // in slot 5.
        table.clicked(0, 0, ClickType.QUICK_MOVE, w.player);
        assertEquals(3, w.player.getInventory().countItem(Ixtarex.CARVED_PUMPKIN_KREMOWKA), "shift-click carves every cake");
        assertEquals(3, table.getSlot(5).getItem().getDamageValue(), "the knife stays in the grid, worn");
        assertFalse(table.getSlot(8).hasItem());
        // A diamond knife enchanted with Lantering carves a lantern pumpkin kremowka instead.
        assertTrue(take(carve(knife(Ixtarex.DIAMOND_KNIFE, Ixtarex.LANTERING, 1), 1)).is(Ixtarex.LANTERN_PUMPKIN_KREMOWKA));
        // The ultimate knife is checked over 500 single takes: the golden count must be 61 to 139,
        // a share around a fifth that leaves room for chance. Its damage must stay 0 throughout.
        table = carve(new ItemStack(Ixtarex.ULTIMATE_KNIFE), 0);
        int golden = 0;
        for (int round = 0; round < 10; round++) {
            // Each round refills slot 8 with 50 cakes, and the 50 takes that follow use exactly
            // those.
            w.put(8, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA, 50));
            for (int i = 0; i < 50; i++) if (take(table).is(Ixtarex.GOLDEN_KREMOWKA)) golden++;
        }
        assertTrue(golden > 60 && golden < 140, golden + " golden of 500");
        assertEquals(0, table.getSlot(5).getItem().getDamageValue());
        // With Unbreaking III, 8 rounds of 50 quick-moved cakes are 400 cuts, and the wear must
        // land between 61 and 139, well under one point per cut.
        table = carve(knife(Ixtarex.NETHERITE_KNIFE, Enchantments.UNBREAKING, 3), 0);
        for (int round = 0; round < 8; round++) {
            w.put(8, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA, 50));
            table.clicked(0, 0, ClickType.QUICK_MOVE, w.player);
        }
        int worn = table.getSlot(5).getItem().getDamageValue();
        assertTrue(worn > 60 && worn < 140, worn + " worn of 400");
    }

    @Test
    void k9KnifeStandHoldsKnivesInTheirSocketsAndDropsThem() {
        // The stand is placed on top of the floor, so it stands at ON.
        w.useOn(new ItemStack(Ixtarex.KNIFE_STAND), FLOOR, Direction.UP);
        ItemStack iron = new ItemStack(Ixtarex.IRON_KNIFE);
        // Clicked at the same 0.5 spot, the iron and the diamond knife each go into their own
        // socket.
        clickTop(iron, ON, 0.5);
        assertTrue(iron.isEmpty());
        assertTrue(w.level.getBlockState(ON).getValue(KnifeStandBlock.IRON));
        clickTop(new ItemStack(Ixtarex.DIAMOND_KNIFE), ON, 0.5);
        // With an empty hand the click point picks the socket: at 0.9 nothing is taken and the
        // click passes, at 0.1 the iron knife comes back into the inventory.
        assertEquals(InteractionResult.PASS, clickTop(ItemStack.EMPTY, ON, 0.9));
        clickTop(ItemStack.EMPTY, ON, 0.1);
        assertFalse(w.level.getBlockState(ON).getValue(KnifeStandBlock.IRON));
        assertEquals(1, w.player.getInventory().countItem(Ixtarex.IRON_KNIFE));
        // Breaking the stand drops the knife still in it as an item entity, and exactly one
        // diamond knife must be found.
        w.player.gameMode.destroyBlock(ON);
        assertEquals(1, w.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> e.getItem().is(Ixtarex.DIAMOND_KNIFE)).count());
    }

    @Test
    void k10GolemPartsFaceThePlayerAndTakeNoseAndArms() {
        // With yaw 180 the player looks north, and the placed parts face back SOUTH toward the
        // player.
        w.player.setYRot(180); // looks north
        w.useOn(new ItemStack(KremowkaGolemParts.HEAD), FLOOR, Direction.UP);
        // The torso goes one block east, so it ends up at ON.east() for the arm checks.
        w.useOn(new ItemStack(KremowkaGolemParts.TORSO), FLOOR.east(), Direction.UP);
        assertEquals(Direction.SOUTH, w.level.getBlockState(ON).getValue(GolemPartBlock.FACING));
        ItemStack nose = new ItemStack(KremowkaGolemParts.NOSE, 2);
        // The nose is used on the head's north face. A second use finds HAS_NOSE already set and
        // leaves one nose in the stack.
        w.useOn(nose, ON, Direction.NORTH);
        assertTrue(w.level.getBlockState(ON).getValue(GolemHeadBlock.HAS_NOSE));
        w.useOn(nose, ON, Direction.NORTH);
        assertEquals(1, nose.getCount());
        // Both arms are used on the torso's top, and each sets its own property.
        w.useOn(new ItemStack(KremowkaGolemParts.LEFT_ARM), ON.east(), Direction.UP);
        w.useOn(new ItemStack(KremowkaGolemParts.RIGHT_ARM), ON.east(), Direction.UP);
        BlockState torso = w.level.getBlockState(ON.east());
        assertTrue(torso.getValue(GolemTorsoBlock.LEFT_ARM) && torso.getValue(GolemTorsoBlock.RIGHT_ARM));
    }

    @Test
    void onlyThePlainWafelIsPlacedOnTopAndOnlyAPlainKremowkaRebuilds() {
        ItemStack chocolate = new ItemStack(Ixtarex.CHOCOLATE_WAFEL);
        // Neither a chocolate wafel on top nor a plain wafel on the north side places a wafer
        // block, and both stacks keep their one item.
        w.useOn(chocolate, FLOOR, Direction.UP);
        ItemStack wafel = new ItemStack(Ixtarex.WAFEL);
        w.useOn(wafel, FLOOR, Direction.NORTH);
        // All blocks are searched, since a side placement would land somewhere other than ON.
        assertFalse(w.level.getBlocks().values().stream().anyMatch(s -> s.is(Ixtarex.WAFER_BLOCK)));
        assertEquals(2, chocolate.getCount() + wafel.getCount());
        // A plain wafel on top does place; a chocolate kremowka used on it leaves the wafer block
        // as it is and is not spent.
        w.useOn(wafel, FLOOR, Direction.UP);
        ItemStack other = new ItemStack(Ixtarex.CHOCOLATE_KREMOWKA);
        w.useOn(other, ON, Direction.UP);
        assertTrue(w.level.getBlockState(ON).is(Ixtarex.WAFER_BLOCK));
        assertEquals(1, other.getCount());
    }

    @Test
    void goldenWafelDoesNotSaveFromTheVoidNorWhenNotHeld() {
        // The wafel sits in inventory slot 5, not in a hand, and the player dies.
        w.player.getInventory().setItem(5, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertTrue(w.player.dead);
        // A second TestWorld gives a fresh, living player for the void case.
        TestWorld v = new TestWorld();
        v.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        // Damage from falling out of the world is not prevented even with the wafel in the main
        // hand: the player dies, the stack is kept and no activation is recorded.
        v.player.hurtServer(v.level, v.level.damageSources().fellOutOfWorld(), 100);
        assertTrue(v.player.dead);
        assertFalse(v.player.getMainHandItem().isEmpty());
        assertTrue(v.player.itemActivations.isEmpty());
    }

    @Test
    void knifeStandRefusesOtherItemsAndTakenSockets() {
        w.useOn(new ItemStack(Ixtarex.KNIFE_STAND), FLOOR, Direction.UP);
        // Once the first netherite knife fills its socket, a second netherite knife and an
        // ultimate knife are both refused and keep their counts; only the NETHERITE socket is set.
        clickTop(new ItemStack(Ixtarex.NETHERITE_KNIFE), ON, 0.5);
        ItemStack second = new ItemStack(Ixtarex.NETHERITE_KNIFE);
        clickTop(second, ON, 0.5);
        ItemStack ultimate = new ItemStack(Ixtarex.ULTIMATE_KNIFE);
        clickTop(ultimate, ON, 0.5);
        assertEquals(1, second.getCount());
        assertEquals(1, ultimate.getCount());
        BlockState stand = w.level.getBlockState(ON);
        assertTrue(stand.getValue(KnifeStandBlock.NETHERITE));
        assertFalse(stand.getValue(KnifeStandBlock.IRON) || stand.getValue(KnifeStandBlock.DIAMOND));
    }

    @Test
    void carvingNeedsExactlyOneKnifeAndOneCakeAndAWornOutKnifeBreaks() {
        AbstractContainerMenu table = carve(new ItemStack(Ixtarex.IRON_KNIFE), 1);
        // A second cake in grid slot 1 leaves no result, and putting a second knife in that slot
        // instead leaves none either.
        w.put(1, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA));
        assertFalse(table.getSlot(0).hasItem(), "two cakes");
        w.put(1, new ItemStack(Ixtarex.DIAMOND_KNIFE));
        assertFalse(table.getSlot(0).hasItem(), "two knives");
        ItemStack worn = new ItemStack(Ixtarex.IRON_KNIFE);
        // Damage one below the maximum leaves one use: the cut still gives a carved kremowka, and
        // the knife breaks, emptying slot 5.
        worn.setDamageValue(worn.getMaxDamage() - 1);
        table = carve(worn, 1);
        assertTrue(take(table).is(Ixtarex.CARVED_PUMPKIN_KREMOWKA));
        assertFalse(table.getSlot(5).hasItem(), "the worn-out knife breaks");
    }

    @Test
    void smithingTableUpgradesTheIronKnifeToDiamondKeepingItsEnchantments() {
        // The smithing table is set straight into the level; using it with an empty hand opens its
        // menu as the player's containerMenu.
        BlockPos smithing = new BlockPos(2, 64, 0);
        w.level.setBlock(smithing, Blocks.SMITHING_TABLE.defaultBlockState(), 3);
        w.useOn(ItemStack.EMPTY, smithing, Direction.UP);
        ItemStack iron = knife(Ixtarex.IRON_KNIFE, Enchantments.UNBREAKING, 3);
        // The iron knife goes in slot 1 and the two diamonds in slot 2, with no template in slot
        // 0; slot 3 holds the result.
        w.put(1, iron);
        w.put(2, new ItemStack(Items.DIAMOND, 2));
        AbstractContainerMenu menu = w.player.containerMenu;
        // Taking the result keeps the enchantments and spends the knife and one of the two
        // diamonds. It also counts the diamond knife once in the player's crafted stats.
        menu.clicked(3, 0, ClickType.PICKUP, w.player);
        assertTrue(menu.getCarried().is(Ixtarex.DIAMOND_KNIFE));
        assertEquals(iron.get(DataComponents.ENCHANTMENTS), menu.getCarried().get(DataComponents.ENCHANTMENTS));
        assertFalse(menu.getSlot(1).hasItem());
        assertEquals(1, menu.getSlot(2).getItem().getCount());
        assertEquals(1, w.player.getStats().getValue(Stats.ITEM_CRAFTED.get(Ixtarex.DIAMOND_KNIFE)));
    }
}
