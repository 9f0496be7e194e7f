package com.sap.jnet.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.jupiter.api.Test;

class JNioReaderTest {

    @Test
    void readAllBytesReadsPastAShortRead() throws Exception {
        // available() and the first read see only the first part of the stream
        SequenceInputStream in = new SequenceInputStream(
                new ByteArrayInputStream(new byte[] { 1, 2, 3 }),
                new ByteArrayInputStream(new byte[] { 4, 5, 6, 7 }));
        // A reader that stops after one read, or trusts available(), would return only {1, 2, 3}.
        byte[] all = new JNioReader(null, in, true).readAllBytes();
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7 }, all);
    }
}
