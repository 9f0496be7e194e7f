package com.sap.platin.wdp.plaf.common;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Variant of WdpDynamicColor that is marked as a UIResource.
 */
public class WdpDynamicColorUIResource extends WdpDynamicColor implements UIResource {
  WdpDynamicColorUIResource(int c) {
    super(-1);
  }
  /**
   * Being a UIResource lets the look and feel replace this colour when defaults are reinstalled,
   * unlike a plain WdpDynamicColor.
   */
  public WdpDynamicColorUIResource(JComponent c, String uIResourceName) {
    this(-1);
    mComp = c;
    mUIResourceName = uIResourceName;
  }
}
