package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * UI of section headers, which are labels.
 */
public class WdpSectionHeaderUI extends BasicLabelUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per header; the basic label painting is kept unchanged.
        return new WdpSectionHeaderUI();
    }
}
