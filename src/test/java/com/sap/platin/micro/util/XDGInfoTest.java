/*
 * Checks how the icon-set install reports a failing install tool. The test writes a shell script
 * that prints an error and exits with status 1, and builds an icon tree with one empty PNG. It
 * then swaps the script into the private icon-command field of the XDGInfo instance through
 * reflection. It calls installIconSet and restores the old command afterwards.
 */
package com.sap.platin.micro.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The desktop integration through the xdg tools, with a stand-in tool in a temporary folder. */
class XDGInfoTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the script and icon
     * tree never outlive the test.
     */
    @TempDir
    Path dir;

    @Test
    void iconSetWhoseInstallCommandFailsIsReportedAsFailed() throws Exception {
        // The script writes to standard error and ends with exit status 1, so any run of it fails.
        Path tool = Files.writeString(dir.resolve("xdg-icon-resource"), "#!/bin/sh\necho 'cannot install' >&2\nexit 1\n");
        // Without the execute bit the process could not be started at all, and that would test a
        // different failure from a tool that runs and fails.
        tool.toFile().setExecutable(true);
        // One size folder with one empty image gives the install a single icon to hand to the
        // tool.
        Path apps = Files.createDirectories(dir.resolve("icons/hicolor/16x16/apps"));
        Files.createFile(apps.resolve("guilogon.png"));

        // Called before the reflective reads below, which take the object from the static field
        // mInstance.
        XDGInfo.getDesktopEnvironment();
        Field instanceField = XDGInfo.class.getDeclaredField("mInstance");
        instanceField.setAccessible(true);
        Field iconCmd = XDGInfo.class.getDeclaredField("mXDGIconCmd");
        iconCmd.setAccessible(true);
        Object info = instanceField.get(null);
        Object oldCmd = iconCmd.get(info);
        // From here every icon command goes to the failing script instead of the detected tool.
        iconCmd.set(info, tool.toFile());
        try {
            StringBuffer messages = new StringBuffer();
            // The gathered messages become the assertion's failure text, so a failing run shows
            // what the install wrote.
            assertTrue(XDGInfo.installIconSet(messages, dir.resolve("icons").toFile()), messages.toString());
        } finally {
            // Put back even when the assertion throws, so later code in the same JVM sees the
            // original tool.
            iconCmd.set(info, oldCmd);
        }
    }
}
