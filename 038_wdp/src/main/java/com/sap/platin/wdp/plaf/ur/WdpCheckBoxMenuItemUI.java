package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

/**
 * UI of the check box items of Web Dynpro menus.
 */
public class WdpCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // Each check box menu item gets its own UI instance.
        return new WdpCheckBoxMenuItemUI();
    }
}
