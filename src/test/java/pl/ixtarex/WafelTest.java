package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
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
        Vec3 hit = new Vec3(pos.getX() + dx, pos.getY() + 1, pos.getZ() + 0.5);
        return w.player.gameMode.useItemOn(w.player, w.level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(hit, Direction.UP, pos, false));
    }

    @Test
    void k6WafelsAreEatenPlacedAndRebuiltIntoABigKremowka() {
        w.player.getFoodData().setFoodLevel(0);
        w.use(new ItemStack(Ixtarex.WAFEL));
        assertEquals(2, w.player.getFoodData().getFoodLevel());
        w.use(new ItemStack(Ixtarex.CHOCOLATE_WAFEL));
        assertTrue(w.player.hasEffect(MobEffects.SPEED));
        ItemStack wafel = new ItemStack(Ixtarex.WAFEL);
        w.useOn(wafel, FLOOR, Direction.UP);
        assertTrue(w.level.getBlockState(ON).is(Ixtarex.WAFER_BLOCK));
        assertTrue(wafel.isEmpty());
        w.useOn(new ItemStack(Ixtarex.KREMOWKA), ON, Direction.UP);
        BlockState big = w.level.getBlockState(ON);
        assertTrue(big.is(Ixtarex.BIG_KREMOWKA));
        assertEquals(3, big.getValue(BigKremowkaBlock.BITES));
        assertFalse(big.getValue(BigKremowkaBlock.CHOCOLATE));
    }

    @Test
    void k7GoldenWafelSavesFromDeathOnce() {
        w.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        w.player.getFoodData().setFoodLevel(3);
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertFalse(w.player.dead);
        assertEquals(1.0f, w.player.getHealth());
        assertTrue(w.player.getOffhandItem().isEmpty());
        assertTrue(w.player.hasEffect(MobEffects.REGENERATION) && w.player.hasEffect(MobEffects.ABSORPTION)
                && w.player.hasEffect(MobEffects.FIRE_RESISTANCE) && w.player.hasEffect(Ixtarex.PAPIESTWO));
        assertEquals(20, w.player.getFoodData().getFoodLevel());
        assertEquals(1, w.player.itemActivations.size());
        assertTrue(w.player.itemActivations.get(0).is(Ixtarex.GOLDEN_WAFEL));
        assertEquals(1, IxtarexStats.all(w.player).get("golden_wafel_uses"));
        var wafelmortal = w.server.getAdvancements().get(Identifier.fromNamespaceAndPath("ixtarex", "wafelmortal"));
        assertTrue(w.player.getAdvancements().getOrStartProgress(wafelmortal).getCriterion("used").isDone());
        w.player.setAbsorptionAmount(0);
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertTrue(w.player.dead);
    }

    private ItemStack knife(Item item, ResourceKey<Enchantment> enchantment, int level) {
        ItemStack knife = new ItemStack(item);
        var holder = w.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantment);
        var ench = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ench.set(holder, level);
        knife.set(DataComponents.ENCHANTMENTS, ench.toImmutable());
        return knife;
    }

    /** Puts the knife and a pumpkin kremowka in a 3x3 grid and crafts it the way the grid looks it up. */
    private CraftingInput grid(ItemStack knife) {
        List<ItemStack> items = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        items.set(4, knife);
        items.set(7, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA));
        return CraftingInput.of(3, 3, items);
    }

    @Test
    void k8KnifeCarvesPumpkinKremowkaAndWears() {
        CraftingInput in = grid(new ItemStack(Ixtarex.IRON_KNIFE));
        CustomRecipe carve = RecipeManager.getRecipeFor(in, w.level).orElseThrow();
        assertTrue(carve.assemble(in).is(Ixtarex.CARVED_PUMPKIN_KREMOWKA));
        var left = carve.getRemainingItems(in);
        assertEquals(1, left.get(4).getDamageValue());
        assertTrue(left.get(7).isEmpty());
        CraftingInput lantern = grid(knife(Ixtarex.DIAMOND_KNIFE, Ixtarex.LANTERING, 1));
        assertTrue(carve.assemble(lantern).is(Ixtarex.LANTERN_PUMPKIN_KREMOWKA));
        CraftingInput ultimate = grid(new ItemStack(Ixtarex.ULTIMATE_KNIFE));
        int golden = 0;
        for (int i = 0; i < 500; i++) if (carve.assemble(ultimate).is(Ixtarex.GOLDEN_KREMOWKA)) golden++;
        assertTrue(golden > 60 && golden < 140, golden + " golden of 500");
        assertEquals(0, carve.getRemainingItems(ultimate).get(4).getDamageValue());
        CraftingInput unbreaking = grid(knife(Ixtarex.IRON_KNIFE, Enchantments.UNBREAKING, 3));
        int worn = 0;
        for (int i = 0; i < 400; i++) worn += carve.getRemainingItems(unbreaking).get(4).getDamageValue();
        assertTrue(worn > 60 && worn < 140, worn + " worn of 400");
    }

    @Test
    void k9KnifeStandHoldsKnivesInTheirSocketsAndDropsThem() {
        w.useOn(new ItemStack(Ixtarex.KNIFE_STAND), FLOOR, Direction.UP);
        ItemStack iron = new ItemStack(Ixtarex.IRON_KNIFE);
        clickTop(iron, ON, 0.5);
        assertTrue(iron.isEmpty());
        assertTrue(w.level.getBlockState(ON).getValue(KnifeStandBlock.IRON));
        clickTop(new ItemStack(Ixtarex.DIAMOND_KNIFE), ON, 0.5);
        assertEquals(InteractionResult.PASS, clickTop(ItemStack.EMPTY, ON, 0.9));
        clickTop(ItemStack.EMPTY, ON, 0.1);
        assertFalse(w.level.getBlockState(ON).getValue(KnifeStandBlock.IRON));
        assertEquals(1, w.player.getInventory().countItem(Ixtarex.IRON_KNIFE));
        w.player.gameMode.destroyBlock(ON);
        assertEquals(1, w.level.getEntitiesOfClass(ItemEntity.class).stream()
                .filter(e -> e.getItem().is(Ixtarex.DIAMOND_KNIFE)).count());
    }

    @Test
    void k10GolemPartsFaceThePlayerAndTakeNoseAndArms() {
        w.player.setYRot(180); // looks north
        w.useOn(new ItemStack(KremowkaGolemParts.HEAD), FLOOR, Direction.UP);
        w.useOn(new ItemStack(KremowkaGolemParts.TORSO), FLOOR.east(), Direction.UP);
        assertEquals(Direction.SOUTH, w.level.getBlockState(ON).getValue(GolemPartBlock.FACING));
        ItemStack nose = new ItemStack(KremowkaGolemParts.NOSE, 2);
        w.useOn(nose, ON, Direction.NORTH);
        assertTrue(w.level.getBlockState(ON).getValue(GolemHeadBlock.HAS_NOSE));
        w.useOn(nose, ON, Direction.NORTH);
        assertEquals(1, nose.getCount());
        w.useOn(new ItemStack(KremowkaGolemParts.LEFT_ARM), ON.east(), Direction.UP);
        w.useOn(new ItemStack(KremowkaGolemParts.RIGHT_ARM), ON.east(), Direction.UP);
        BlockState torso = w.level.getBlockState(ON.east());
        assertTrue(torso.getValue(GolemTorsoBlock.LEFT_ARM) && torso.getValue(GolemTorsoBlock.RIGHT_ARM));
    }

    @Test
    void onlyThePlainWafelIsPlacedOnTopAndOnlyAPlainKremowkaRebuilds() {
        ItemStack chocolate = new ItemStack(Ixtarex.CHOCOLATE_WAFEL);
        w.useOn(chocolate, FLOOR, Direction.UP);
        ItemStack wafel = new ItemStack(Ixtarex.WAFEL);
        w.useOn(wafel, FLOOR, Direction.NORTH);
        assertFalse(w.level.getBlocks().values().stream().anyMatch(s -> s.is(Ixtarex.WAFER_BLOCK)));
        assertEquals(2, chocolate.getCount() + wafel.getCount());
        w.useOn(wafel, FLOOR, Direction.UP);
        ItemStack other = new ItemStack(Ixtarex.CHOCOLATE_KREMOWKA);
        w.useOn(other, ON, Direction.UP);
        assertTrue(w.level.getBlockState(ON).is(Ixtarex.WAFER_BLOCK));
        assertEquals(1, other.getCount());
    }

    @Test
    void goldenWafelDoesNotSaveFromTheVoidNorWhenNotHeld() {
        w.player.getInventory().setItem(5, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        w.player.hurtServer(w.level, w.level.damageSources().generic(), 100);
        assertTrue(w.player.dead);
        TestWorld v = new TestWorld();
        v.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Ixtarex.GOLDEN_WAFEL));
        v.player.hurtServer(v.level, v.level.damageSources().fellOutOfWorld(), 100);
        assertTrue(v.player.dead);
        assertFalse(v.player.getMainHandItem().isEmpty());
        assertTrue(v.player.itemActivations.isEmpty());
    }

    @Test
    void knifeStandRefusesOtherItemsAndTakenSockets() {
        w.useOn(new ItemStack(Ixtarex.KNIFE_STAND), FLOOR, Direction.UP);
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
        CraftingInput in = grid(new ItemStack(Ixtarex.IRON_KNIFE));
        CustomRecipe carve = RecipeManager.getRecipeFor(in, w.level).orElseThrow();
        List<ItemStack> extra = new ArrayList<>(in.items());
        extra.set(0, new ItemStack(Ixtarex.PUMPKIN_KREMOWKA));
        assertFalse(carve.matches(CraftingInput.of(3, 3, extra), w.level));
        extra.set(0, new ItemStack(Ixtarex.DIAMOND_KNIFE));
        assertFalse(carve.matches(CraftingInput.of(3, 3, extra), w.level));
        ItemStack worn = new ItemStack(Ixtarex.IRON_KNIFE);
        worn.setDamageValue(worn.getMaxDamage() - 1);
        assertTrue(carve.getRemainingItems(grid(worn)).get(4).isEmpty());
    }
}
