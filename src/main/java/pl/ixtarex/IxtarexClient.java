/*
 * Client-side setup for the mod: on start it loads the theme, handles the golden wafel packet,
 * adds papal rendering layers to player renderers, registers the warm milk fluid model, the menu
 * screens and the block entity renderers, then hooks a per-tick music check and several HUD
 * overlays. The overlays defined here read the local player from Minecraft.getInstance() every
 * frame and return early when there is no player or the relevant effect or fluid is absent. Their
 * animations are timed by System.currentTimeMillis, so they follow wall-clock time, not game
 * ticks. The only mutable state is barka, used by tickBarka, and dizzyStartMs, used by drawDizzy.
 */
package pl.ixtarex;

import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSources;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class IxtarexClient implements ClientModInitializer {
    private static final Identifier PHOTO = Identifier.fromNamespaceAndPath("ixtarex", "textures/gui/papiestwo.png");
    /**
     * Width and height serve both as the drawn size and as the full texture size in blit, so the
     * whole image is drawn unscaled; PHOTO_COUNT copies are drawn each frame.
     */
    private static final int PHOTO_W = 96, PHOTO_H = 136, PHOTO_COUNT = 3;
    /**
     * Length of one slide-show slot: photo positions stay fixed for this many milliseconds.
     */
    private static final long PHOTO_SLOT_MS = 1500L;
    /**
     * The Barka sound started by tickBarka, or null; whether it is null is the only record of
     * whether the music is on.
     */
    private static SoundInstance barka;

    @Override
    public void onInitializeClient() {
        Theme.load();

        // The payload's contents are not read; its arrival alone plays the item activation
        // animation with a golden wafel stack.
        ClientPlayNetworking.registerGlobalReceiver(GoldenWafelPayload.TYPE,
                (payload, context) -> context.player().displayItemActivation(new ItemStack(Ixtarex.GOLDEN_WAFEL)));

        LivingEntityRenderLayerRegistrationCallback.EVENT.register((type, renderer, registration, context) -> {
            // Only avatar renderers get layers. The raw cast lets the generic layer constructors
            // accept the wildcard renderer, which is why the warnings are suppressed.
            if (renderer instanceof AvatarRenderer<?>) {
                @SuppressWarnings({"unchecked", "rawtypes"})
                RenderLayerParent avatar = (RenderLayerParent) renderer;
                registration.register(new PapalHatLayer<>(avatar));
                registration.register(new PapalNecklaceLayer<>(avatar));
                // The last argument is a model part name: right_arm for the ring, head for the
                // mitre and body for the sash, pallium, chasuble and stole.
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_RING, Ixtarex.PAPAL_RING, "right_arm"));
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_SASH, Ixtarex.PAPAL_SASH, "body"));
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_MITRE, Ixtarex.PAPAL_MITRE, "head"));
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_PALLIUM, Ixtarex.PAPAL_PALLIUM, "body"));
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_CHASUBLE, Ixtarex.PAPAL_CHASUBLE, "body"));
                registration.register(new PapalCapeLayer<>(avatar));
                registration.register(new PapalAccessoryLayer<>(avatar, Ixtarex.OUTFIT_STOLE, Ixtarex.PAPAL_STOLE, "body"));
            }
        });

        // One sprite is used for the still, flowing and overlay textures, and the constant opaque
        // white tint leaves its colors unchanged.
        var warmMilkSprite = new Material(Identifier.fromNamespaceAndPath("ixtarex", "block/warm_milk_still"));
        FluidRenderingRegistry.register(Ixtarex.WARM_MILK_STILL, Ixtarex.WARM_MILK_FLOWING,
                new FluidModel.Unbaked(warmMilkSprite, warmMilkSprite, warmMilkSprite,
                        BlockTintSources.constant(ARGB.opaque(0xFFFFFF))));

        // The guide item calls this hook to open a guide screen for the given stack.
        IxtarexGuideItem.clientOpener = stack -> IxtarexGuideScreen.show(new IxtarexGuideScreen(stack));
        // The three display menus share one screen class.
        MenuScreens.register(ModMenus.STOLIK, KremowkaDisplayScreen::new);
        MenuScreens.register(ModMenus.GABLOTA, KremowkaDisplayScreen::new);
        MenuScreens.register(ModMenus.HUGE_DISPLAY, KremowkaDisplayScreen::new);
        MenuScreens.register(ModMenus.MORTAR, MortarScreen::new);
        MenuScreens.register(ModMenus.BLANCHING_POT, BlanchingPotScreen::new);
        MenuScreens.register(ModMenus.PAPAL_PROMPT, PapalPromptScreen::new);

        BlockEntityRenderers.register(Ixtarex.HUGE_DISPLAY_ENTITY, HugeDisplayRenderer::new);
        // Stolik and gablota share the mug renderer.
        BlockEntityRenderers.register(Ixtarex.STOLIK_ENTITY, MugDisplayRenderer::new);
        BlockEntityRenderers.register(Ixtarex.GABLOTA_ENTITY, MugDisplayRenderer::new);
        BlockEntityRenderers.register(Ixtarex.BAMBOO_MAT_ENTITY, BambooMatRenderer::new);

        ClientTickEvents.END_CLIENT_TICK.register(IxtarexClient::tickBarka);
        // Attaching before the hotbar or chat draws these overlays underneath those vanilla
        // elements, so the hotbar and chat stay readable.
        HudElementRegistry.attachElementBefore(VanillaHudElements.HOTBAR,
                Identifier.fromNamespaceAndPath("ixtarex", "milk_overlay"), IxtarexClient::drawMilkOverlay);
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("ixtarex", "papiestwo_overlay"), IxtarexClient::drawPapiestwo);
        HudElementRegistry.attachElementBefore(VanillaHudElements.HOTBAR,
                Identifier.fromNamespaceAndPath("ixtarex", "spiciness_overlay"), IxtarexClient::drawSpiciness);
        HudElementRegistry.attachElementBefore(VanillaHudElements.HOTBAR,
                Identifier.fromNamespaceAndPath("ixtarex", "dizzy_overlay"), IxtarexClient::drawDizzy);
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("ixtarex", "pinned_recipe"), IxtarexPins::draw);
    }

    private static void drawSpiciness(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || !client.player.hasEffect(CloveBlocks.SPICINESS)) return;
        // pulse runs from 0 to 1 with a one-second period, giving an alpha of 70 to 100. At 0.25
        // s, sin is 1 and alpha is 100, which is OR'd into the top byte of the red-orange color.
        double pulse = 0.5 + 0.5 * Math.sin((System.currentTimeMillis() / 1000.0) * 2.0 * Math.PI);
        int alpha = (int) (70 + 30 * pulse);
        graphics.fill(0, 0, client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight(),
                (alpha << 24) | 0xE01810);
    }

    /**
     * Wall-clock time at which drawDizzy first saw the effect; -1 means the effect is absent. It
     * is reset on every frame without the effect, so the next application ramps in again.
     */
    private static long dizzyStartMs = -1L;

    private static void drawDizzy(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        var instance = client.player == null ? null : client.player.getEffect(NutmegEffects.DIZZY);
        if (instance == null) {
            dizzyStartMs = -1L;
            return;
        }
        long now = System.currentTimeMillis();
        if (dizzyStartMs < 0) dizzyStartMs = now;
        double t = now / 1000.0;
        // Ramp up over ~1.5 s on application, then hold full strength until the
        // effect's own duration shrinks the remaining ticks under 1 s and we
        // ramp back down.
        double attack = Mth.clamp((now - dizzyStartMs) / 1500.0, 0.0, 1.0);
        // Remaining ticks are converted to seconds, and an infinite effect counts as one second,
        // so it never fades out. Example: 0.75 s after the start with 200 ticks left, attack is
        // 0.5 and remaining clamps to 1, so strength is 0.5. With 10 ticks left and the ramp done,
        // strength is 0.5.
        double remaining = instance.isInfiniteDuration() ? 1.0 : instance.getDuration() / 20.0;
        double strength = Math.min(attack, Mth.clamp(remaining, 0.0, 1.0));
        int w = client.getWindow().getGuiScaledWidth();
        int h = client.getWindow().getGuiScaledHeight();
        // Spiral spokes turn around a center that itself wanders.
        double cx = w / 2.0 + Math.sin(t * 0.9) * w * 0.06;
        double cy = h / 2.0 + Math.cos(t * 0.7) * h * 0.06;
        // The screen is painted in 6-pixel cells, one fill per cell, with the color sampled at the
        // cell centre.
        int block = 6;
        int spokes = 3;
        for (int y = 0; y < h; y += block) {
            for (int x = 0; x < w; x += block) {
                double dx = x + block / 2.0 - cx;
                double dy = y + block / 2.0 - cy;
                double r = Math.sqrt(dx * dx + dy * dy);
                double a = Math.atan2(dy, dx);
                // Spokes twist with radius and wobble with time.
                double s = a * spokes + r * 0.032 - t * 1.8
                        + Math.sin(r * 0.02 + t * 1.1) * 2.0;
                // v in [0,1] moves the base color from green (80,224,128) at v=0 to purple
                // (160,80,240) at v=1.
                double v = 0.5 + 0.5 * Math.sin(s);
                double cream = 0.5 + 0.5 * Math.sin(s * 0.5 - r * 0.012 + t);
                int red = (int) (80 + 80 * v);
                int g = (int) (224 - 144 * v);
                int b = (int) (128 + 112 * v);
                // Modulated white veins: thin bright ridges across the swirl.
                double blend = 0.12 + 0.30 * cream;
                // Each channel moves toward near-white (242,238,250) by blend, which ranges from
                // 0.12 to 0.42, so no channel can pass 255.
                red += (int) ((242 - red) * blend);
                g += (int) ((238 - g) * blend);
                b += (int) ((250 - b) * blend);
                // Mostly opaque, with a breathing alpha.
                int alpha = (int) ((228 + 20 * Math.sin(s * 0.5 + t)) * strength);
                // Cells with no alpha are skipped; at the first frame attack is 0, so nothing is
                // drawn.
                if (alpha <= 0) continue;
                // The last row and column are cut to the screen edge when the size is not a
                // multiple of the cell size.
                graphics.fill(x, y, Math.min(w, x + block), Math.min(h, y + block),
                        (alpha << 24) | (red << 16) | (g << 8) | b);
            }
        }
    }

    private static void drawMilkOverlay(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;
        // Only the block containing the eye position is checked, so the cream 0xD0-alpha veil
        // appears only when the camera is inside warm milk.
        if (!(client.level.getFluidState(BlockPos.containing(client.player.getEyePosition()))
                .getType() instanceof WarmMilkFluid)) return;
        graphics.fill(0, 0, client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight(),
                0xD0FFF8E6);
    }

    private static void tickBarka(Minecraft mc) {
        // A missing player counts as inactive, so the music also stops when the player is gone.
        boolean active = mc.player != null && mc.player.hasEffect(Ixtarex.PAPIESTWO);
        // The sound is started once, when the effect appears. If it ends on its own while the
        // effect lasts, barka stays non-null and it is not replayed.
        if (active && barka == null) {
            // forUI gives a sound that is not tied to a position in the world.
            barka = SimpleSoundInstance.forUI(Ixtarex.BARKA, 1.0F, 1.0F);
            mc.getSoundManager().play(barka);
        } else if (!active && barka != null) {
            mc.getSoundManager().stop(barka);
            barka = null;
        }
    }

    private static void drawPapiestwo(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || !client.player.hasEffect(Ixtarex.PAPIESTWO)) return;

        long now = System.currentTimeMillis();
        // Hue cycles once every 4 s. The mask drops the top byte of the hsvToRgb result so that
        // the pulsing alpha, from 30 to 80, can be OR'd in.
        int color = Mth.hsvToRgb((now % 4000) / 4000f, 0.85f, 1f) & 0xFFFFFF;
        double pulse = 0.5 + 0.5 * Math.sin((now / 1000.0) * 2.0 * Math.PI);
        int alpha = (int) (30 + 50 * pulse);
        // Pulsing rainbow tint over the whole screen.
        int w = client.getWindow().getGuiScaledWidth();
        int h = client.getWindow().getGuiScaledHeight();
        graphics.fill(0, 0, w, h, (alpha << 24) | color);

        // slide show: same slot -> same seeded spots, so photos hold still for
        // PHOTO_SLOT_MS, then jump to fresh random spots.
        var rng = new Random((now / PHOTO_SLOT_MS) * 31L);
        for (int i = 0; i < PHOTO_COUNT; i++) {
            // Math.max keeps the nextInt bound positive on screens narrower or shorter than the
            // photo, where nextInt would otherwise throw; the photo is then placed at 0.
            int x = rng.nextInt(Math.max(1, w - PHOTO_W)); // may clip past the edges
            int y = rng.nextInt(Math.max(1, h - PHOTO_H));
            graphics.blit(RenderPipelines.GUI_TEXTURED, PHOTO, x, y, 0, 0, PHOTO_W, PHOTO_H, PHOTO_W, PHOTO_H);
        }
    }
}
