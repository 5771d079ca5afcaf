/*
 * Client start-up tests. They check that the mod's menu screens, block entity renderers, HUD
 * elements, avatar render layers and warm milk fluid rendering are registered exactly as expected.
 * They then drive three client mixins through the shared Minecraft instance: the vestments button,
 * the armour-layer outfit swap and the splash sound swap. Finally, they read item, effect and GUI
 * texts in English and in Polish. Because every test uses the same client, the mixin test closes
 * its screen at the end, and the language test sets English back in a finally block.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** S1, client side: what IxtarexClient registered, the client mixins in force, and the language files. */
class ClientStartTest {
    /**
     * There is one client for all tests, so the screen, the sound list and the panel flag carry
     * over from test to test.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @Test
    void clientRegistrationsAreInPlace() {
        // Only menus in the ixtarex namespace are compared, so vanilla screens are ignored, but a
        // missing or extra mod screen fails the set equality.
        assertEquals(Set.of(ModMenus.STOLIK, ModMenus.GABLOTA, ModMenus.HUGE_DISPLAY, ModMenus.MORTAR,
                ModMenus.BLANCHING_POT, ModMenus.PAPAL_PROMPT), MenuScreens.SCREENS.keySet().stream()
                .filter(t -> BuiltInRegistries.MENU.getKey(t).getNamespace().equals("ixtarex")).collect(Collectors.toSet()));
        // This map is not filtered by namespace, so it must hold exactly these four renderers.
        assertEquals(Set.of(Ixtarex.HUGE_DISPLAY_ENTITY, Ixtarex.STOLIK_ENTITY, Ixtarex.GABLOTA_ENTITY,
                Ixtarex.BAMBOO_MAT_ENTITY), BlockEntityRenderers.PROVIDERS.keySet());
        // Overlays go beneath the element they were attached before, in registration order.
        assertEquals(List.of("ixtarex:milk_overlay", "ixtarex:spiciness_overlay", "ixtarex:dizzy_overlay",
                "minecraft:hotbar", "ixtarex:papiestwo_overlay", "ixtarex:pinned_recipe", "minecraft:chat"),
                HudElementRegistry.ids().stream().map(Identifier::toString).toList());
        // The list is compared in order and with repeats: five accessory layers, then the cape,
        // then one more accessory layer.
        assertEquals(List.of("HumanoidArmorLayer", "PapalHatLayer", "PapalNecklaceLayer", "PapalAccessoryLayer",
                "PapalAccessoryLayer", "PapalAccessoryLayer", "PapalAccessoryLayer", "PapalAccessoryLayer",
                "PapalCapeLayer", "PapalAccessoryLayer"),
                EntityRenderers.avatar().layers.stream().map(l -> l.getClass().getSimpleName()).toList());
        // The still and flowing fluids must share one handler object.
        assertSame(FluidRenderingRegistry.get(Ixtarex.WARM_MILK_STILL), FluidRenderingRegistry.get(Ixtarex.WARM_MILK_FLOWING));
        // This check is needed because assertSame would also pass if both handlers were null.
        assertNotNull(FluidRenderingRegistry.get(Ixtarex.WARM_MILK_STILL));
    }

    @Test
    void clientMixinsAreInForce() {
        TestWorld w = new TestWorld();
        // InventoryScreenMixin: the vestments toggle button, labelled from the language file.
        mc.setScreen(new InventoryScreen(w.player));
        // The button is found by its English label, so this also fails if the label is
        // untranslated; orElseThrow ends the test if no such button exists.
        AbstractWidget toggle = mc.screen.renderables.stream()
                .filter(b -> b.getMessage().getString().equals("Vestments")).findFirst().orElseThrow();
        // The starting value of the static flag is read rather than assumed, because earlier tests
        // may have changed it; the first click must flip it and the second must flip it back.
        boolean open = PapalPanel.open;
        click(toggle);
        assertNotEquals(open, PapalPanel.open);
        click(toggle);
        assertEquals(open, PapalPanel.open);

        // HumanoidArmorLayerMixin: the worn tunic is drawn by the armour layer, and the state is put back.
        w.player.setAttached(Ixtarex.OUTFIT_CHEST, new ItemStack(Ixtarex.PAPAL_TUNIC));
        AvatarRenderState state = EntityRenderers.avatar().createRenderState();
        // The player's attached outfit is copied into the render state here, and then submit runs
        // the layers, including the armour layer with its HEAD and RETURN hooks.
        EntityRenderers.avatar().extractRenderState(w.player, state, 0);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        EntityRenderers.avatar().submit(state, new PoseStack(), collector);
        // The tunic reaches the collector as armour even though the player's chest slot was never
        // set.
        assertTrue(collector.submitted.stream().anyMatch(s -> s.kind().equals("armor") && s.stack().is(Ixtarex.PAPAL_TUNIC)));
        // An empty chest slot afterwards shows that the RETURN hook put back the state's original
        // equipment.
        assertTrue(state.chestEquipment.isEmpty());

        // SoundManagerMixin: a splash in warm milk becomes the honey sound; one on dry land is left alone.
        BlockPos pos = new BlockPos(3, 64, 3);
        // Flag 3 is the vanilla pair of flags that updates neighbours and sends the change to
        // clients.
        w.level.setBlock(pos, Ixtarex.WARM_MILK.defaultBlockState(), 3);
        assertEquals("minecraft:block.honey_block.place", play(w, pos).getIdentifier().toString());
        // The second position has no milk placed on it, so the splash keeps its own sound.
        assertEquals("minecraft:entity.generic.splash", play(w, new BlockPos(-6, 64, -6)).getIdentifier().toString());
        // The screen is closed so later tests don't start with the inventory open.
        mc.setScreen(null);
    }

    private void click(AbstractWidget b) {
        // The click lands one pixel inside the widget's top-left corner, with button 0, the left
        // button.
        mc.screen.mouseClicked(new MouseButtonEvent(b.getX() + 1, b.getY() + 1, 0), false);
    }

    /** A splash played in the level at pos, as the client hears it. */
    private SoundInstance play(TestWorld w, BlockPos pos) {
        // With a null player, the sound is played for every listener, including the client player.
        w.level.playSound(null, pos, SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("entity.generic.splash")),
                SoundSource.PLAYERS, 1, 1);
        List<SoundInstance> played = mc.getSoundManager().played;
        // The newest entry in the played list is taken as the sound just played.
        return played.get(played.size() - 1);
    }

    @Test
    void namesAndLabelsReadInEnglishAndPolish() {
        // Every registered item and effect has an English name.
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals("ixtarex")) continue;
            String name = new ItemStack(BuiltInRegistries.ITEM.getValue(id)).getHoverName().getString();
            // An untranslated name shows its raw key, which contains "ixtarex.", for example
            // item.ixtarex.<path>.
            assertFalse(name.contains("ixtarex."), id + " has no name");
        }
        for (Identifier id : BuiltInRegistries.MOB_EFFECT.keySet()) {
            // Effect keys are built from the registry path, in the form effect.ixtarex.<path>.
            if (id.getNamespace().equals("ixtarex"))
                assertFalse(Component.translatable("effect.ixtarex." + id.getPath()).getString().contains("ixtarex."));
        }
        assertEquals("Krem\u00f3wki Book", Lang.tr("gui.ixtarex.guide.title").getString());
        // The arguments 2 and 5 are filled into the page template.
        assertEquals("Page 2 of 5", Lang.tr("gui.ixtarex.craft.page", 2, 5).getString());
        // The finally block restores English even if an assertion fails, so later tests still read
        // English.
        try {
            Lang.set("pl");
            assertEquals("Ksi\u0119ga Krem\u00f3wek", Lang.tr("gui.ixtarex.guide.title").getString());
            assertEquals("Strona 2 z 5", Lang.tr("gui.ixtarex.craft.page", 2, 5).getString());
            // GuideChapters.title follows the current language, so here it reads Polish.
            assertEquals("Witaj", GuideChapters.title(0));
            // Names and longer texts not in the Polish file fall back to English.
            assertEquals("Chocolate Krem\u00f3wka", Lang.tr("item.ixtarex.chocolate_kremowka").getString());
            // The Polish paragraph equals the raw English chapter data, which shows that the
            // English text is used when Polish has none.
            assertEquals(GuideChapters.CHAPTERS[0].paragraphs()[0], GuideChapters.paragraphs(0)[0]);
        } finally {
            Lang.set("en");
        }
    }
}
