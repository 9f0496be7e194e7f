/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.encoder.png;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiImageEnumeration;
import com.sun.jimi.core.options.PNGOptions;

/** Encodes PNG, with or without the alpha channel, with the compression of the options. */
public class PNGEncoder {
  private boolean alpha_ = false;

  public void setAlpha(Boolean alpha) {
    alpha_ = alpha.booleanValue();
  }

  public void encodeImages(JimiImageEnumeration images, OutputStream os) throws JimiException {
    BufferedImage img = JimiImageEnumeration.imageOf(images);
    if (!alpha_ && img.getColorModel().hasAlpha()) {
      BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics2D g = rgb.createGraphics();
      g.setColor(java.awt.Color.white);
      g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
      g.drawImage(img, 0, 0, null);
      g.dispose();
      img = rgb;
    }
    ImageWriter w = ImageIO.getImageWritersByFormatName("png").next();
    try {
      ImageOutputStream ios = ImageIO.createImageOutputStream(os);
      w.setOutput(ios);
      ImageWriteParam p = w.getDefaultWriteParam();
      if (JimiImageEnumeration.optionsOf(images) instanceof PNGOptions && p.canWriteCompressed()) {
        int c = ((PNGOptions) JimiImageEnumeration.optionsOf(images)).getCompressionType();
        p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // 0 no compression .. 3 maximum: ImageIO's quality runs the other way
        p.setCompressionQuality(1f - Math.max(0, Math.min(3, c)) / 3f);
      }
      w.write(null, new IIOImage(img, null, null), p);
      ios.flush();
    } catch (IOException e) {
      throw new JimiException(e.toString());
    } finally {
      w.dispose();
    }
  }
}
