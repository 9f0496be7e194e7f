package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI for ToolbarButtonChoice
 */

public class WdpNovaToolbarButtonChoiceUI extends WdpNovaButtonChoiceUI {
   
   /**
    * create UI for drop down button
    * @param c component for which the UI is constructed
    * \sa javax.swing.plaf.ComponentUI#createUI
    */
   public static ComponentUI createUI(JComponent c) {
      // A new delegate is created per button choice.
      return new WdpNovaToolbarButtonChoiceUI();
   }
}
