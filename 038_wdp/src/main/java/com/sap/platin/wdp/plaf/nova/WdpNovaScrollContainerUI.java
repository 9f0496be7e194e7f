/*
 * Supplies a scroll-container UI that inherits all behaviour from the Nova scroll pane UI,
 * creating a new instance per component.
 */
package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * WdpScrollContainerUI for skin Nova
 */
public class WdpNovaScrollContainerUI extends WdpJNovaScrollPaneUI {

    public static ComponentUI createUI(JComponent x) {
        return new WdpNovaScrollContainerUI();
    }

}
