/*
 * Builds a temporary zip archive with two screen folders, each holding a DataFromServer.xml, plus
 * one data file nested deeper below the second screen. It then points a GuiFileHelper at the
 * archive and checks which screen's data each reader returns as the test steps forward and back.
 */
package com.sap.platin.base.protocol.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

class GuiFileHelperTest {

    /**
     * Drains the reader into a string and closes it. A null reader fails the test with this
     * message rather than with a NullPointerException.
     */
    static String read(Reader r) throws Exception {
        assertNotNull(r, "a reader for the screen");
        StringWriter w = new StringWriter();
        r.transferTo(w);
        r.close();
        return w.toString();
    }

    @Test
    void zipArchiveStepsThroughItsScreenFoldersAndWrapsAround() throws Exception {
        File zip = File.createTempFile("archive", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each pair is an entry name and its UTF-8 content. A null content marks a directory
            // entry, which is written with no bytes.
            String[][] entries = {
                { "Web/", null },
                { "Web/Screen_0/", null },
                { "Web/Screen_0/DataFromServer.xml", "<screen0/>" },
                { "Web/Screen_1/", null },
                { "Web/Screen_1/DataFromServer.xml", "<screen1/>" },
                // a second data file below a screen folder is not a screen of its own
                { "Web/Screen_1/Resources/DataFromServer.xml", "<old/>" } };
            for (String[] e : entries) {
                out.putNextEntry(new ZipEntry(e[0]));
                if (e[1] != null) {
                    out.write(e[1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        GuiFileHelper helper = new GuiFileHelper();
        helper.setRootFile(zip);

        // A null command gives the first screen. With exactly two screens, NEXT from Screen_1
        // wraps to Screen_0 and PREV from Screen_0 wraps to Screen_1, so the nested Resources file
        // must not be counted as a third screen.
        assertEquals("<screen0/>", read(helper.computeNextReader(null)));
        assertEquals("<screen1/>", read(helper.computeNextReader("NEXT")));
        assertEquals("<screen0/>", read(helper.computeNextReader("NEXT")));
        assertEquals("<screen1/>", read(helper.computeNextReader("PREV")));
    }
}
