package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * This class provides the UI for <code>WdpPageHeaderArea</code>.
 *
 */
public class WdpPageHeaderAreaUI extends WdpBasicPanelUI 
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
        // A new instance per header area.
        return new WdpPageHeaderAreaUI();
    }

    /*
     * Installs the defaults for the page header area.
     */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // The border is only replaced when it is null or was installed by a look and feel.
        LookAndFeel.installBorder(p, "Ur.PageHeaderArea.border");
    }
}
