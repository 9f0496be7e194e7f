/*
 * Runs the scripting XML comparison tool on two temporary files and checks the summary it prints.
 * The script holds four nodes: a session, its main window and two buttons. It is compared with
 * itself, with a copy whose second button has another TypeNum, and with a copy that lacks that
 * button. The helper redirects System.err around each run, so the checks rely on main writing its
 * report there while nothing else writes to stderr.
 */
package com.sap.platin.r3.scripting;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiXMLCompareTest {

    @TempDir
    Path dir;

    private static final String SCRIPT =
        "<GuiXMLState>\n"
        + " <GuiSession Name=\"ses[0]\" Id=\"/app/con[0]/ses[0]\" TypeNum=\"12\">\n"
        + "  <GuiMainWindow Name=\"wnd[0]\" Id=\"/app/con[0]/ses[0]/wnd[0]\" TypeNum=\"21\">\n"
        + "   <GuiButton Name=\"btn[0]\" Id=\"/app/con[0]/ses[0]/wnd[0]/btn[0]\" TypeNum=\"40\"/>\n"
        + "   <GuiButton Name=\"btn[1]\" Id=\"/app/con[0]/ses[0]/wnd[0]/btn[1]\" TypeNum=\"40\"/>\n"
        + "  </GuiMainWindow>\n"
        + " </GuiSession>\n"
        + "</GuiXMLState>\n";

    /** Runs the comparison without an error file, so the report goes to stderr. */
    private String compare(String source, String destination) throws Exception {
        Path s = Files.writeString(dir.resolve("source.xml"), source);
        Path d = Files.writeString(dir.resolve("destination.xml"), destination);
        PrintStream old = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on and UTF-8 is used both here and when decoding below, so the returned
        // string is exactly what main printed.
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            GuiXMLCompare.main(new String[] {"source=" + s, "destination=" + d});
        } finally {
            // Restored in finally, so a main that throws does not leave stderr captured for later
            // tests.
            System.setErr(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    void equalScriptsHaveNoErrorsAndAChangedTypeIsReported() throws Exception {
        String same = compare(SCRIPT, SCRIPT);
        assertTrue(same.contains("error count: 0"), same);
        // The four nodes are the session, the main window and both buttons.
        assertTrue(same.contains("compared nodes: 4"), same);

        // Changing only btn[1]'s TypeNum from 40 to 41 is enough for that child to go unmatched,
        // and the run counts two errors in all.
        String changed = compare(SCRIPT, SCRIPT.replace("btn[1]\" TypeNum=\"40\"", "btn[1]\" TypeNum=\"41\""));
        assertTrue(changed.contains("ERROR: Can't find source child in destination node.  Source node: /app/con[0]/ses[0]/wnd[0]/btn[1]"), changed);
        assertTrue(changed.contains("error count: 2"), changed);
    }

    @Test
    void differentNumberOfChildrenStopsTheDescentAtThatNode() throws Exception {
        // The regex removes the whole line holding btn[1], leaving the window with one child. The
        // mismatch in child count stops the descent at the window, so only the session and the
        // window are compared, which makes 2 nodes.
        String fewer = compare(SCRIPT, SCRIPT.replaceFirst(".*btn\\[1\\].*\\n", ""));
        assertTrue(fewer.contains("Number of children is not equal. Source: 2 Destination: 1"), fewer);
        assertTrue(fewer.contains("error count: 1"), fewer);
        assertTrue(fewer.contains("compared nodes: 2"), fewer);
    }
}
