/*
 * Writes a trace that mixes plain lines with three "V--<name>" blocks, of which only two are
 * closed by a matching "A--<name>" line. It checks that extractXMLFromTrace writes the text of
 * each closed block to its own file and returns those file names.
 */
package com.sap.jnet.u;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class UTraceTest {

    @Test
    void extractsEachXmlBlockOfATraceIntoItsOwnFile() throws Exception {
        File trace = new File(Files.createTempDirectory("trace").toFile(), "0042.txt");
        Files.writeString(trace.toPath(), "trace line\n"
                + "V--<null>\n<SAPJNetData version=\"1.0\">\n<Graph/>\n</SAPJNetData>\nA--<null>\n"
                + "other line\n"
                + "V--<types/TR.xml>\n<JNet/>\nA--<types/TR.xml>\n"
                + "V--<open>\n<never closed/>\n");
        String[] files = UTrace.extractXMLFromTrace(trace.getPath(), true);
        try {
            // The <null> block is named after the trace file plus a count, giving 0042.0.xml,
            // while "types/TR.xml" becomes types.TR.xml; the block never closed yields no file.
            assertArrayEquals(new String[] { "0042.0.xml", "types.TR.xml" }, files);
            assertEquals("<SAPJNetData version=\"1.0\">\n<Graph/>\n</SAPJNetData>", Files.readString(new File(files[0]).toPath()));
            assertEquals("<JNet/>", Files.readString(new File(files[1]).toPath()));
        } finally {
            for (String f : files) new File(f).delete();
        }
    }
}
