/*
 * Feeds installer argument arrays to InstallationOptions.parse and checks the returned stop index,
 * the message text and the values stored in the enum constants. The constants keep their values
 * between calls, so every constant is reset after each test.
 */
package com.sap.platin.micro.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The installer's command line, as Microkernel hands it to InstallationOptions.parse. */
class InstallationOptionsTest {

    @AfterEach
    void reset() {
        for (InstallationOptions opt : InstallationOptions.values()) {
            opt.reset();
        }
    }

    private static int parse(StringBuilder message, String... argv) {
        // A fresh empty list is passed on each call, and its contents are not inspected here.
        return InstallationOptions.parse(message, argv, new ArrayList<>());
    }

    @Test
    void optionsTakeValuesOfTheirTypeUpToTheDoubleDash() throws Exception {
        StringBuilder message = new StringBuilder();
        int stop = parse(message, "-G", "--noforce", "-d", "/tmp/inst", "-j", "/tmp/cb/sapgui.jnlp",
                "-c", "http://host.example.test/cb/", "--", "-x");

        // 8 is the index of "--" in the arguments, so the "-x" after it is never parsed as an
        // option.
        assertEquals(8, stop, message.toString());
        // -G sets gui to false, and --noforce marks force as given with the value false. -j turns
        // a plain path into a file URI, -c takes its URI as written, and logfile stays null.
        assertFalse(InstallationOptions.gui.booleanValue());
        assertTrue(InstallationOptions.force.isValueSet(), "--noforce counts as given");
        assertFalse(InstallationOptions.force.booleanValue());
        assertEquals(new File("/tmp/inst"), InstallationOptions.installdir.value());
        assertEquals(new File("/tmp/cb/sapgui.jnlp").toURI(), InstallationOptions.jnlpfile.value());
        assertEquals(URI.create("http://host.example.test/cb/"), InstallationOptions.codebase.value());
        assertNull(InstallationOptions.logfile.value());
    }

    @Test
    void errorsStopParsingWithTheirCode() {
        StringBuilder message = new StringBuilder();
        // -1 answers a help request with the usage. -2 marks a bad argument: -d followed by
        // another option lacks its value, and "a b" is no valid URI because of the space.
        assertEquals(-1, parse(message, "-?"));
        assertTrue(message.toString().contains("SYNOPSIS"));

        message.setLength(0);
        assertEquals(-2, parse(message, "-d", "-G"));
        assertTrue(message.toString().startsWith("Missing mandatory argument for option -d/--installdir"));
        assertFalse(InstallationOptions.gui.isValueSet(), "parsing stops at the error");

        message.setLength(0);
        assertEquals(-2, parse(message, "-j", "a b"));
        assertTrue(message.toString().startsWith("Illegal URI argument for option -j/--jnlpfile"));
    }
}
