package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Different painting for toolbar buttons
 */
public class WdpNovaToolBarButtonUI extends WdpNovaButtonUI {

    /**
     * create UI for button
     * @param c component for which the UI is constructed
     * \sa javax.swing.plaf.ComponentUI#createUI
     */
    public static ComponentUI createUI(JComponent c) {
        // A fresh delegate is made per component, unlike the shared toggle link delegate, so
        // per-instance state is allowed here.
        return new WdpNovaToolBarButtonUI();
    }
}
