/*
 * Keeps fourteen drying slots in four groups: three cinnamon, four corner, two nutmeg-group and
 * five star anise. Each group has its own kind, progress and rain arrays, indexed by slot. The put
 * methods place items, reset the slot's counters and push the change to clients. serverTick then
 * advances every wet slot once per 20 game ticks, drying it in sunlight or rotting it after
 * sustained rain. allows() works out the spice type of each occupied slot from its kind code to
 * decide what may be added, and one key set serves both saving and the client copy.
 */
package pl.ixtarex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Bamboo mat that dries spices: three cinnamon slots, four corner slots
 * (clove, cardamom, pepper), two nutmeg slots (nutmeg, mace, allspice)
 * and five star anise slots.
 * Rain rots wet material; only direct sunlight dries it.
 */
public class BambooMatBlockEntity extends BlockEntity {
    /**
     * Kind codes for the cinnamon slots and for clove in the corner slots. EMPTY (0) is also the
     * default for every kind array and for any missing saved key.
     */
    public static final int EMPTY = 0, WET = 1, DRY = 2, ROTTEN = 3;
    /**
     * Counts game ticks of sunlight, because progress grows by STEP per processed tick, so 3600
     * means 180 sunny steps. Both clove and cardamom corner slots use this threshold.
     */
    public static final int CLOVE_DRY_TICKS = 3600;
    public static final int DRY_TICKS = 6000;
    /**
     * A wet slot rots only once its rain counter is strictly greater than this. 60 rainy steps
     * reach exactly 1200, so it is the 61st step (1220) that rots it.
     */
    public static final int ROT_TICKS = 1200;

    /**
     * Cardamom shares the corner arrays with clove and pepper, and codes 4 to 6 keep it apart from
     * clove's 1 to 3.
     */
    public static final int KARD_WET = 4, KARD_DRY = 5, KARD_ROTTEN = 6;

    /**
     * Nutmeg codes 1 to 3. Mace uses 4 to 6 and allspice 7 to 9 in the same arrays.
     */
    public static final int NUT_WET = 1, NUT_DRY = 2, NUT_ROTTEN = 3;
    public static final int NUTMEG_DRY_TICKS = 12000;

    public static final int SA_WET = 1, SA_DRY = 2, SA_ROTTEN = 3;
    public static final int STAR_ANISE_DRY_TICKS = 6000;

    /**
     * serverTick acts only on game times divisible by this, and each pass adds this many ticks to
     * the progress and rain counters.
     */
    private static final int STEP = 20;
    /**
     * Cinnamon slots 0 to 2, with parallel arrays for the kind code, sunlit ticks so far and
     * consecutive rainy ticks.
     */
    private final int[] kind = new int[3];
    private final int[] progress = new int[3];
    private final int[] rain = new int[3];

    // spice types accepted by allows()
    public static final int T_CINNAMON = 1, T_CLOVE = 2;
    /**
     * Corner slots 0 to 3, shared by the clove, cardamom and pepper kind codes.
     */
    private final int[] cKind = new int[4], cProgress = new int[4], cRain = new int[4];

    public int cloveKind(int i) { return cKind[i]; }
    /**
     * Returns the live array, not a copy. Writes through it skip the counter reset and client sync
     * that putClove performs.
     */
    public int[] cloveKinds() { return cKind; }
    /**
     * Replaces the slot outright and zeroes its counters, so putting a half-dried item again
     * starts its drying over. i must be 0 to 3.
     */
    public void putClove(int i, int k) { cKind[i] = k; cProgress[i] = 0; cRain[i] = 0; sync(); }

    /**
     * Two slots shared by the nutmeg, mace and allspice kind codes.
     */
    private final int[] nKind = new int[2], nProgress = new int[2], nRain = new int[2];

    public int[] nutmegKinds() { return nKind; }
    public void putNutmeg(int i, int k) { nKind[i] = k; nProgress[i] = 0; nRain[i] = 0; sync(); }

    private final int[] sKind = new int[5], sProgress = new int[5], sRain = new int[5];

    public int[] starKinds() { return sKind; }
    /**
     * True when any star anise slot is occupied, whatever its drying state.
     */
    public boolean hasStar() { for (int k : sKind) if (k != 0) return true; return false; }
    public void putStar(int i, int k) { sKind[i] = k; sProgress[i] = 0; sRain[i] = 0; sync(); }

