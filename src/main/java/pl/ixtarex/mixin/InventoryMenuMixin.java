/*
 * Appends twelve extra slots to the player inventory menu once the vanilla constructor has run.
 * Each slot wraps its own container bound to the owning player and uses container index 0. One
 * column at x -19 holds the hat and six outfit slots, from y 8 to 116 in 18-pixel steps. A second
 * column at x -37 holds five vestments, from y 8 to 80. InventoryScreenMixin draws its frames at
 * these same offsets, so both sets of coordinates must change together.
 */
package pl.ixtarex.mixin;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ixtarex.Ixtarex;
import pl.ixtarex.PapalHatContainer;
import pl.ixtarex.PapalHatSlot;
import pl.ixtarex.PapalOutfitContainer;
import pl.ixtarex.PapalOutfitSlot;

// Immediately after the tail of the InventoryMenu constructor.
@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends AbstractContainerMenu {

    /**
     * Exists only so the class compiles as a subclass of AbstractContainerMenu; Mixin never
     * applies or calls it.
     */
    protected InventoryMenuMixin(MenuType<?> type, int containerId) {
        super(type, containerId);
    }

    /**
     * TAIL places these slots after all vanilla slots, so their menu indices follow the vanilla
     * ones in the order added here.
     */
    @Inject(method = "<init>", at = @At("TAIL"), require = 0)
    private void ixtarex$hatSlot(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
        // The hat slot takes no item argument, unlike the outfit slots below.
        this.addSlot(new PapalHatSlot(new PapalHatContainer(owner), 0, -19, 8));
        // Each outfit slot gets its container's outfit constant and the matching item constant;
        // the pairs must stay aligned.
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_NECK), 0,
                -19, 26, Ixtarex.PAPAL_NECKLACE));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_CHEST), 0,
                -19, 44, Ixtarex.PAPAL_TUNIC));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_LEGS), 0,
                -19, 62, Ixtarex.PAPAL_CASSOCK));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_FEET), 0,
                -19, 80, Ixtarex.PAPAL_SHOES));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_RING), 0,
                -19, 98, Ixtarex.PAPAL_RING));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_SASH), 0,
                -19, 116, Ixtarex.PAPAL_SASH));
        // Five vestments, stacked in a single column immediately to the left of the regular outfit slots.
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_MITRE), 0,
                -37, 8, Ixtarex.PAPAL_MITRE));
        // Same 18-pixel vertical step as the first column, so the two columns line up row by row.
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_PALLIUM), 0,
                -37, 26, Ixtarex.PAPAL_PALLIUM));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_CHASUBLE), 0,
                -37, 44, Ixtarex.PAPAL_CHASUBLE));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_COPE), 0,
                -37, 62, Ixtarex.PAPAL_COPE));
        this.addSlot(new PapalOutfitSlot(new PapalOutfitContainer(owner, Ixtarex.OUTFIT_STOLE), 0,
                -37, 80, Ixtarex.PAPAL_STOLE));
    }
}
