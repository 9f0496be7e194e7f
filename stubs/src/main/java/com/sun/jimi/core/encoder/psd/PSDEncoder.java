/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.encoder.psd;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;
import com.sun.jimi.core.options.PSDOptions;

/** Encodes a Photoshop image: RGB, 8 bit per channel, raw or run length (PackBits) encoded. */
public class PSDEncoder {
  private boolean rle_ = false;

  public void setProperty(String key, Object value) {
    if ("compression".equals(key)) rle_ = "RLE".equals(value);
  }

  public void encodeImages(JimiImageEnumeration images, OutputStream os) throws JimiException {
    BufferedImage img = JimiImageEnumeration.imageOf(images);
    boolean rle = rle_ || (JimiImageEnumeration.optionsOf(images) instanceof PSDOptions
        && ((PSDOptions) JimiImageEnumeration.optionsOf(images)).isUseRLE());
    int w = img.getWidth(), h = img.getHeight();
    try {
      DataOutputStream out = new DataOutputStream(os);
      out.writeBytes("8BPS");
      out.writeShort(1);
      out.write(new byte[6]);
      out.writeShort(3);   // channels
      out.writeInt(h);
      out.writeInt(w);
      out.writeShort(8);   // bits per channel
      out.writeShort(3);   // RGB
      out.writeInt(0);     // color mode data
      out.writeInt(0);     // image resources
      out.writeInt(0);     // layers and masks
      out.writeShort(rle ? 1 : 0);
      byte[][][] rows = new byte[3][h][w];
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          int rgb = img.getRGB(x, y);
          rows[0][y][x] = (byte) (rgb >> 16);
          rows[1][y][x] = (byte) (rgb >> 8);
          rows[2][y][x] = (byte) rgb;
        }
      }
      if (!rle) {
        for (int c = 0; c < 3; c++) for (int y = 0; y < h; y++) out.write(rows[c][y]);
      } else {
        byte[][][] packed = new byte[3][h][];
        for (int c = 0; c < 3; c++) for (int y = 0; y < h; y++) packed[c][y] = packBits(rows[c][y]);
        for (int c = 0; c < 3; c++) for (int y = 0; y < h; y++) out.writeShort(packed[c][y].length);
        for (int c = 0; c < 3; c++) for (int y = 0; y < h; y++) out.write(packed[c][y]);
      }
      out.flush();
    } catch (IOException e) {
      throw new JimiException(e.toString());
    }
  }

  private static byte[] packBits(byte[] row) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    int i = 0;
    while (i < row.length) {
      int run = 1;
      while (i + run < row.length && run < 128 && row[i + run] == row[i]) run++;
      if (run > 1) {
        bos.write(1 - run);
        bos.write(row[i]);
        i += run;
      } else {
        int start = i;
        while (i < row.length && i - start < 128 && (i + 1 >= row.length || row[i + 1] != row[i])) i++;
        bos.write(i - start - 1);
        bos.write(row, start, i - start);
      }
    }
    return bos.toByteArray();
  }
}
