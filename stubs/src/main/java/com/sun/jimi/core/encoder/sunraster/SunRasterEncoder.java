/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.encoder.sunraster;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;

/** Encodes the Sun raster format: 24 bit per pixel, standard type, no color map. */
public class SunRasterEncoder {
  public void encodeImages(JimiImageEnumeration images, OutputStream os) throws JimiException {
    BufferedImage img = JimiImageEnumeration.imageOf(images);
    int w = img.getWidth(), h = img.getHeight();
    int rowLen = (w * 3 + 1) & ~1; // rows are padded to 16 bit
    try {
      DataOutputStream out = new DataOutputStream(os);
      out.writeInt(0x59a66a95);   // magic
      out.writeInt(w);
      out.writeInt(h);
      out.writeInt(24);           // depth
      out.writeInt(rowLen * h);   // length of the image data
      out.writeInt(1);            // RT_STANDARD
      out.writeInt(0);            // no color map
      out.writeInt(0);
      byte[] row = new byte[rowLen];
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          int rgb = img.getRGB(x, y);
          row[x * 3] = (byte) rgb;            // blue
          row[x * 3 + 1] = (byte) (rgb >> 8);  // green
          row[x * 3 + 2] = (byte) (rgb >> 16); // red
        }
        out.write(row);
      }
      out.flush();
    } catch (IOException e) {
      throw new JimiException(e.toString());
    }
  }
}
