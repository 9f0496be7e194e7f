package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

/**
 * UI of the radio button items of Web Dynpro menus.
 */
public class WdpRadioButtonMenuItemUI extends BasicRadioButtonMenuItemUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per menu item; the basic behaviour is kept unchanged.
        return new WdpRadioButtonMenuItemUI();
    }
}
