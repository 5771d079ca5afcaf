package pl.ixtarex.testmixin;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The test's own mixin: counts the calls of a stand-in method, to show that the launcher applies mixins. */
@Mixin(FabricLoader.class)
public class ConfigDirProbeMixin {
    @Inject(method = "getConfigDir", at = @At("RETURN"))
    private void ixtarexTest$count(CallbackInfoReturnable<Path> cir) {
        pl.ixtarex.LauncherTest.configDirCalls++;
    }
}
