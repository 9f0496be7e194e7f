package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * UI of the column group headers of a table: each group is painted over the columns it spans.
 */
public class WdpColumnGroupHeaderUI extends BasicTableHeaderUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // Each header gets its own UI instance, since BasicTableHeaderUI keeps its header.
        return new WdpColumnGroupHeaderUI();
    }
}
