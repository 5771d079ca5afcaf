package pl.ixtarex;

import java.nio.file.Files;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the stand-in game through the launcher before any test class, and so any game class, loads. */
public class StandInBoot implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            System.setProperty("fabric.configDir", Files.createTempDirectory("ixtarex-config").toString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        StandInLauncher.boot();
    }
}
