/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.options;

/** PSD options: run length encoding of the image data. */
public class PSDOptions extends FormatOptionSet {
  private boolean rle_ = false;

  public void setUseRLE(boolean b) { rle_ = b; }
  public boolean isUseRLE() { return rle_; }
}
