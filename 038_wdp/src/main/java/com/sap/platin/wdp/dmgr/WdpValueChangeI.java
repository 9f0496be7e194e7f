package com.sap.platin.wdp.dmgr;

/**
 * Public interface for value changes
 *  
 */
public interface WdpValueChangeI {
  /**
   * Marks a value change and reports whether it has been marked.
   */
  public void mark();
  public boolean isMarked();
}
