/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;

import com.sun.jimi.core.options.FormatOptionSet;

/** The image(s) to encode, with the format options. */
public class JimiImageEnumeration {
  private final BufferedImage image_;
  private FormatOptionSet options_ = null;

  public JimiImageEnumeration(Image img) {
    image_ = JimiWriter.toBuffered(img);
  }

  public void setOptions(FormatOptionSet options) { options_ = options; }

  /** the image of the enumeration (for the encoders) */
  public static BufferedImage imageOf(JimiImageEnumeration e) { return e.image_; }

  /** the options of the enumeration (for the encoders) */
  public static FormatOptionSet optionsOf(JimiImageEnumeration e) { return e.options_; }
}
