package pl.ixtarex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

public class LauncherTest {
    public static int configDirCalls;

    @Test
    void launcherAppliesMixinsBeforeTheClassIsFirstUsed() {
        int before = configDirCalls;
        FabricLoader.getInstance().getConfigDir();
        assertEquals(before + 1, configDirCalls);
    }
}
