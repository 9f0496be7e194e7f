package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * UI of the navigation buttons of a geographical map.
 */
public class WdpGeoMapButtonUI extends BasicButtonUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per button; no behaviour is added to BasicButtonUI.
        return new WdpGeoMapButtonUI();
    }
}
