/*
 * Holds Wdp look-and-feel prefixes and the default theme name.
 */
package com.sap.platin.wdp.plaf.common;

public class WdpPlafConstants {
  public final static String WDP = "WDP";

  public final static String WDPLOWER = "Wdp";

  public final static String WDPDEFAULTTHEME = "UrTradeshow";
}
