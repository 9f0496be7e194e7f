/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import com.sun.jimi.core.options.FormatOptionSet;
import com.sun.jimi.core.options.JPGOptions;

/** Writes an image in the format of a MIME type, with the ImageIO writer of that type. */
public class JimiWriter {
  private final ImageWriter writer_;
  private BufferedImage image_;
  private FormatOptionSet options_;

  JimiWriter(ImageWriter writer) {
    writer_ = writer;
  }

  public void setSource(Image img) {
    image_ = toBuffered(img);
  }

  public void setOptions(FormatOptionSet options) {
    options_ = options;
  }

  public void putImage(OutputStream os) throws JimiException {
    try {
      ImageOutputStream ios = ImageIO.createImageOutputStream(os);
      writer_.setOutput(ios);
      ImageWriteParam p = writer_.getDefaultWriteParam();
      BufferedImage img = image_;
      if (options_ instanceof JPGOptions) {
        p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        p.setCompressionQuality(Math.max(0, Math.min(100, ((JPGOptions) options_).getQuality())) / 100f);
      }
      if (!writer_.getOriginatingProvider().canEncodeImage(img)) img = toRGB(img);
      writer_.write(null, new IIOImage(img, null, null), p);
      ios.flush();
    } catch (IOException e) {
      throw new JimiException(e.toString());
    } finally {
      writer_.dispose();
    }
  }

  static BufferedImage toBuffered(Image img) {
    if (img instanceof BufferedImage) return (BufferedImage) img;
    BufferedImage b = new BufferedImage(Math.max(1, img.getWidth(null)), Math.max(1, img.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = b.createGraphics();
    g.drawImage(img, 0, 0, null);
    g.dispose();
    return b;
  }

  static BufferedImage toRGB(BufferedImage img) {
    BufferedImage b = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = b.createGraphics();
    g.setColor(java.awt.Color.white);
    g.fillRect(0, 0, b.getWidth(), b.getHeight());
    g.drawImage(img, 0, 0, null);
    g.dispose();
    return b;
  }

  static ImageWriter writerFor(String mimeType) throws JimiException {
    Iterator it = ImageIO.getImageWritersByMIMEType(mimeType);
    if (!it.hasNext()) throw new JimiException("No encoder for " + mimeType);
    return (ImageWriter) it.next();
  }
}
