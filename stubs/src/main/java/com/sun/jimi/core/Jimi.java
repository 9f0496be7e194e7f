/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core;

import java.io.OutputStream;

public final class Jimi {
  private Jimi() {
  }

  /** a writer for the image format of the MIME type (JimiException if there is none) */
  public static JimiWriter createJimiWriter(String mimeType, OutputStream os) throws JimiException {
    return new JimiWriter(JimiWriter.writerFor(mimeType));
  }
}
