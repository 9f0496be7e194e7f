/*
 * Feeds GML text to FormatGML.main and checks the graph dump that main prints. dumpOf writes the
 * text to a temporary g.gml and swaps UTrace.out for a byte buffer while main runs. It restores
 * the old stream in finally, so later tracing still works if main throws. The tests look for node
 * lines giving id, type, position and size, and for an edge line such as 1->2.
 */
package com.sap.jnet.io.format;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.sap.jnet.u.UTrace;

class FormatGMLTest {

    /** Reads the GML text through FormatGML.main and returns the graph dump it prints. */
    private static String dumpOf(String text) throws Exception {
        File gml = new File(Files.createTempDirectory("gml").toFile(), "g.gml");
        Files.writeString(gml.toPath(), text);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = UTrace.out;
        // Opened with autoflush, so everything main prints is in the buffer before it is read
        // back.
        UTrace.out = new PrintStream(bytes, true);
        try {
            FormatGML.main(new String[] { gml.getPath() });
        } finally {
            UTrace.out = out;
        }
        return bytes.toString();
    }

    @Test
    void readsAGmlFileAndDumpsItsGraph() throws Exception {
        String dump = dumpOf("Creator \"test\"\ngraph\n[\n directed 1\n"
                + " node [ id 1 label \"n1\" graphics [ x 10.0 y 20.0 w 60.0 h 30.0 ] ]\n"
                + " node [ id 2 label \"n2\" graphics [ x 120.0 y 80.0 w 60.0 h 30.0 ] ]\n"
                + " edge [ source 1 target 2 label \"e\" ]\n]\n");
        assertTrue(dump.contains("has 1 member(s)") && dump.contains("Edge(e)[0]: 1->2"), dump);
        // The graphics values x 10.0 y 20.0 w 60.0 h 30.0 show up as 10,20,60x30, printed as whole
        // numbers.
        assertTrue(dump.contains("JNetNodePic[1,NODE,10,20,60x30]") && dump.contains("JNetNodePic[2,NODE,120,80,60x30]"), dump);
    }

    @Test
    void readsAnEdgeWithBendPointsInItsGraphics() throws Exception {
        String dump = dumpOf("graph\n[\n directed 1\n"
                + " node [ id 1 label \"n1\" graphics [ x 10.0 y 20.0 w 60.0 h 30.0 ] ]\n"
                + " node [ id 2 label \"n2\" graphics [ x 120.0 y 80.0 w 60.0 h 30.0 ] ]\n"
                + " edge [ source 1 target 2 graphics [ Line [ point [ x 40.0 y 35.0 ] ] ] ]\n]\n");
        // The bend point nested in the edge's Line graphics must not stop the edge or node 2 from
        // being read.
        assertTrue(dump.contains("1->2") && dump.contains("JNetNodePic[2,NODE,120,80,60x30]"), dump);
    }
}
