package com.sap.platin.r3.control.sapawt;

/*
 * Line wrap and scroll bar settings of a multi-line text view.
 */

public interface SAPMultiLineViewI {
  /**
   * Wrap settings of a multi-line text view.
   */
  public void setLineWrap(boolean wrap);
  
  public void setWrapStyleWord(boolean word);

  /**
   * Scroll bar policies, given as integer constants.
   */
  public void setVerticalScrollBarPolicy(int verticalScrollBarPolicy);

  public void setHorizontalScrollBarPolicy(int horizontalScrollBarPolicy);
}
