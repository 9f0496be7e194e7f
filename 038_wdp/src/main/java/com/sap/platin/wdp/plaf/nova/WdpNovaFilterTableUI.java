package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI of the filter row of the table control.
 */
public class WdpNovaFilterTableUI extends WdpNovaAbstractTableUI {

    public static ComponentUI createUI(JComponent c) {
        // Each filter row table gets its own UI instance.
        return new WdpNovaFilterTableUI();
    }
}
