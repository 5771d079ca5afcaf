/*
 * Implements a shapeless crafting recipe that carries no data of its own. matches checks that the
 * grid holds exactly one knife and one pumpkin kremówka, and assemble picks the result.
 * getRemainingItems hands the knife back, possibly with one more point of damage. Both codecs
 * produce the single INSTANCE, so loading or syncing the recipe always yields that object. The
 * ultimate-knife roll and the damage roll each draw separately from ThreadLocalRandom.
 */
package pl.ixtarex;

import com.mojang.serialization.MapCodec;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

/**
 * One knife + one pumpkin kremówka = carved kremówka; the knife takes one
 * point of durability damage, less often with Unbreaking. A Lantering knife
 * carves the lantern variant instead. The ultimate knife has a 1-in-5 chance
 * of turning the cake into the Golden Kremówka instead.
 */
public class KnifeCarveRecipe extends CustomRecipe {
    private static final KnifeCarveRecipe INSTANCE = new KnifeCarveRecipe();
    public static final MapCodec<KnifeCarveRecipe> CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, KnifeCarveRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<KnifeCarveRecipe> SERIALIZER = new RecipeSerializer<>(CODEC, STREAM_CODEC);

    private static boolean isKnife(ItemStack s) {
        return s.is(Ixtarex.IRON_KNIFE) || s.is(Ixtarex.DIAMOND_KNIFE)
                || s.is(Ixtarex.NETHERITE_KNIFE) || s.is(Ixtarex.ULTIMATE_KNIFE);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int knives = 0, cakes = 0, other = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (s.isEmpty()) {
                continue;
            } else if (isKnife(s)) {
                knives++;
            } else if (s.is(Ixtarex.PUMPKIN_KREMOWKA)) {
                cakes++;
            } else {
                other++;
            }
        }
        // Empty slots are skipped, so the pair can sit anywhere in a grid of any size. A second
        // knife, a second cake or any other item rejects the match.
        return knives == 1 && cakes == 1 && other == 0;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        boolean ultimate = false;
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            // The Lantering check is made before the ultimate roll. A Lantering ultimate knife
            // returns the lantern variant and never rolls for gold.
            if (isKnife(s) && hasLantering(s)) {
                return new ItemStack(Ixtarex.LANTERN_PUMPKIN_KREMOWKA);
            }
            if (s.is(Ixtarex.ULTIMATE_KNIFE)) {
                ultimate = true;
            }
        }
        if (ultimate && ThreadLocalRandom.current().nextInt(5) == 0) {
            return new ItemStack(Ixtarex.GOLDEN_KREMOWKA);
        }
        return new ItemStack(Ixtarex.CARVED_PUMPKIN_KREMOWKA);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Every slot starts as EMPTY, so the cake is consumed. Only the knife's slot gets a
        // remainder.
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack s = input.getItem(i);
            if (isKnife(s)) {
                ItemStack knife = s.copy();
                // Works on a copy so the grid's input stack is left as it was. A knife that is not
                // damageable goes back unchanged.
                if (knife.isDamageableItem() && rollDamage(knife)) {
                    int damage = knife.getDamageValue() + 1;
                    // Reaching max damage breaks the knife. For example, with max damage 250 and
                    // current damage 249, damage becomes 250 and the slot is left empty.
                    if (damage >= knife.getMaxDamage()) {
                        knife = ItemStack.EMPTY;
                    } else {
                        knife.setDamageValue(damage);
                    }
                }
                remaining.set(i, knife);
            }
        }
        return remaining;
    }

    private static boolean rollDamage(ItemStack knife) {
        ItemEnchantments ench = knife.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        int unbreaking = 0;
        for (Holder<Enchantment> h : ench.keySet()) {
            if (h.is(Enchantments.UNBREAKING)) {
                unbreaking = ench.getLevel(h);
            }
        }
        // Unbreaking level n damages with chance 1/(n+1). At level 3, nextInt(4) must return 0, so
        // one use in four. With no Unbreaking, the knife is always damaged.
        return unbreaking <= 0 || ThreadLocalRandom.current().nextInt(unbreaking + 1) == 0;
    }

    private static boolean hasLantering(ItemStack knife) {
        ItemEnchantments ench = knife.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Holder<Enchantment> h : ench.keySet()) {
            if (h.is(Ixtarex.LANTERING)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecipeSerializer<KnifeCarveRecipe> getSerializer() {
        return SERIALIZER;
    }
}
