/*
 * Client tests that render the player and check the Papiestwo sound and screen overlay. The
 * vestments test runs the player through the avatar renderer into a fresh SubmitNodeCollector and
 * sorts the submitted entries by kind, "armor" or "item". That shows which worn pieces use the
 * armour layer and which are drawn as items, and where. The Papiestwo test eats a kremówka, ticks
 * the client, and inspects the played sounds and the extracted GUI frame until the effect runs
 * out.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** P2 and P7: worn vestments drawn on the player model; Barka and the overlay while Papiestwo lasts. */
class PapalClientTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final TestWorld w = new TestWorld();

    @Test
    void p2WornVestmentsAreDrawnOnThePlayerModel() {
        Item[] panel = {Ixtarex.PAPAL_HAT, Ixtarex.PAPAL_NECKLACE, Ixtarex.PAPAL_TUNIC, Ixtarex.PAPAL_CASSOCK,
                Ixtarex.PAPAL_SHOES, Ixtarex.PAPAL_RING, Ixtarex.PAPAL_SASH, Ixtarex.PAPAL_MITRE, Ixtarex.PAPAL_PALLIUM,
                Ixtarex.PAPAL_CHASUBLE, Ixtarex.PAPAL_COPE, Ixtarex.PAPAL_STOLE};
        // Puts the twelve vestments in inventory menu slots 41 to 52, one piece per panel slot.
        for (int i = 0; i < panel.length; i++) w.player.inventoryMenu.getSlot(41 + i).set(new ItemStack(panel[i]));
        AvatarRenderState state = new AvatarRenderState();
        List<SubmitNodeCollector.Submitted> drawn = draw(w.player, state);

        // Only the tunic, cassock and shoes go through the armour layer, in this order.
        assertEquals(List.of(Ixtarex.PAPAL_TUNIC, Ixtarex.PAPAL_CASSOCK, Ixtarex.PAPAL_SHOES), items(drawn, "armor"));
        // The cope appears twice because it is submitted as two separate item draws.
        assertEquals(List.of(Ixtarex.PAPAL_HAT, Ixtarex.PAPAL_NECKLACE, Ixtarex.PAPAL_RING, Ixtarex.PAPAL_SASH,
                Ixtarex.PAPAL_MITRE, Ixtarex.PAPAL_PALLIUM, Ixtarex.PAPAL_CHASUBLE, Ixtarex.PAPAL_COPE, Ixtarex.PAPAL_COPE,
                Ixtarex.PAPAL_STOLE), items(drawn, "item"));
        // The cope's yoke and its cloth; the hat sits above the head, the ring on the right arm.
        assertEquals(ItemDisplayContext.NONE, drawn.stream().filter(s -> s.stack().is(Ixtarex.PAPAL_COPE)).toList().get(1).context());
        // m31 is the pose's Y translation, placing the hat above the head. m30 below is the X
        // translation, -5/16 or -0.3125, for the ring on the right arm.
        assertEquals(-0.9625F, find(drawn, Ixtarex.PAPAL_HAT).pose().m31(), 1e-5);
        assertEquals(-5 / 16F, find(drawn, Ixtarex.PAPAL_RING).pose().m30(), 1e-5);
        // The render state gets its own equipment back after the armour layer.
        assertTrue(state.chestEquipment.isEmpty() && state.legsEquipment.isEmpty() && state.feetEquipment.isEmpty());
    }

    @Test
    void outfitOnlyReplacesTheArmourPiecesItHasAndOnlyOnItsWearer() {
        // Real armour sits in the chest and feet slots, while the outfit attachment holds shoes
        // only for the feet.
        w.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        w.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_CHESTPLATE));
        w.player.setAttached(Ixtarex.OUTFIT_FEET, new ItemStack(Ixtarex.PAPAL_SHOES));
        AvatarRenderState state = new AvatarRenderState();
        // The attached shoes replace only the feet piece. The chestplate is still drawn.
        assertEquals(List.of(Items.IRON_CHESTPLATE, Ixtarex.PAPAL_SHOES), items(draw(w.player, state), "armor"));
        // Once drawing is done, the render state holds the feet item it was given, not the shoes.
        assertTrue(state.feetEquipment.is(Items.IRON_CHESTPLATE));

        var other = new net.minecraft.server.level.ServerPlayer(w.level);
        w.level.addFreshEntity(other);
        other.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_CHESTPLATE));
        // A player without the attachment is drawn with its own armour alone.
        assertEquals(List.of(Items.IRON_CHESTPLATE), items(draw(other, new AvatarRenderState()), "armor"));
    }

    @Test
    void p7BarkaPlaysAndTheOverlayShowsWhilePapiestwoLasts() {
        w.player.getFoodData().setFoodLevel(0);
        w.use(new ItemStack(Ixtarex.KREMOWKA));
        assertTrue(w.player.hasEffect(Ixtarex.PAPIESTWO));
        // Sounds played before this point are skipped, so only what starts during the five ticks
        // is counted.
        int before = mc.getSoundManager().played.size();
        for (int i = 0; i < 5; i++) mc.tick();
        List<SoundInstance> started = mc.getSoundManager().played.subList(before, mc.getSoundManager().played.size());
        // Over five ticks, a sound started every tick would make this list five long.
        assertEquals(1, started.size(), "Barka starts once, not every tick");
        SoundInstance barka = started.get(0);
        assertEquals("ixtarex:barka", barka.getIdentifier().toString());
        assertTrue(mc.getSoundManager().isActive(barka));

        GuiGraphicsExtractor frame = mc.extractFrame(0, 0);
        int sw = mc.getWindow().getGuiScaledWidth(), sh = mc.getWindow().getGuiScaledHeight();
        // A fill from (0, 0) to the scaled window size tints the whole screen.
        assertTrue(frame.fills.stream().anyMatch(f -> f.x0() == 0 && f.y0() == 0 && f.x1() == sw && f.y1() == sh));
        // The overlay draws the photo texture three times.
        assertEquals(3, photos(frame));

        // 1200 ticks is the full length of a kremówka's Papiestwo.
        w.tick(1200);
        assertFalse(w.player.hasEffect(Ixtarex.PAPIESTWO));
        // One client tick after the effect ends is enough to stop Barka.
        mc.tick();
        assertFalse(mc.getSoundManager().isActive(barka));
        assertEquals(0, photos(mc.extractFrame(0, 0)));
    }

    private long photos(GuiGraphicsExtractor frame) {
        return frame.sprites.stream().filter(s -> s.id().toString().equals("ixtarex:textures/gui/papiestwo.png")).count();
    }

    /**
     * Extracts the state at partial tick 0, then submits it with an identity PoseStack into a new
     * collector, so the returned list holds only this player's draws.
     */
    private List<SubmitNodeCollector.Submitted> draw(Player player, AvatarRenderState state) {
        EntityRenderers.avatar().extractRenderState(player, state, 0);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        EntityRenderers.avatar().submit(state, new PoseStack(), collector);
        return collector.submitted;
    }

    /**
     * Keeps the order in which entries were submitted, which the list comparisons above depend on.
     */
    private List<Item> items(List<SubmitNodeCollector.Submitted> drawn, String kind) {
        return drawn.stream().filter(s -> s.kind().equals(kind)).map(s -> s.stack().getItem()).toList();
    }

    /**
     * Throws if the item was not drawn, failing the test.
     */
    private SubmitNodeCollector.Submitted find(List<SubmitNodeCollector.Submitted> drawn, Item item) {
        return drawn.stream().filter(s -> s.stack().is(item)).findFirst().orElseThrow();
    }
}
