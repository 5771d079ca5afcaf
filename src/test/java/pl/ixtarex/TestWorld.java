package pl.ixtarex;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A fresh single-player world for one test: the integrated server, its level with a dirt floor at
 * y = 63, and one player standing on it who is also the client's player.
 */
final class TestWorld {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level);

    TestWorld() {
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState(), 3);
            }
        }
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft mc = Minecraft.getInstance();
        mc.player = player;
        mc.level = level;
        mc.setScreen(null);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer(() -> true);
    }

    /** Puts the stack in the main hand and right-clicks the face of the block at pos. */
    InteractionResult useOn(ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false));
    }

    /** Generates chunk (n, 0), east of the floor, as a chunk of the biome: a dirt floor at y = 63, then its decoration. */
    void generateChunk(int n, String biome) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                level.setBlock(new BlockPos(16 * n + x, 63, z), Blocks.DIRT.defaultBlockState(), 3);
            }
        }
        new ChunkGenerator().applyBiomeDecoration(level, new ChunkPos(n, 0), ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(biome)));
    }

    /** Puts the stack in the main hand, uses it in the air and, if it is eaten or drunk, finishes that. */
    InteractionResult use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        InteractionResult result = player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
        if (player.isUsingItem()) player.completeUsingItem();
        return result;
    }

    /** Puts the stack on the cursor of the open menu and clicks it into the slot, as a player lays an item in. */
    void put(int slot, ItemStack stack) {
        player.containerMenu.setCarried(stack);
        player.containerMenu.clicked(slot, 0, ClickType.PICKUP, player);
    }

    /** Right-clicks a crafting table beside the player and lays copies of the stacks into its grid, row by row; the menu stays open. */
    AbstractContainerMenu craftingTable(ItemStack... grid) {
        BlockPos table = new BlockPos(2, 64, 0);
        level.setBlock(table, Blocks.CRAFTING_TABLE.defaultBlockState(), 3);
        useOn(ItemStack.EMPTY, table, Direction.UP);
        for (int i = 0; i < grid.length; i++) put(i + 1, grid[i].copy());
        return player.containerMenu;
    }

    /** Lays the grid at a crafting table and takes the result with a click; returns a copy of what is on the cursor. */
    ItemStack craft(ItemStack... grid) {
        AbstractContainerMenu table = craftingTable(grid);
        table.clicked(0, 0, ClickType.PICKUP, player);
        return table.getCarried().copy();
    }
}
