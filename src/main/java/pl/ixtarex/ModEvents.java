/*
 * Runs the server-side gameplay hooks: a ferula hit effect, a per-tick pass over every online
 * player, and a damage filter for Comfort. The tick pass gives the guide book once and tracks when
 * the papal hat goes on or off. It keeps the hat's infinite Papiestwo and Obesity in step with the
 * player's acceptance. Two in-memory UUID sets carry that state between ticks: WEARING marks who
 * wore the hat last tick, and ACCEPTED marks who confirmed the prompt, which acceptPapiestwo fills
 * when called from outside. The sets are not saved, so a player wearing the hat while they are
 * empty is treated as just putting it on and sees the prompt again.
 */
package pl.ixtarex;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public final class ModEvents {

    private ModEvents() {}

    /** Gracze, którzy w poprzednim ticku nosili czapkę papieską. */
    private static final java.util.Set<UUID> WEARING = new java.util.HashSet<>();

    /** Gracze, którzy zaakceptowali ekran czapki papieskiej. Reset razem z WEARING. */
    private static final java.util.Set<UUID> ACCEPTED = new java.util.HashSet<>();

    /** Zapamiętuje akceptację i nadaje graczowi nieskończony efekt czapki. */
    public static void acceptPapiestwo(ServerPlayer player) {
        // Recording acceptance lets the tick loop grant the effects again if they are later
        // removed while the hat stays on.
        ACCEPTED.add(player.getUUID());
        giveHatEffect(player);
    }

    private static void giveHatEffect(ServerPlayer player) {
        // The arguments are amplifier 0, not ambient, no particles and the icon shown. The
        // infinite duration is what removeHatEffect later looks for, so timed copies of these
        // effects from other sources are left alone.
        player.addEffect(new MobEffectInstance(Ixtarex.PAPIESTWO, MobEffectInstance.INFINITE_DURATION, 0, false, false, true));
        // The worn hat also causes Obesity, as the guide and the hat's info say.
        player.addEffect(new MobEffectInstance(Ixtarex.OBESITY, MobEffectInstance.INFINITE_DURATION, 0, false, false, true));
    }

    /** Usuwa tylko nieskończone efekty czapki, Papiestwo i Otyłość z innych źródeł zostają. */
    private static void removeHatEffect(ServerPlayer player) {
        MobEffectInstance current = player.getEffect(Ixtarex.PAPIESTWO);
        if (current != null && current.isInfiniteDuration()) {
            player.removeEffect(Ixtarex.PAPIESTWO);
        }
        // The same for Obesity: the big kremówka's timed Obesity stays.
        MobEffectInstance obesity = player.getEffect(Ixtarex.OBESITY);
        if (obesity != null && obesity.isInfiniteDuration()) {
            player.removeEffect(Ixtarex.OBESITY);
        }
    }

    /** Wszystkie sloty pełnego papieskiego zestawu. */
    private static boolean isFullPope(ServerPlayer player) {
        // Returns true only when the hat is worn and each of the eleven outfit slots holds its
        // matching papal item; a single mismatch makes it false.
        return PapalHatContainer.isWorn(player)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_MITRE).is(Ixtarex.PAPAL_MITRE)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_NECK).is(Ixtarex.PAPAL_NECKLACE)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_RING).is(Ixtarex.PAPAL_RING)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_SASH).is(Ixtarex.PAPAL_SASH)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_CHEST).is(Ixtarex.PAPAL_TUNIC)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_LEGS).is(Ixtarex.PAPAL_CASSOCK)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_FEET).is(Ixtarex.PAPAL_SHOES)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_PALLIUM).is(Ixtarex.PAPAL_PALLIUM)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_CHASUBLE).is(Ixtarex.PAPAL_CHASUBLE)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_COPE).is(Ixtarex.PAPAL_COPE)
                && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_STOLE).is(Ixtarex.PAPAL_STOLE);
    }

    /**
     * Hooks the three handlers into Fabric events; nothing below takes effect until this runs.
     */
    public static void register() {

        // ── Papal Ferula ──
        // Hitting a living entity with the ferula gives it Papiestwo for 5 s.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The effect applies only for server players who are not spectators, and only when the
            // hand used for the attack holds the ferula. The 100 ticks give the 5 seconds of
            // Papiestwo.
            if (player instanceof ServerPlayer && !player.isSpectator()
                    && player.getItemInHand(hand).is(Ixtarex.PAPAL_FERULA)
                    && entity instanceof LivingEntity target) {
                target.addEffect(new MobEffectInstance(Ixtarex.PAPIESTWO, 100, 0));
            }
            // PASS leaves the attack itself unchanged, so the hit still goes through as usual.
            return InteractionResult.PASS;
        });

        // ── Player tick: books + hat infinite effect ──
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every 200 ticks (10 seconds), UUIDs of players who are no longer online are dropped
            // from both sets, so the sets do not keep everyone who ever joined.
            if (server.getTickCount() % 200 == 0) {
                WEARING.removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
                ACCEPTED.removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
            }
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                UUID id = player.getUUID();

                // The attachment makes the book a one-time gift. It is set before the book is
                // handed out, and a full inventory drops the book at the player's feet instead.
                if (!player.getAttachedOrElse(Ixtarex.STARTER_BOOK_GIVEN, false)) {
                    player.setAttached(Ixtarex.STARTER_BOOK_GIVEN, true);
                    ItemStack book = new ItemStack(Ixtarex.GUIDE_BOOK);
                    if (!player.getInventory().add(book)) {
                        player.level().addFreshEntity(new ItemEntity(player.level(),
                                player.getX(), player.getY() + 0.5, player.getZ(), book));
                    }
                }

                // Comparing worn with was finds the edges: putting the hat on is worn without was,
                // and taking it off is was without worn.
                boolean worn = PapalHatContainer.isWorn(player);
                boolean was = WEARING.contains(id);
                if (worn) {
                    if (!was) {
                        WEARING.add(id);
                        // Each fresh wear needs a fresh acceptance, so the old acceptance is
                        // cleared and any infinite hat effects are stripped before the prompt menu
                        // opens.
                        ACCEPTED.remove(id);
                        // nie dawaj efektu przed akceptacją
                        removeHatEffect(player);
                        player.openMenu(new SimpleMenuProvider(
                                (syncId, inventory, p) -> new PapalPromptMenu(ModMenus.PAPAL_PROMPT, syncId),
                                Component.translatable("gui.ixtarex.papal_prompt.title")));
                    }
                    // This checks hasEffect rather than the duration, so a timed Papiestwo from
                    // another source, such as a ferula hit, delays the infinite one until the
                    // timed one runs out.
                    if (ACCEPTED.contains(id) && !player.hasEffect(Ixtarex.PAPIESTWO)) {
                        giveHatEffect(player);
                    }
                    // co sekundę — nadal noszona czapka
                    if (player.tickCount % 20 == 0) {
                        ModAdvancements.award(player, "nice_hat", "worn");
                    }
                } else {
                    if (was) {
                        WEARING.remove(id);
                        ACCEPTED.remove(id);
                    }
                    // This runs every tick while the hat is off, but it strips only infinite
                    // effects, so timed Papiestwo and Obesity wear off normally.
                    removeHatEffect(player);
                }

                // Papal Ring in its slot gives Luck (every 0.5 s)
                if (player.tickCount % 10 == 0
                        && PapalOutfitContainer.stackOf(player, Ixtarex.OUTFIT_RING).is(Ixtarex.PAPAL_RING)) {
                    // The 200-tick Luck is refreshed every 10 ticks, so it never lapses while the
                    // ring stays in its slot and lasts up to 10 seconds after the ring is removed.
                    player.addEffect(new MobEffectInstance(MobEffects.LUCK,
                            200, 0, false, false, true));
                }

                // Pełny zestaw — raz na sekundę
                if (player.tickCount % 20 == 0 && isFullPope(player)) {
                    ModAdvancements.award(player, "real_pope", "worn");
                }

                // Refreshment removes nausea and dizziness
                if (player.hasEffect(KardamonBlocks.REFRESHMENT)) {
                    player.removeEffect(MobEffects.NAUSEA);
                    player.removeEffect(NutmegEffects.DIZZY);
                }

                // Comfort: no freezing and no burning
                if (player.hasEffect(Ixtarex.COMFORT)) {
                    // Zeroing the frozen ticks on every tick keeps freezing from building up while
                    // Comfort lasts.
                    player.setTicksFrozen(0);
                    if (!player.isInLava()) player.clearFire();   // lava still burns
                }
            }
        });

        // Comfort also blocks incoming fire & freezing damage, except lava
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Damage is cancelled only when all of these hold: the entity has Comfort, it is not
            // in lava, the source is not lava damage, and the source is tagged as fire or
            // freezing. For example, burning after leaving lava is blocked, while damage taken
            // inside lava goes through.
            if (entity.hasEffect(Ixtarex.COMFORT) && !entity.isInLava()
                    && !source.is(net.minecraft.world.damagesource.DamageTypes.LAVA)
                    && (source.is(DamageTypeTags.IS_FIRE) || source.is(DamageTypeTags.IS_FREEZING))) {
                return false;
            }
            return true;
        });
    }
}
