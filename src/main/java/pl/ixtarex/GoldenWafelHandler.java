package pl.ixtarex;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

/**
 * Złoty Wafel działa jak Totem Nieśmiertelności: trzymany w dowolnej ręce raz ratuje gracza
 * przed śmiercią.
 */
public final class GoldenWafelHandler {
    /**
     * 20 * 60 = 1200 ticks = 1 min for every effect given.
     */
    private static final int EFFECT_TICKS = 20 * 60;

    private GoldenWafelHandler() {
    }

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            // Like the totem: players only, and never against damage that bypasses invulnerability
            // (the void, /kill).
            if (!(entity instanceof ServerPlayer player)
                    || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                return true;
            }
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack held = player.getItemInHand(hand);
                if (held.is(Ixtarex.GOLDEN_WAFEL)) {
                    // One wafel is used up, in creative too, as the totem is.
                    held.shrink(1);
                    save(player);
                    return false;
                }
            }
            return true;
        });
    }

    private static void save(ServerPlayer player) {
        player.setHealth(1.0f);
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, EFFECT_TICKS, 1));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, EFFECT_TICKS, 1));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, EFFECT_TICKS, 0));
        player.addEffect(new MobEffectInstance(Ixtarex.PAPIESTWO, EFFECT_TICKS, 0));
        // A full food bar.
        player.getFoodData().setFoodLevel(20);
        player.getFoodData().setSaturation(20.0f);
        // The client plays the totem-like animation for this payload.
        ServerPlayNetworking.send(player, new GoldenWafelPayload());
        IxtarexStats.add(player, "golden_wafel_uses", 1);
        ModAdvancements.award(player, "wafelmortal", "used");
    }
}
