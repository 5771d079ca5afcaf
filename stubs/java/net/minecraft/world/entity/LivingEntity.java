// Stand-in of the host for this project: an entity with health, effects, attributes, held items and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	/** Effects ever active here, so their attribute modifiers can be taken off again. */
	private final java.util.Set<MobEffect> allKnownEffects = new java.util.HashSet<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorptionAmount;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	public boolean dead;

	protected LivingEntity(Level level) {
		super(level);
		this.health = getMaxHealth();
	}

	// --- health and damage ---

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount) {
		if (getHealth() > 0) setHealth(getHealth() + amount);
	}

	public float getAbsorptionAmount() {
		return absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		this.absorptionAmount = Math.max(0, amount);
	}

	public boolean isDeadOrDying() {
		return health <= 0;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0;
	}

	/**
	 * Damage on the server: ALLOW_DAMAGE may cancel it; absorption is used first; at no health
	 * ALLOW_DEATH may keep the entity alive (its listener sets the health), else it dies.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Unlike the game's LivingEntity, no armour, resistance effect or hurt-invulnerability
		// ticks reduce or refuse damage here.
		if (isDeadOrDying() || amount <= 0) return false;
		// Only these three damage types are checked for fire resistance, while the game checks the
		// whole is_fire damage type tag.
		if (source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.LAVA)) {
			if (hasEffect(net.minecraft.world.effect.MobEffects.FIRE_RESISTANCE)) return false;
		}
		if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
		float absorbed = Math.min(absorptionAmount, amount);
		setAbsorptionAmount(absorptionAmount - absorbed);
		setHealth(health - (amount - absorbed));
		if (isDeadOrDying() && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
			die(source);
		}
		return true;
	}

	public void die(DamageSource source) {
		// Only the flag is set: unlike the game, no loot drops and no after-death event follow.
		dead = true;
	}

	// --- effects ---

	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	public boolean addEffect(MobEffectInstance instance, Entity source) {
		MobEffectInstance old = activeEffects.get(instance.getEffect());
		if (old == null) {
			activeEffects.put(instance.getEffect(), instance);
			instance.getEffect().value().onEffectStarted(this, instance.getAmplifier());
			onEffectsChanged();
			return true;
		}
		if (old.update(instance)) {
			old.getEffect().value().onEffectStarted(this, old.getAmplifier());
			onEffectsChanged();
			return true;
		}
		return false;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		boolean removed = activeEffects.remove(effect) != null;
		if (removed) onEffectsChanged();
		return removed;
	}

	public boolean removeAllEffects() {
		boolean any = !activeEffects.isEmpty();
		activeEffects.clear();
		onEffectsChanged();
		return any;
	}

	/** Rebuilds the effects' attribute modifiers from the active effects. */
	private void onEffectsChanged() {
		for (MobEffect effect : allKnownEffects) {
			effect.createModifiers(0, (attr, m) -> getAttribute(attr).removeModifier(m.id()));
		}
		for (MobEffectInstance inst : activeEffects.values()) {
			allKnownEffects.add(inst.getEffect().value());
			inst.getEffect().value().createModifiers(inst.getAmplifier(),
					(attr, m) -> getAttribute(attr).addOrUpdateTransientModifier(m));
		}
	}

	/** Each effect ticks once and ends when its time is up. */
	protected void tickEffects() {
		boolean changed = false;
		for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
			MobEffect effect = inst.getEffect().value();
			if (level() instanceof ServerLevel server && effect.shouldApplyEffectTickThisTick(inst.getDuration(), inst.getAmplifier())
					&& !effect.applyEffectTick(server, this, inst.getAmplifier())) {
				activeEffects.remove(inst.getEffect());
				changed = true;
			} else if (!inst.tick()) {
				activeEffects.remove(inst.getEffect());
				changed = true;
			}
		}
		if (changed) onEffectsChanged();
	}

	// --- attributes ---

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		// An attribute missing here is created at its default, where the game returns null for
		// attributes the entity lacks; so a player's movement speed starts at 0.7 here, not the
		// game's 0.1.
		return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().getDefaultValue()));
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return getAttribute(attribute).getValue();
	}

	// --- held and worn items ---

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	public boolean hasInfiniteMaterials() {
		return false;
	}

	// --- using (eating, drinking) ---

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			useItemRemaining = stack.getUseDuration(this);
			usedHand = hand;
		}
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	/** Ends the use: finishUsingItem runs and the hand takes what it returns. */
	public void completeUsingItem() {
		if (!isUsingItem()) return;
		InteractionHand hand = usedHand;
		ItemStack result = useItem.finishUsingItem(level(), this);
		if (result != useItem) setItemInHand(hand, result);
		stopUsingItem();
	}

	/** Burns as lava does: on fire for 15 s and 4 lava damage. */
	public void lavaHurt() {
		igniteForSeconds(15.0f);
		if (level() instanceof ServerLevel server) hurtServer(server, server.damageSources().lava(), 4.0f);
	}

	/** One tick: fire, effects, the item in use counting down to its finish, lava burning. */
	@Override
	public void tick() {
		super.tick();
		tickEffects();
		// The held stack's onUseTick is not called each tick here, unlike the game.
		if (isUsingItem()) {
			if (getItemInHand(usedHand) != useItem) {
				stopUsingItem();
			} else if (--useItemRemaining <= 0) {
				completeUsingItem();
			}
		}
		if (isInLava()) lavaHurt();
		if (isOnFire() && getRemainingFireTicks() % 20 == 0 && level() instanceof ServerLevel server) {
			hurtServer(server, server.damageSources().onFire(), 1.0f);
		}
	}
}
