package pl.ixtarex;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Ciepłe mleko: płynie jak woda i można w nim pływać, ale kto siedzi w nim dłużej niż 10 s,
 * parzy się jak w lawie.
 */
public abstract class WarmMilkFluid extends FlowingFluid {
    /** 10 s at 20 ticks per second. */
    private static final int SCALD_AFTER = 20 * 10;
    /** Per entity: the game time it got in and the last tick it was seen in milk. */
    private static final Map<Entity, long[]> BATHERS = new WeakHashMap<>();

    @Override
    public Fluid getFlowing() {
        return Ixtarex.WARM_MILK_FLOWING;
    }

    @Override
    public Fluid getSource() {
        return Ixtarex.WARM_MILK_STILL;
    }

    @Override
    public Item getBucket() {
        return Ixtarex.WARM_MILK_BUCKET;
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        return Ixtarex.WARM_MILK.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    // Spreads as water does: one less per block sideways, two sources make a third.
    @Override
    protected int getDropOff(LevelReader level) {
        return 1;
    }

    @Override
    protected boolean canConvertToSource(ServerLevel level) {
        return true;
    }

    @Override
    public void entityInside(Level level, BlockPos pos, Entity entity) {
        if (level.isClientSide() || !(entity instanceof LivingEntity living)) {
            return;
        }
        long now = level.getGameTime();
        long[] bath = BATHERS.get(entity);
        // A gap of more than a tick means the entity got out in between, so the bath starts again.
        if (bath == null || bath[1] < now - 1) {
            bath = new long[]{now, now};
            BATHERS.put(entity, bath);
        }
        bath[1] = now;
        if (entity instanceof ServerPlayer player) {
            ModAdvancements.award(player, "hot_bath", "swam");
        }
        if (now - bath[0] > SCALD_AFTER) {
            // Scalds as lava does, so Comfort does not help.
            living.lavaHurt();
        }
    }

    public static class Flowing extends WarmMilkFluid {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }
    }

    public static class Source extends WarmMilkFluid {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }
    }
}