    /**
     * Maps a star slot's kind to its item; EMPTY or an unlisted code gives null.
     */
    public Item starItemFor(int i) {
        return switch (sKind[i]) {
            case SA_WET -> StarAniseBlocks.STAR_ANISE_GREEN;
            case SA_DRY -> StarAniseBlocks.STAR_ANISE_DRIED;
            case SA_ROTTEN -> StarAniseBlocks.ROTTEN_STAR_ANISE;
            default -> null;
        };
    }

    public static final int T_CARDAMOM = 3, T_NUTMEG = 4, T_MACE = 5;
    public static final int T_ALLSPICE = 6, T_STAR_ANISE = 7;
    /**
     * Allspice and pepper both use 7 to 9, but in different arrays (nutmeg slots versus corner
     * slots), so the codes never collide.
     */
    public static final int ALLSPICE_WET = 7, ALLSPICE_DRY = 8, ALLSPICE_ROTTEN = 9;
    public static final int ALLSPICE_DRY_TICKS = 4800;
    public static final int MACE_WET = 4, MACE_DRY = 5, MACE_ROTTEN = 6;
    public static final int MACE_DRY_TICKS = 3600;

    /**
     * Resolves the item from the kind code alone, since the three spices use the disjoint ranges 1
     * to 3, 4 to 6 and 7 to 9.
     */
    public Item nutmegItemFor(int i) {
        return switch (nKind[i]) {
            case NUT_WET -> NutmegBlocks.NUTMEG_KERNEL;
            case NUT_DRY -> NutmegBlocks.DRIED_NUTMEG;
            case NUT_ROTTEN -> NutmegBlocks.ROTTEN_NUTMEG;
            case MACE_WET -> NutmegBlocks.NUTMEG_MACE;
            case MACE_DRY -> NutmegBlocks.DRIED_MACE;
            case MACE_ROTTEN -> NutmegBlocks.ROTTEN_MACE;
            case ALLSPICE_WET -> AllspiceBlocks.ALLSPICE_BERRY;
            case ALLSPICE_DRY -> AllspiceBlocks.DRIED_ALLSPICE_BERRY;
            case ALLSPICE_ROTTEN -> AllspiceBlocks.ROTTEN_ALLSPICE_BERRY;
            default -> null;
        };
    }

    /**
     * Corner kinds map the same way: 1 to 3 clove, 4 to 6 cardamom, 7 to 9 pepper.
     */
    public Item cloveItemFor(int i) {
        return switch (cKind[i]) {
            case WET -> CloveBlocks.CLOVE_HEAD;
            case DRY -> CloveBlocks.CLOVES;
            case ROTTEN -> CloveBlocks.ROTTEN_CLOVE;
            case KARD_WET -> KardamonBlocks.KARDAMON_MALABARSKI;
            case KARD_DRY -> KardamonBlocks.KARDAMON_WYSUSZONY;
            case KARD_ROTTEN -> KardamonBlocks.KARDAMON_ZGNILY;
            case PEP_WET -> PepperBlocks.BLANCHED_PEPPERCORNS;
            case PEP_DRY -> PepperBlocks.BLACK_PEPPERCORNS;
            case PEP_ROTTEN -> PepperBlocks.ROTTEN_PEPPERCORNS;
            default -> null;
        };
    }

    public Item itemFor(int i) {
        return switch (kind[i]) {
            case WET -> CinnamonBlocks.WET_CINNAMON;
            case DRY -> CinnamonBlocks.CINNAMON;
            case ROTTEN -> CinnamonBlocks.ROTTEN_CINNAMON;
            default -> null;
        };
    }

    /** True if every occupied slot holds the given spice type; a mat dries one spice at a time. */
    public boolean allows(int type) {
        // Any occupied cinnamon slot admits only cinnamon.
        for (int k : kind) if (k != EMPTY && type != T_CINNAMON) return false;
        for (int k : cKind) if (k != EMPTY) {
            // Recovers the spice from its code range. For example, KARD_DRY (5) is below PEP_WET
            // (7) but at least KARD_WET (4), so it counts as cardamom.
            int base = k >= PEP_WET ? T_PEPPER : k >= KARD_WET ? T_CARDAMOM : T_CLOVE;
            if (base != type) return false;
        }
        for (int k : nKind) if (k != EMPTY) {
            // Same range test for the nutmeg slots: 7 and up is allspice, 4 to 6 is mace and 1 to
            // 3 is nutmeg.
            int drying = k >= ALLSPICE_WET ? T_ALLSPICE : k >= MACE_WET ? T_MACE : T_NUTMEG;
            if (drying != type) return false;
        }
        for (int k : sKind) if (k != EMPTY && type != T_STAR_ANISE) return false;
        // Reached when all slots are empty or all match, so an empty mat accepts any type.
        return true;
    }

