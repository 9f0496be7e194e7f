package com.sap.platin.wdp.plaf.nova;

/**
 * This is a helper class to support several configuration tasks.
 *
 */
public class WdpNovaUtilities {

  /**
   * Prefix for the UR look-and-feel resource keys, as in "Ur.Button.font".
   */
  private static final String WDPFONTPREFIX = "Ur.";   
  
  public static String getFontPrefix() {
    return WDPFONTPREFIX;
  }
}
