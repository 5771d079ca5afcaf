/*
 * Tests for the mod's effects and the Barka disc. They read the player's attribute values before
 * an effect, while it lasts and after it ends or is removed, and they check that each effect is
 * registered under its expected id. A second test puts the disc in a jukebox, checks that it plays
 * and ejects it again.
 */
package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import org.junit.jupiter.api.Test;

class EffectsTest {
    /**
     * Each test gets a fresh world with default attribute values.
     */
    private final TestWorld w = new TestWorld();

    @Test
    void effectsGiveTheirModifiersWhileTheyLast() {
        // Both base values are read before any effect is applied, so the later checks compare
        // against them.
        double speed = value(Attributes.MOVEMENT_SPEED), attackSpeed = value(Attributes.ATTACK_SPEED);
        // Using the dried allspice berry and the cloves gives the modifiers checked below.
        w.use(new ItemStack(AllspiceBlocks.DRIED_ALLSPICE_BERRY));
        w.use(new ItemStack(CloveBlocks.CLOVES));
        assertEquals(attackSpeed * 1.15, value(Attributes.ATTACK_SPEED), 1e-6);
        assertEquals(1.0, value(Attributes.LUCK), 1e-6);
        // Level I Spiciness gives ×1.2 (see below), while the level reached here gives ×1.4; with
        // the usual base speed of 0.1, that is 0.14.
        assertEquals(speed * 1.4, value(Attributes.MOVEMENT_SPEED), 1e-6); // Spiciness II
        // After 500 ticks, the speed bonus is gone while the allspice effect is still active.
        w.tick(500);
        assertEquals(speed, value(Attributes.MOVEMENT_SPEED), 1e-6);
        assertTrue(w.player.hasEffect(SpiceEffects.ALLSPICE_BOUQUET));
        // At 1200 ticks in all, the attack speed and luck are back to base.
        w.tick(700);
        assertEquals(attackSpeed, value(Attributes.ATTACK_SPEED), 1e-6);
        assertEquals(0.0, value(Attributes.LUCK), 1e-6);
        // Every effect under its id, with its modifiers while it lasts.
        expect(Ixtarex.OBESITY, "obesity", Attributes.MOVEMENT_SPEED, 0.85);
        expect(CloveBlocks.SPICINESS, "spiciness", Attributes.MOVEMENT_SPEED, 1.2);
        expect(KardamonBlocks.REFRESHMENT, "refreshment", Attributes.MOVEMENT_SPEED, 1.1);
        // These are ratios to the vanilla default reaches, 4.5 for blocks and 3.0 for entities, so
        // the effect gives reaches of 6.0 and 3.5.
        expect(SpiceEffects.STAR_GAZE, "star_gaze", Attributes.BLOCK_INTERACTION_RANGE, 6.0 / 4.5);
        expect(SpiceEffects.STAR_GAZE, "star_gaze", Attributes.ENTITY_INTERACTION_RANGE, 3.5 / 3.0);
        expect(SpiceEffects.PEPPER_KICK, "pepper_kick", Attributes.ATTACK_DAMAGE, 1.26);
        // A factor of NaN means a flat +1, so a knockback base of 0 becomes 1.
        expect(SpiceEffects.PEPPER_KICK, "pepper_kick", Attributes.ATTACK_KNOCKBACK, Double.NaN);
        // A null attribute checks only the id and that movement speed stays unchanged.
        expect(Ixtarex.COMFORT, "comfort", null, 0);
        expect(Ixtarex.PAPIESTWO, "papiestwo", null, 0);
        expect(NutmegEffects.DIZZY, "dizzy", null, 0);
    }

    @Test
    void barkaDiscPlaysBarkaInAJukeboxAndComesBack() {
        BlockPos jukebox = new BlockPos(2, 64, 0);
        w.level.setBlock(jukebox, Blocks.JUKEBOX.defaultBlockState(), 3);
        ItemStack disc = new ItemStack(Ixtarex.MUSIC_DISC_BARKA);
        // Using the disc on the jukebox inserts it and empties the stack.
        w.useOn(disc, jukebox, Direction.UP);
        assertTrue(disc.isEmpty());
        assertTrue(w.level.getBlockState(jukebox).getValue(JukeboxBlock.HAS_RECORD));
        // The newest sound in the level's list must be Barka.
        assertSame(Ixtarex.BARKA, w.level.sounds.get(w.level.sounds.size() - 1).sound());
        // An empty-hand use ejects the disc, and it becomes the level's first item entity.
        w.useOn(ItemStack.EMPTY, jukebox, Direction.UP);
        assertFalse(w.level.getBlockState(jukebox).getValue(JukeboxBlock.HAS_RECORD));
        assertTrue(w.level.getEntitiesOfClass(ItemEntity.class).get(0).getItem().is(Ixtarex.MUSIC_DISC_BARKA));
    }

    /** Applies the effect and checks its id and the attribute's value against its base (NaN: base + 1). */
    private void expect(Holder<MobEffect> effect, String id, Holder<Attribute> attribute, double factor) {
        assertEquals(Identifier.fromNamespaceAndPath("ixtarex", id), BuiltInRegistries.MOB_EFFECT.getKey(effect.value()));
        Holder<Attribute> probe = attribute == null ? Attributes.MOVEMENT_SPEED : attribute;
        // When no attribute is given, movement speed serves as the probe for "nothing changed".
        double base = value(probe);
        w.player.addEffect(new MobEffectInstance(effect, 100, 0));
        // For example, a factor of 0.85 on a base of 0.1 expects 0.085.
        double expected = attribute == null ? base : Double.isNaN(factor) ? base + 1 : base * factor;
        assertEquals(expected, value(probe), 1e-6, id);
        w.player.removeEffect(effect);
        // Removing the effect must return the value exactly to its base.
        assertEquals(base, value(probe), 1e-6, id);
    }

    private double value(Holder<Attribute> attribute) {
        // This is the value after all active modifiers, not the base.
        return w.player.getAttributeValue(attribute);
    }
}
