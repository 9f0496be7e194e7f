/*
 * A UGPlugOrSocket whose constructor forwards its size arguments to the superclass in swapped
 * order, height before width.
 */
package com.sap.jnet.u.g;

public class UGPlug extends UGPlugOrSocket {

  public UGPlug(int plnW, int plnH, boolean isScsp) {
    super(plnH, plnW, isScsp);
  }
}
