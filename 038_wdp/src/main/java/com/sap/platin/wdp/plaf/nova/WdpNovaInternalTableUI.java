package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI of the tables inside the table control.
 */
public class WdpNovaInternalTableUI extends WdpNovaAbstractTableUI {

    public static ComponentUI createUI(JComponent c) {
        // Each internal table gets its own UI instance.
        return new WdpNovaInternalTableUI();
    }
}
