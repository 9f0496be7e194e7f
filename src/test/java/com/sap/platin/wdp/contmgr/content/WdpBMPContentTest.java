/*
 * Builds small bitmap files in memory and decodes them with the content manager's bitmap reader.
 * It does this both directly and after a serialization round trip of an icon cache entry. The
 * bitmap helper writes the file header, a 40-byte info header for a 4 by 1 image, a palette and
 * the given pixel bytes. The pixels helper reads row 0 back as palette indices.
 */
package com.sap.platin.wdp.contmgr.content;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/** Bitmaps as the content manager loads them, from the server and from its disk cache. */
class WdpBMPContentTest {

    /** A one-row bitmap of width 4 with five palette colours, compressed as given. */
    static byte[] bitmap(int bitsPerPixel, int compression, int... data) {
        // Pixel data starts after the 14-byte file header, the 40-byte info header and five 4-byte
        // palette entries: 14 + 40 + 20 = 74.
        int offset = 14 + 40 + 5 * 4;
        ByteBuffer b = ByteBuffer.allocate(offset + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(offset + data.length).putInt(0).putInt(offset);
        // The info header fields, in order, are size 40, width 4, height 1, one plane, bits per
        // pixel, compression, image data size, two zero resolutions, 5 colours used and 0
        // important.
        b.putInt(40).putInt(4).putInt(1).putShort((short) 1).putShort((short) bitsPerPixel)
            .putInt(compression).putInt(data.length).putInt(0).putInt(0).putInt(5).putInt(0);
        for (int i = 0; i < 5; i++) {
            // Palette entry i is i times 0x101010, so each index has a distinct colour.
            b.putInt(i * 0x101010);
        }
        for (int d : data) {
            b.put((byte) d);
        }
        return b.array();
    }

    static int[] pixels(byte[] bmp) {
        WdpBMPContent.BMP image = new WdpBMPContent().new BMP(bmp);
        int[] result = new int[image.getWidth()];
        for (int x = 0; x < result.length; x++) {
            result[x] = image.getPixel(x, 0);
        }
        return result;
    }

    static Object fromCache(Serializable entry) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream s = new ObjectOutputStream(out)) {
            s.writeObject(entry);
        }
        try (ObjectInputStream s = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            // The entry is read back through Java serialization before getContent is called, so
            // the content must be rebuilt from the stored state.
            return ((WdpCachedContentI) s.readObject()).getContent();
        }
    }

    @Test
    void absoluteRunsOfCompressedBitmapsKeepTheFollowingRunsInPlace() {
        // three pixels given one by one, then one pixel of colour 4 as a run
        assertArrayEquals(new int[] {1, 2, 3, 4},
            pixels(bitmap(8, 1, 0, 3, 1, 2, 3, 0, 1, 4, 0, 0, 0, 1)));
        // This is the 4-bit form: an absolute run of 3 pixels packed in 0x12 and 0x30, a run of
        // one pixel of index 4 from 0x40, then end of line and end of bitmap. In both cases the
        // absolute run is padded to an even byte count, and that pad byte must be skipped for the
        // next run to start in the right place.
        assertArrayEquals(new int[] {1, 2, 3, 4},
            pixels(bitmap(4, 2, 0, 3, 0x12, 0x30, 1, 0x40, 0, 0, 0, 1)));
    }

    @Test
    void theIconLoaderGivesIconsFromItsDiskCacheToo() throws Exception {
        byte[] bmp = bitmap(8, 1, 0, 3, 1, 2, 3, 0, 1, 4, 0, 0, 0, 1);
        Object icon = fromCache(new WdpBMPIconContent().new Persistence(60, bmp));
        assertTrue(icon instanceof ImageIcon, String.valueOf(icon));
        // A width of 4 matches the bitmap's width, so the icon was decoded from the cached bytes.
        assertEquals(4, ((ImageIcon) icon).getIconWidth());
    }
}
