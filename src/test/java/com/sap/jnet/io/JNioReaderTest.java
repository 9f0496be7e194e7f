package com.sap.jnet.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import com.sap.jnet.JNetConfiguration;

class JNioReaderTest {

    @Test
    void readAllBytesReadsPastAShortRead() throws Exception {
        // available() and the first read see only the first part of the stream
        SequenceInputStream in = new SequenceInputStream(
                new ByteArrayInputStream(new byte[] { 1, 2, 3 }),
                new ByteArrayInputStream(new byte[] { 4, 5, 6, 7 }));
        byte[] all = new JNioReader(null, in, true).readAllBytes();
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7 }, all);
    }

    @Test
    void replayReadsAnXmlResourceFromItsFlattenedLocalFile() throws Exception {
        // in replay mode "replay-test/graph.xml" is looked up as "replay-test.graph.xml" in the working directory
        File flat = new File("replay-test.graph.xml");
        Files.writeString(flat.toPath(), "<Graph/>");
        Properties props = new Properties();
        props.setProperty("replay", "true");
        try (InputStream in = new JNioInputSource(JNetConfiguration.createInstance("replay", props),
                "replay-test/graph.xml", false, false, false).getInputStream()) {
            assertArrayEquals("<Graph/>".getBytes(), in.readAllBytes());
        } finally {
            flat.delete();
        }
    }

    @Test
    void uncompressReadsAZipEntryWhoseSizeIsWrittenOnlyAfterItsData() throws Exception {
        // a zip written as a stream stores no size ahead of the entry, so the entry reports -1
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("graph.xml"));
            out.write("<Graph/>".getBytes());
        }
        InputStream in = JNioInputSource.uncompress(new ByteArrayInputStream(zip.toByteArray()), 2, false);
        assertArrayEquals("<Graph/>".getBytes(), in.readAllBytes());
    }

    @Test
    void uncompressEndsAtTheCutOfATruncatedZipInsteadOfReadingPastIt() throws Exception {
        byte[] text = new byte[4000];
        new Random(1).nextBytes(text);
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(text);
        deflater.finish();
        byte[] data = new byte[2 * text.length];
        int size = deflater.deflate(data);
        CRC32 crc = new CRC32();
        crc.update(text);
        // an entry header that stores the sizes ahead of the data, as zip tools write it to a file
        ByteBuffer zip = ByteBuffer.allocate(39 + size).order(ByteOrder.LITTLE_ENDIAN);
        zip.putInt(0x04034b50).putShort((short) 20).putShort((short) 0).putShort((short) 8).putInt(0)
                .putInt((int) crc.getValue()).putInt(size).putInt(text.length).putShort((short) 9)
                .putShort((short) 0).put("graph.xml".getBytes()).put(data, 0, size);
        // the file is cut off halfway through the data
        byte[] cut = Arrays.copyOf(zip.array(), 39 + size / 2);
        InputStream in = JNioInputSource.uncompress(new ByteArrayInputStream(cut), 2, false);
        assertArrayEquals(Arrays.copyOf(text, 100), Arrays.copyOf(in.readAllBytes(), 100));
    }
}
