/*
 * Registers four golem body blocks (head, torso, two legs), each with its own block item, plus
 * three plain items for the nose and arms, and collects every item in CREATIVE in registration
 * order. init must be called to hook block use: clicking a head or torso with the matching item
 * sets a boolean property on that block and uses up one item. init also adds the collected items
 * to the ingredients creative tab.
 */
package pl.ixtarex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Części golema z kremówek: bloki głowy, tułowia i nóg oraz doczepiane
 * przedmioty (nos i ręce).
 */
public final class KremowkaGolemParts {

    // musi powstać przed rejestracją części poniżej
    private static final List<Item> CREATIVE = new ArrayList<>();

    /**
     * A static holder only; the parts are registered when the class initialises.
     */
    private KremowkaGolemParts() {}

    public static final Block HEAD = part("kremowka_golem_head",
            p -> new GolemHeadBlock(p, 10.6, 1.0, 0.5, 16.0, 11.0, 8.5));

    public static final Block TORSO = part("kremowka_golem_torso",
            p -> new GolemTorsoBlock(p, 5.6, 0.0, 2.0, 16.0, 16.0, 13.0));

    public static final Block LEFT_LEG = part("kremowka_golem_left_leg",
            p -> new GolemPartBlock(p, 0.1, 0.0, 5.0, 6.1, 16.0, 10.0));
    public static final Block RIGHT_LEG = part("kremowka_golem_right_leg",
            p -> new GolemPartBlock(p, 7.1, 0.0, 5.0, 13.1, 16.0, 10.0));

    public static final Item NOSE = attachItem("kremowka_golem_nose");
    public static final Item LEFT_ARM = attachItem("kremowka_golem_left_arm");
    public static final Item RIGHT_ARM = attachItem("kremowka_golem_right_arm");

    /**
     * Registers a block and a BlockItem under the same ixtarex id. The properties (strength 0.5,
     * wool sound, no occlusion) carry the block key before the factory builds the block, and the
     * item takes its description prefix from the block.
     */
    private static Block part(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("ixtarex", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Block block = Registry.register(BuiltInRegistries.BLOCK, blockKey,
                factory.apply(BlockBehaviour.Properties.of()
                        .strength(0.5f).sound(SoundType.WOOL).noOcclusion().setId(blockKey)));
        Item item = Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        CREATIVE.add(item);
        return block;
    }

    /**
     * These items have no behaviour of their own; their only use is the block-use callback in
     * init.
     */
    private static Item attachItem(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("ixtarex", name));
        Item item = Registry.register(BuiltInRegistries.ITEM, key,
                new Item(new Item.Properties().setId(key)));
        CREATIVE.add(item);
        return item;
    }

    public static void init() {
        // nos i ręce doczepia się kliknięciem w odpowiednią część golema
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Spectators pass straight through, so they never attach parts.
            if (player.isSpectator()) return InteractionResult.PASS;
            ItemStack held = player.getItemInHand(hand);
            BooleanProperty property = null;
            if (held.is(NOSE)) property = GolemHeadBlock.HAS_NOSE;
            else if (held.is(LEFT_ARM)) property = GolemTorsoBlock.LEFT_ARM;
            else if (held.is(RIGHT_ARM)) property = GolemTorsoBlock.RIGHT_ARM;
            // Any other held item passes, leaving normal block use alone.
            if (property == null) return InteractionResult.PASS;

            BlockPos pos = hit.getBlockPos();
            BlockState state = world.getBlockState(pos);
            // The click passes if the block lacks the property (for example, a leg or an unrelated
            // block) or the part is already attached, so a second nose is never used up.
            if (!state.hasProperty(property) || state.getValue(property)) {
                return InteractionResult.PASS;
            }
            // Only the server changes the block, plays the sound and consumes the item; both sides
            // return SUCCESS, so the click counts as handled on either side.
            if (!world.isClientSide()) {
                world.setBlock(pos, state.setValue(property, true), Block.UPDATE_ALL);
                world.playSound(null, pos, SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
                held.consume(1, player);
            }
            return InteractionResult.SUCCESS;
        });

        // Items are appended to the ingredients tab in CREATIVE order: head, torso, legs, nose,
        // arms.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(entries -> CREATIVE.forEach(entries::accept));
    }
}
