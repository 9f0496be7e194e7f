package com.sap.platin;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class StartTest {

    static Frame waitForFrame(String classSuffix, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getClass().getName().endsWith(classSuffix)) {
                    return f;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    static void startAsNewUser() throws Exception {
        Path settings = new File(System.getProperty("user.home"), ".SAPGUI").toPath();
        if (Files.exists(settings)) {
            try (Stream<Path> s = Files.walk(settings)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Gui.main(new String[0]);
    }

    @Test
    void startShowsTheLogonWindow() throws Exception {
        startAsNewUser();
        Frame logon = waitForFrame("GuiLogonLS$GuiLogonFrame", 60000);
        assertNotNull(logon, "the logon window opens");
        assertTrue(new File(System.getProperty("user.home"), ".SAPGUI/SAPGUI.policy").isFile(), "the policy is installed");
    }
}
