/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.options;

/** JPEG options: the quality 0..100. */
public class JPGOptions extends FormatOptionSet {
  private int quality_ = 75;

  public void setQuality(int q) { quality_ = q; }
  public int getQuality() { return quality_; }
}
