package com.sap.platin.wdp.plaf.nova;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI of the window content pane when windows are not decorated by the theme: a plain
 * panel.
 */
public class WdpNovaContentPaneUI extends WdpNovaPanelUI {

    public static ComponentUI createUI(JComponent c) {
        // Each content pane gets its own UI instance.
        return new WdpNovaContentPaneUI();
    }
}
