package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

/**
 * UI of the separators of Web Dynpro menus.
 */
public class WdpPopupMenuSeparatorUI extends BasicPopupMenuSeparatorUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // A new instance per separator; the basic painting is kept unchanged.
        return new WdpPopupMenuSeparatorUI();
    }
}
