package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI of the button that opens the menu of a tray.
 */
public class WdpNovaTrayPopupTriggerUI extends WdpJNovaButtonUI {

    public static ComponentUI createUI(JComponent c) {
        // Each tray popup trigger button gets its own UI instance.
        return new WdpNovaTrayPopupTriggerUI();
    }
}
