/*
 * Gives text edit components the scroll container look and adds no behavior of its own.
 */
package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WdpNovaTextEditUI extends WdpNovaScrollContainerUI {

  public static ComponentUI createUI(JComponent x) {
    return new WdpNovaTextEditUI();
  }

}
