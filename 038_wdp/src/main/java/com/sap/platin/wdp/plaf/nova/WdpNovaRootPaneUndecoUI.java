package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.SynthRootPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova UI of the window root pane when windows are not decorated by the theme: the plain root
 * pane, without the theme's title bar and frame.
 */
public class WdpNovaRootPaneUndecoUI extends SynthRootPaneUI {

    public static ComponentUI createUI(JComponent c) {
        // Each root pane gets its own UI instance, so windows do not share one.
        return new WdpNovaRootPaneUndecoUI();
    }
}
