package com.sap.jnet.u.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UDOMTest {

    @TempDir
    Path dir;

    /** Writes the encoded form of a text with umlauts for a CDATA section to the file args[0], as UTF-8. */
    public static void main(String[] args) throws Exception {
        Files.writeString(Paths.get(args[0]), UDOM.encodeString("Gr\u00f6\u00dfe & Ma\u00df", true, false, true),
                StandardCharsets.UTF_8);
    }

    @Test
    void encodingForCDataKeepsUmlautsOnAPlatformWhoseCharsetIsNotUtf8() throws Exception {
        // the platform charset is fixed when a JVM starts, so the string is encoded in a child JVM
        Path out = dir.resolve("encoded.txt");
        Process p = new ProcessBuilder(
                ProcessHandle.current().info().command()
                        .orElse(Paths.get(System.getProperty("java.home"), "bin", "java").toString()),
                "-Dfile.encoding=ISO-8859-1", "-cp", System.getProperty("java.class.path"),
                UDOMTest.class.getName(), out.toString()).inheritIO().start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        assertFalse(p.isAlive(), "the child JVM ends");
        assertEquals("Gr\u00f6\u00dfe &amp; Ma\u00df", Files.readString(out, StandardCharsets.UTF_8));
    }
}
