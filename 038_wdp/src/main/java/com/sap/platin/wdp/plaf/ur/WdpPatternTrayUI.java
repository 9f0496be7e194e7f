package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This class provides the UI for <code>WdpPatternTray</code>.
 *
 */
public class WdpPatternTrayUI extends WdpBasicPanelUI 
{

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c) 
    {
        // Adds nothing to WdpBasicPanelUI. A new instance is created for each tray.
        return new WdpPatternTrayUI();
    }
}
