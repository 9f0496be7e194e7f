/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core.options;

/** PNG options: the compression type (0 none .. 3 maximum). */
public class PNGOptions extends FormatOptionSet {
  private int compression_ = 1;

  public void setCompressionType(int c) { compression_ = c; }
  public int getCompressionType() { return compression_; }
}