    public static final int T_PEPPER = 8;
    public static final int PEP_WET = 7, PEP_DRY = 8, PEP_ROTTEN = 9;
    public static final int PEPPER_DRY_TICKS = 6000;

    public BambooMatBlockEntity(BlockPos pos, BlockState state) {
        super(Ixtarex.BAMBOO_MAT_ENTITY, pos, state);
    }

    public int kind(int i) { return kind[i]; }
    public int[] kinds() { return kind; }

    public void put(int i, int k) {
        kind[i] = k;
        progress[i] = 0;
        rain[i] = 0;
        sync();
    }

    /**
     * Spices only dry under open sky in daylight; rain resets drying and
     * rots them after a while.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, BambooMatBlockEntity mat) {
        // Runs once per STEP ticks, and all the progress and rain arithmetic below assumes this
        // spacing.
        if (level.getGameTime() % STEP != 0) return;
        boolean anyWet = false;
        for (int k : mat.kind) if (k == WET) anyWet = true;
        for (int k : mat.cKind) if (k == WET || k == KARD_WET || k == PEP_WET) anyWet = true;
        for (int k : mat.nKind) if (k == NUT_WET || k == MACE_WET || k == ALLSPICE_WET) anyWet = true;
        for (int k : mat.sKind) if (k == SA_WET) anyWet = true;
        // With no wet slot nothing can change, so the world queries are skipped and the entity is
        // not marked dirty.
        if (!anyWet) return;

        BlockPos above = pos.above();
        boolean raining = level.isRainingAt(above);
        // Sun needs no rain at the position above, open sky there and daytime. When it is neither
        // raining nor sunny (night, or under a roof), wet slots keep their progress unchanged.
        boolean sun = !raining && level.canSeeSky(above) && level.isBrightOutside();
        boolean changed = false;

        for (int i = 0; i < 3; i++) {
            if (mat.kind[i] != WET) continue;
            if (raining) {
                // Rain wipes drying progress on every rainy step, so an item can only dry during
                // one unbroken stretch of sun between showers.
                mat.progress[i] = 0;
                mat.rain[i] += STEP;
                if (mat.rain[i] > ROT_TICKS) {
                    mat.kind[i] = ROTTEN;
                    mat.rain[i] = 0;
                    changed = true;
                }
            } else {
                // Any rain-free step resets the rain count, so rotting needs 1220 consecutive
                // rainy ticks.
                mat.rain[i] = 0;
                if (sun) {
                    mat.progress[i] += STEP;
                    // Cinnamon dries after 6000 sunny ticks, which is 300 steps.
                    if (mat.progress[i] >= DRY_TICKS) {
                        mat.kind[i] = DRY;
                        mat.progress[i] = 0;
                        changed = true;
                    }
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            int ck = mat.cKind[i];
            if (ck != WET && ck != KARD_WET && ck != PEP_WET) continue;
            if (raining) {
                mat.cProgress[i] = 0;
                mat.cRain[i] += STEP;
                if (mat.cRain[i] > ROT_TICKS) {
                    // Each wet corner kind rots or dries into a code of its own family, which
                    // keeps the range test in allows() valid.
                    mat.cKind[i] = ck == WET ? ROTTEN : ck == PEP_WET ? PEP_ROTTEN : KARD_ROTTEN;
                    mat.cRain[i] = 0; changed = true;
                }
            } else {
                mat.cRain[i] = 0;
                if (sun) {
                    mat.cProgress[i] += STEP;
                    // Pepper needs 6000 ticks, while clove and cardamom both use CLOVE_DRY_TICKS
                    // (3600).
                    if (mat.cProgress[i] >= (ck == PEP_WET ? PEPPER_DRY_TICKS : CLOVE_DRY_TICKS)) {
                        mat.cKind[i] = ck == WET ? DRY : ck == PEP_WET ? PEP_DRY : KARD_DRY;
                        mat.cProgress[i] = 0; changed = true;
                    }
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            int k = mat.nKind[i];
            if (k != NUT_WET && k != MACE_WET && k != ALLSPICE_WET) continue;
            if (raining) {
                mat.nProgress[i] = 0;
                mat.nRain[i] += STEP;
                if (mat.nRain[i] > ROT_TICKS) {
                    mat.nKind[i] = k == NUT_WET ? NUT_ROTTEN : k == MACE_WET ? MACE_ROTTEN : ALLSPICE_ROTTEN;
                    mat.nRain[i] = 0; changed = true;
                }
            } else {
                mat.nRain[i] = 0;
                if (sun) {
                    mat.nProgress[i] += STEP;
                    // Thresholds are 12000 ticks for nutmeg, 3600 for mace and 4800 for allspice.
                    if (mat.nProgress[i] >= (k == NUT_WET ? NUTMEG_DRY_TICKS : k == MACE_WET ? MACE_DRY_TICKS : ALLSPICE_DRY_TICKS)) {
                        mat.nKind[i] = k == NUT_WET ? NUT_DRY : k == MACE_WET ? MACE_DRY : ALLSPICE_DRY;
                        mat.nProgress[i] = 0; changed = true;
                    }
                }
            }
        }
        for (int i = 0; i < 5; i++) {
            if (mat.sKind[i] != SA_WET) continue;
            if (raining) {
                mat.sProgress[i] = 0;
                mat.sRain[i] += STEP;
                if (mat.sRain[i] > ROT_TICKS) {
                    mat.sKind[i] = SA_ROTTEN;
                    mat.sRain[i] = 0; changed = true;
                }
            } else {
                mat.sRain[i] = 0;
                if (sun) {
                    mat.sProgress[i] += STEP;
                    if (mat.sProgress[i] >= STAR_ANISE_DRY_TICKS) {
                        mat.sKind[i] = SA_DRY;
                        mat.sProgress[i] = 0; changed = true;
                    }
                }
            }
        }
        // A kind change alters what clients render, so it is synced. Otherwise only counters
        // moved, and marking the entity dirty is enough for saving.
        if (changed) mat.sync();
        else mat.setChanged();
    }

    /**
     * Marks the entity for saving. On the server only, it also sends a block update with an
     * unchanged state so that clients receive a fresh data packet.
     */
    private void sync() {
        setChanged();
        var lvl = getLevel();
        if (lvl != null && !lvl.isClientSide()) { var s = getBlockState(); lvl.sendBlockUpdated(getBlockPos(), s, s, Block.UPDATE_ALL); }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet payload comes from getUpdateTag, so clients receive the full slot state.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider r) {
        // Sends the same keys as the save data, and the client reads them back through
        // loadAdditional.
        return saveWithoutMetadata(r);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Each key is the field name plus the slot index, for example kind0 to kind2 or sProgress0
        // to sProgress4. Renaming a key makes existing saves lose that value.
        for (int i = 0; i < 3; i++) {
            output.putInt("kind" + i, kind[i]);
            output.putInt("progress" + i, progress[i]);
            output.putInt("rain" + i, rain[i]);
        }
        for (int i = 0; i < 4; i++) {
            output.putInt("cKind" + i, cKind[i]);
            output.putInt("cProgress" + i, cProgress[i]);
            output.putInt("cRain" + i, cRain[i]);
        }
        for (int i = 0; i < 2; i++) {
            output.putInt("nKind" + i, nKind[i]);
            output.putInt("nProgress" + i, nProgress[i]);
            output.putInt("nRain" + i, nRain[i]);
        }
        for (int i = 0; i < 5; i++) {
            output.putInt("sKind" + i, sKind[i]);
            output.putInt("sProgress" + i, sProgress[i]);
            output.putInt("sRain" + i, sRain[i]);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys default to 0, so data lacking a group loads as empty slots with zero
        // counters.
        for (int i = 0; i < 3; i++) {
            kind[i] = input.getIntOr("kind" + i, 0);
            progress[i] = input.getIntOr("progress" + i, 0);
            rain[i] = input.getIntOr("rain" + i, 0);
        }
        for (int i = 0; i < 4; i++) {
            cKind[i] = input.getIntOr("cKind" + i, 0);
            cProgress[i] = input.getIntOr("cProgress" + i, 0);
            cRain[i] = input.getIntOr("cRain" + i, 0);
        }
        for (int i = 0; i < 2; i++) {
            nKind[i] = input.getIntOr("nKind" + i, 0);
            nProgress[i] = input.getIntOr("nProgress" + i, 0);
            nRain[i] = input.getIntOr("nRain" + i, 0);
        }
        for (int i = 0; i < 5; i++) {
            sKind[i] = input.getIntOr("sKind" + i, 0);
            sProgress[i] = input.getIntOr("sProgress" + i, 0);
            sRain[i] = input.getIntOr("sRain" + i, 0);
        }
    }
}
