/* Stand-in for the class of the same name of the Jimi image library (not served by a package registry); written on javax.imageio. */
package com.sun.jimi.core;

public class JimiException extends Exception {
  public JimiException(String msg) {
    super(msg);
  }
}
