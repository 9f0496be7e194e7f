package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * UI of the labels of road map steps.
 */
public class WdpRoadMapStepLabelUI extends BasicLabelUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per label; the basic label painting is kept unchanged.
        return new WdpRoadMapStepLabelUI();
    }
}
