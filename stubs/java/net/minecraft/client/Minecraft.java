// Stand-in of the host for this project: the client: its player, level and screen, font, sounds, HUD frame and client tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/**
	 * Single player in one JVM: the client sees the same player and level objects the server side
	 * uses (a test sets them). Null when no world is open.
	 */
	public Player player;
	public Level level;
	public Screen screen;
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private final ItemModelResolver itemModelResolver = new ItemModelResolver();
	private final RandomSource random = RandomSource.create();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Closes the current screen and opens the given one (null: none), sized to the window. */
	public void setScreen(Screen screen) {
		if (this.screen != null)
			this.screen.removed();
		this.screen = screen;
		if (screen != null)
			screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}

	public Window getWindow() {
		return window;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public ItemModelResolver getItemModelResolver() {
		return itemModelResolver;
	}

	/**
	 * One client tick: the open screen ticks, the blocks around the player get their random
	 * display ticks, then END_CLIENT_TICK listeners run.
	 */
	public void tick() {
		if (screen != null)
			screen.tick();
		if (level != null && player != null)
			animateTick(player.blockPosition());
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** 667 blocks picked at random within 16 of the player and 667 within 32 show their effects. */
	private void animateTick(BlockPos center) {
		for (int i = 0; i < 667; i++) {
			animateTick(center, 16);
			animateTick(center, 32);
		}
	}

	private void animateTick(BlockPos center, int range) {
		BlockPos pos = center.offset(random.nextInt(range) - random.nextInt(range),
				random.nextInt(range) - random.nextInt(range), random.nextInt(range) - random.nextInt(range));
		BlockState state = level.getBlockState(pos);
		state.getBlock().animateTick(state, level, pos, random);
	}

	/** One frame, recorded: the HUD elements in their order, then the open screen over them. */
	public GuiGraphicsExtractor extractFrame(int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		HudElementRegistry.extractAll(graphics, DeltaTracker.ZERO);
		if (screen != null)
			screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
		return graphics;
	}
}
