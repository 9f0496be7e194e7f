/*
 * Lets SAPBackgroundImage.setupBackgroundImage reach a component's background image state.
 */
package com.sap.platin.r3.control.sapawt;

public interface SAPBackgroundImageCompI {
  /**
   * setupBackgroundImage uses the result without a null check.
   */
  public SAPBackgroundImage getSAPBackgroundImage(); 
}
